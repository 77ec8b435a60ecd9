/*
 * Lists USSD codes with their names, each name chosen by the language PrefStore returns for the
 * card's context. A card click opens a dialog titled with the code and showing the name. It has an
 * activate button that passes the code to Dialer unless the code is "-". This adapter keeps no
 * Context and does not change the locale; it reaches resources and PrefStore through the holder's
 * card.
 */
package app.adapters;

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

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.UssdData;

public class UssdAdapter extends RecyclerView.Adapter {

    /**
     * Sorted in place by the constructor and read by position on bind.
     */
    public ArrayList<UssdData> ussds;
    public Integer textColor;

    public UssdAdapter(ArrayList<UssdData> ussds, Integer textColor) {
        // Sorts the caller's list in place by numeric order. Items with a null order go last. A
        // non-numeric order throws NumberFormatException.
        Collections.sort(ussds, (o1, o2) -> {
            // Example: orders "4", null and "1" sort to "1", "4", null.
            if (o1.getOrder() != null && o2.getOrder() != null)
                return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
            else return Boolean.compare(o1.getOrder() == null, o2.getOrder() == null);
        });
        this.ussds = ussds;
        this.textColor = textColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ussd, parent, false);
        return new UssdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UssdViewHolder holderView = (UssdViewHolder) holder;
        UssdData ussd = ussds.get(position);

        String name = ussd.getName();
        // "uz" prefers getNameKr and "ru" prefers getNameRu when that variant is non-null;
        // otherwise the default name stays.
        if (PrefStore.getInstance(holderView.card.getContext()).getLang().equals("uz") && ussd.getNameKr() != null) {
            name = ussd.getNameKr();
        } else if (PrefStore.getInstance(holderView.card.getContext()).getLang().equals("ru") && ussd.getNameRu() != null) {
            name = ussd.getNameRu();
        }

        final String title = name;

        holderView.nameView.setText(name);
        // The code is shown exactly as stored, including a "-" value.
        holderView.codeView.setText(ussd.getUssd());
        holderView.card.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(holderView.card.getContext());
            builder.setTitle(ussd.getUssd());
            builder.setMessage(title);

            builder.setNegativeButton(holderView.card.getContext().getResources().getString(R.string.orqaga), null);
            // With a "-" code the dialog has only the back button.
            if (!ussd.getUssd().equals("-")) {
                builder.setPositiveButton(holderView.card.getContext().getResources().getString(R.string.aktivlashtirish), (dialog, which) -> {
                    Dialer.dial(holderView.card.getContext(), ussd.getUssd());
                });
            }
            builder.show();
        });
    }

    @Override
    public int getItemCount() {
        return ussds.size();
    }

    public class UssdViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public CardView card;

        public UssdViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ussd_name);
            codeView = itemView.findViewById(R.id.ussd_code);
            card = itemView.findViewById(R.id.card2);
            // Only the name takes textColor; codeView keeps its layout color.
            nameView.setTextColor(textColor);
        }
    }
}
