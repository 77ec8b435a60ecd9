/*
 * Shows data packages in a RecyclerView, each with a name, price, validity and size. The adapter
 * is Parcelable so that a page fragment can receive it in a Bundle. Each text field has a default
 * value plus Kr and Ru variants, chosen on every bind by LangChecker against the row's views. A
 * card click opens a dialog built from the alert_view layout listing price, traffic, validity and
 * description, with a button that sends the package's USSD code to Dialer. Only textColor goes
 * through the Parcel; the Parcel constructor leaves networkPagers unset.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import common.lang.LangChecker;
import common.util.Dialer;

import java.util.ArrayList;
import java.util.Collections;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.NetworkPagerData;

public class NetworkAdapter extends RecyclerView.Adapter implements Parcelable {

    /**
     * Sorted in place by the constructor and not written to the Parcel.
     */
    public ArrayList<NetworkPagerData> networkPagers;
    public Integer textColor;

    public NetworkAdapter(ArrayList<NetworkPagerData> networkPagers, Integer textColor) {
        // Numeric order ascending, null orders last. Example: "3" comes before "12" because 3 - 12
        // is negative. A non-numeric order throws NumberFormatException.
        Collections.sort(networkPagers, (o1, o2) -> {
            if (o1.getOrder() != null && o2.getOrder() != null)
                return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
            else return Boolean.compare(o1.getOrder() == null, o2.getOrder() == null);
        });
        this.networkPagers = networkPagers;
        this.textColor = textColor;
    }

    /**
     * Mirror of writeToParcel: a 0 byte means no color, otherwise an int follows. The read order
     * must stay in step with the write order.
     */
    public NetworkAdapter(Parcel in) {
        if (in.readByte() == 0) {
            textColor = null;
        } else {
            textColor = in.readInt();
        }
    }

    /**
     * Required by the Parcelable contract; the framework calls createFromParcel when a Bundle
     * holding this adapter is unpacked.
     */
    public static final Creator<NetworkAdapter> CREATOR = new Creator<NetworkAdapter>() {
        @Override
        public NetworkAdapter createFromParcel(Parcel in) {
            return new NetworkAdapter(in);
        }

        @Override
        public NetworkAdapter[] newArray(int size) {
            return new NetworkAdapter[size];
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network, parent, false);
        return new NetworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NetworkViewHolder holderView = (NetworkViewHolder) holder;
        NetworkPagerData networkPagerData = networkPagers.get(position);
        String name = networkPagerData.getNomi();
        String rate = networkPagerData.getNarxi();
        String validity = networkPagerData.getMuddati();
        String value = networkPagerData.getMb();

        // Each field takes its Kr variant for "uz" or its Ru variant for "ru" when that variant is
        // non-null, and otherwise keeps the default. Name, rate and validity test the language on
        // nameView; size and description test it on mbView.
        if (LangChecker.isLang(holderView.nameView, "uz") && networkPagerData.getNomiKr() != null) {
            name = networkPagerData.getNomiKr();
        } else if (LangChecker.isLang(holderView.nameView, "ru") && networkPagerData.getNomiRu() != null) {
            name = networkPagerData.getNomiRu();
        }
        if (LangChecker.isLang(holderView.nameView, "uz") && networkPagerData.getNarxiKr() != null) {
            rate = networkPagerData.getNarxiKr();
        } else if (LangChecker.isLang(holderView.nameView, "ru") && networkPagerData.getNarxiRu() != null) {
            rate = networkPagerData.getNarxiRu();
        }
        if (LangChecker.isLang(holderView.nameView, "uz") && networkPagerData.getMuddatiKr() != null) {
            validity = networkPagerData.getMuddatiKr();
        } else if (LangChecker.isLang(holderView.nameView, "ru") && networkPagerData.getMuddatiRu() != null) {
            validity = networkPagerData.getMuddatiRu();
        }
        if (LangChecker.isLang(holderView.mbView, "uz") && networkPagerData.getMbKr() != null) {
            value = networkPagerData.getMbKr();
        } else if (LangChecker.isLang(holderView.mbView, "ru") && networkPagerData.getMbRu() != null) {
            value = networkPagerData.getMbRu();
        }

        // A null default description becomes an empty string so the dialog text does not show
        // "null". A non-null Kr or Ru variant replaces it.
        String description = networkPagerData.getDescription() != null ? networkPagerData.getDescription() : "";
        if (LangChecker.isLang(holderView.mbView, "uz") && networkPagerData.getDescriptionKr() != null) {
            description = networkPagerData.getDescriptionKr();
        } else if (LangChecker.isLang(holderView.mbView, "ru") && networkPagerData.getDescriptionRu() != null) {
            description = networkPagerData.getDescriptionRu();
        }

        // Final copies so the click lambda can capture the chosen values.
        final String title = name;
        final String finalRate = rate;
        final String finalValidity = validity;
        final String desc = description;

        holderView.mbView.setText(value);
        // The length checked is that of the default getMb(), not the localized value shown. Over 8
        // characters, the text shrinks to size 18 in scaled pixels; else a recycled row gets back
        // the layout's 22.
        if (networkPagerData.getMb().length() > 8) {
            holderView.mbView.setTextSize(18);
        } else {
            holderView.mbView.setTextSize(22);
        }
        holderView.validityView.setText(validity);
        holderView.nameView.setText(name);
        // The traffic view and the dialog both use the default getMb, while mbView shows the
        // localized value.
        holderView.trafficView.setText(networkPagerData.getMb());
        holderView.priceView.setText(rate);
        holderView.card.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(holderView.card.getContext());

            builder.setTitle(title);

            // Inflated against the card so that layout params resolve, but not attached, because
            // the view goes into the dialog instead.
            View alertView = LayoutInflater.from(holderView.card.getContext()).inflate(R.layout.alert_view, holderView.card, false);

            TextView textView = alertView.findViewById(R.id.text);
            Button button = alertView.findViewById(R.id.btn);
            // A new rounded background is built for each dialog, with a corner radius of 50 pixels
            // and the red1 color from resources.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(50.0f);
            background.setColor(holderView.card.getResources().getColor(R.color.red1));
            button.setBackground(background);

            String rateStr, trafikStr, durationStr, textStr;

            rateStr = getString(holderView.card.getContext(), R.string.to_plam_narxi);
            trafikStr = getString(holderView.card.getContext(), R.string.berilgan_trafik_hajmi);
            durationStr = getString(holderView.card.getContext(), R.string.amal_qilish_muddati);

            // Three label-value lines, each a label, a space and a value (price, default traffic,
            // validity), joined by newlines and followed by the description.
            textStr = rateStr + " " + finalRate + "\n" + trafikStr + " " + networkPagerData.getMb() + "\n" + durationStr + " " + finalValidity + "\n" + desc;

            textView.setText(textStr);
            // A USSD code of "-" hides the button; any other code is dialed on click.
            if (!networkPagerData.getUssd().equals("-")) {
                button.setOnClickListener((v) -> {
                    Dialer.dial(v.getContext(), networkPagerData.getUssd());
                });
            } else button.setVisibility(View.GONE);

            builder.setView(alertView);
            builder.setNegativeButton(holderView.card.getContext().getResources().getString(R.string.orqaga), null);
            builder.show();
        });
    }

    /**
     * Resolves the string through the context passed in, since this adapter stores no context of
     * its own.
     */
    public final String getString(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }

    @Override
    public int getItemCount() {
        return networkPagers.size();
    }

    @Override
    public int describeContents() {
        // The parcelled data holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Text color is applied only to mbView and nameView; the other views keep their layout colors.
     */
    public class NetworkViewHolder extends RecyclerView.ViewHolder {
        public TextView mbView;
        public TextView nameView;
        public TextView priceView;
        public TextView trafficView;
        public CardView card;
        public TextView validityView;

        public NetworkViewHolder(@NonNull View itemView) {
            super(itemView);
            mbView = itemView.findViewById(R.id.mb_value);
            mbView.setTextColor(textColor);
            nameView = itemView.findViewById(R.id.name);
            nameView.setTextColor(textColor);
            priceView = itemView.findViewById(R.id.narx);
            trafficView = itemView.findViewById(R.id.value);
            validityView = itemView.findViewById(R.id.muddat);
            card = itemView.findViewById(R.id.card);
        }
    }

    /**
     * Writes a one-byte presence flag, then the color only when it is non-null;
     * NetworkAdapter(Parcel) reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (textColor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textColor);
        }
    }
}
