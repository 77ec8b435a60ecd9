/*
 * Lists tariffs with an image, a name and a description chosen by the language stored in
 * PrefStore. A card click opens a dialog from the tarif_alert_dialog layout showing the title, the
 * description and a change button that dials the tariff's USSD code. The dialog's positive button
 * opens a second dialog with the detail text from getBatafsilByLang for the stored language. Each
 * new holder re-applies the stored locale to the context's resources before its views are looked
 * up.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import common.util.Dialer;

import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.TarifData;

public class TariffAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, sorted in place by the constructor.
     */
    public ArrayList<TarifData> tariffs;
    public Integer textColor;
    public Context context;

    public TariffAdapter(ArrayList<TarifData> tariffs, Integer textColor, Context context) {
        // Sorts the caller's list in place by numeric order. Items with a null order go last. A
        // non-numeric order throws NumberFormatException.
        Collections.sort(tariffs, (o1, o2) -> {
            // Example: "1" against null gives Boolean.compare(false, true) = -1, so the item with
            // an order sorts first.
            if (o1.getOrder() != null && o2.getOrder() != null)
                return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
            else return Boolean.compare(o1.getOrder() == null, o2.getOrder() == null);
        });
        this.tariffs = tariffs;
        this.textColor = textColor;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tarif, parent, false);
        return new TariffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TariffViewHolder holderView = (TariffViewHolder) holder;
        TarifData tariff = tariffs.get(position);

        String name = tariff.getName();
        String description = tariff.getDescription();
        // Name and description are localized separately. Each takes its Kr variant for "uz" or its
        // Ru variant for "ru" only when that variant is non-null.
        if (PrefStore.getInstance(context).getLang().equals("uz") && tariff.getNameKr() != null) {
            name = tariff.getNameKr();
        } else if (PrefStore.getInstance(context).getLang().equals("ru") && tariff.getNameRu() != null) {
            name = tariff.getNameRu();
        }
        if (PrefStore.getInstance(context).getLang().equals("uz") && tariff.getDescriptionKr() != null) {
            description = tariff.getDescriptionKr();
        } else if (PrefStore.getInstance(context).getLang().equals("ru") && tariff.getDescriptionRu() != null) {
            description = tariff.getDescriptionRu();
        }

        final String title = name;
        final String desc = description;

        // Load the tariff image, showing a placeholder until it arrives. A new request is built on
        // every bind.
        Picasso.get().load(tariff.getImg()).placeholder(R.drawable.placeholder).into(holderView.image);
        holderView.name.setText(name);
        holderView.description.setText(description);
        holderView.card.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(holderView.card.getContext());
            // Inflated with no parent because the dialog supplies the container.
            View alertView = View.inflate(holderView.card.getContext(), R.layout.tarif_alert_dialog, null);
            builder.setView(alertView);

            TextView titleView = alertView.findViewById(R.id.title);
            TextView descView = alertView.findViewById(R.id.desc);
            Button changeTarif = alertView.findViewById(R.id.change_tarif);

            titleView.setText(title);
            descView.setText(desc);

            changeTarif.setOnClickListener(v -> {
                // A "-" code makes the change button do nothing, and the dialog stays open because
                // this button is part of the custom view.
                if (!tariff.getUssd().equals("-")) {
                    Dialer.dial(holderView.card.getContext(), tariff.getUssd());
                }
            });

            builder.setNegativeButton(context.getResources().getString(R.string.orqaga), null);
            // AlertDialog dismisses the first dialog on this button, then the handler opens the
            // detail dialog on the adapter's context rather than the card's.
            builder.setPositiveButton(context.getResources().getString(R.string.batafsil), (dialog, which) -> {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle(context.getResources().getString(R.string.batafsil));
                builder1.setMessage(tariff.getBatafsilByLang(PrefStore.getInstance(context).getLang()));
                builder1.setNegativeButton(context.getResources().getString(R.string.orqaga), null);

                builder1.show();
            });
            builder.show();
        });
    }

    /**
     * Makes the stored language the default Locale and writes it into the context's resource
     * configuration, as ContactAdapter does.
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
        return tariffs.size();
    }

    public class TariffViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView description;
        public CardView card;

        public TariffViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs before the views are found, on every holder creation.
            applyLocale();
            image = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.tarif_name);
            // Only the name takes textColor; the description keeps its layout color.
            name.setTextColor(textColor);
            description = itemView.findViewById(R.id.description);
            card = itemView.findViewById(R.id.card);
        }
    }
}
