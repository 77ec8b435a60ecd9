/*
 * Shows a list of contacts in a RecyclerView, each card showing a phone number and a name chosen
 * by the language stored in PrefStore. The constructor sorts the list and keeps it as the
 * adapter's data. Each new holder colors its two text views and re-applies the stored locale
 * through applyLocale. Binding fills the views and attaches a click handler. The handler opens a
 * dialog with the number as title and the name as message, plus a call button that passes the
 * number to Dialer unless the shown number is "-".
 */
package app.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import common.util.Dialer;

import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.ContactData;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the caller passed, already sorted in place by the constructor;
     * getItemCount and bind read it by index.
     */
    public ArrayList<ContactData> contacts;
    /**
     * Unboxed to int for setTextColor in every holder constructor, so it must not be null.
     */
    public Integer textColor;
    public Context context;

    public ContactAdapter(ArrayList<ContactData> contacts, Integer textColor, Context context) {
        // Sorts the caller's list in place by numeric order. Items with a null order go last. A
        // non-numeric order throws NumberFormatException.
        Collections.sort(contacts, (o1, o2) -> {
            // Example: orders "2" and "10" give 2 - 10 = -8, so "2" comes first. With only one
            // order null, Boolean.compare(true, false) returns 1, which pushes the null item after
            // the other.
            if (o1.getOrder() != null && o2.getOrder() != null)
                return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
            else return Boolean.compare(o1.getOrder() == null, o2.getOrder() == null);
        });
        this.contacts = contacts;
        this.textColor = textColor;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder holderView = (ContactViewHolder) holder;
        ContactData contact = contacts.get(position);

        String name = contact.getName();
        // Language "uz" uses getNameKr and "ru" uses getNameRu when that variant is non-null. Any
        // other language, or a null variant, keeps getName.
        if (PrefStore.getInstance(context).getLang().equals("uz") && contact.getNameKr() != null) {
            name = contact.getNameKr();
        } else if (PrefStore.getInstance(context).getLang().equals("ru") && contact.getNameRu() != null) {
            name = contact.getNameRu();
        }

        // Final copy so the click lambda can capture the chosen name.
        final String title = name;

        holderView.getTelView().setText(contact.getTel());
        holderView.nameView.setText(title);
        // Set again on every bind, so a recycled holder's old listener is replaced and never shows
        // the previous row's contact.
        holderView.card.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(holderView.card.getContext());
            builder.setTitle(contact.getTel());
            builder.setMessage(title);
            builder.setNegativeButton(context.getResources().getString(R.string.orqaga), null);
            // Tests the text in the view, which bind just set from getTel. A number of "-" gives a
            // dialog with only the back button.
            if (!holderView.telView.getText().toString().equals("-")) {
                builder.setPositiveButton(context.getResources().getString(R.string.call), (dialogInterface, i) -> {
                    Dialer.dial(holderView.card.getContext(), contact.getTel());
                });
            }
            builder.show();
        });
    }

    /**
     * Builds a Locale from the stored language code, makes it the JVM default and writes it into
     * the context's resource configuration. Later string lookups on that context then use it.
     */
    public final void applyLocale() {
        Locale locale = new Locale(PrefStore.getInstance(context).getLang());
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView telView;
        public CardView card;
        public TextView nameView;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            telView = itemView.findViewById(R.id.tel_value);
            card = itemView.findViewById(R.id.card);
            nameView = itemView.findViewById(R.id.name);
            nameView.setTextColor(textColor);
            telView.setTextColor(textColor);
            // Runs on every holder creation, so the locale is applied again before any row is
            // bound.
            applyLocale();
        }

        public TextView getTelView() {
            return telView;
        }
    }
}
