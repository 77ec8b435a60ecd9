/*
 * Shows the services of one page as cards in a RecyclerView, each with a localized name,
 * description and USSD code drawn in the adapter's color. Tapping a card opens a dialog built from
 * alert_view whose button passes the code to Dialer.dial, or is hidden when the code is "-". The
 * constructor sorts the caller's list in place by numeric order before storing it. The adapter is
 * Parcelable so ServicePagerAdapter can put it in fragment arguments, but only the color is
 * written to and read back from the parcel.
 */
package app.adapters;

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

import app.prefs.PrefStore;
import common.util.Dialer;

import java.util.ArrayList;
import java.util.Collections;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.ServicePagerData;

public class ServiceAdapter extends RecyclerView.Adapter implements Parcelable {

    public ArrayList<ServicePagerData> services;
    /**
     * Unboxed when each ServiceViewHolder is created, so it must be non-null before the first
     * holder is built.
     */
    public Integer color;
    /**
     * Compared with 4 in the click handler to decide the dialog button's label.
     */
    public Integer operatorPosition;
    public String section;

    // Only the text color survives parceling.
    public ServiceAdapter(Parcel in) {
        // Reads the flag byte written by writeToParcel: 0 means no color, 1 means an int follows.
        if (in.readByte() == 0) {
            color = null;
        } else {
            color = in.readInt();
        }
    }

    public ServiceAdapter(ArrayList<ServicePagerData> services, Integer color, Integer operatorPosition, String section) {
        // Sorts the caller's list in place by ascending numeric order. For example, orders "3" and
        // "1" give 2, so "1" comes first. Items with a null order go last.
        // Non-numeric orders throw NumberFormatException.
        Collections.sort(services, (o1, o2) -> {
            if (o1.getOrder() == null || o2.getOrder() == null)
                return Boolean.compare(o1.getOrder() == null, o2.getOrder() == null);

            return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
        });

        if (this.services != null)
            this.services.clear();

        this.services = services;
        this.color = color;
        this.operatorPosition = operatorPosition;
        this.section = section;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        // Requires services to be set, which holds for the four-argument constructor but not for
        // an instance built from a parcel.
        ServicePagerData data = services.get(position);
        String title = data.getName();
        String description = data.getDescription();

        // The language comes from PrefStore here, with the same fallback as in the news list: the
        // default text stays unless the chosen translation is non-null.
        if (PrefStore.getInstance(serviceViewHolder.cardView.getContext()).getLang().equals("uz") && data.getNameKr() != null)
            title = data.getNameKr();
        else if (PrefStore.getInstance(serviceViewHolder.cardView.getContext()).getLang().equals("ru") && data.getNameRu() != null)
            title = data.getNameRu();

        // Final copies are needed because the click lambda captures them.
        final String finalTitle = title;

        if (PrefStore.getInstance(serviceViewHolder.cardView.getContext()).getLang().equals("uz") && data.getDescriptionKr() != null)
            description = data.getDescriptionKr();
        else if (PrefStore.getInstance(serviceViewHolder.cardView.getContext()).getLang().equals("ru") && data.getDescriptionRu() != null)
            description = data.getDescriptionRu();

        final String finalDescription = description;

        serviceViewHolder.descriptionView.setText(description);
        serviceViewHolder.nameView.setText(finalTitle);
        // Codes longer than ten characters are replaced by the title. For example, "*100#" (5
        // characters) is shown as is, while a 12-character code shows the service name instead.
        serviceViewHolder.ussdView.setText(data.getUssd().length() > 10 ? finalTitle : data.getUssd());
        // length() measures the text just set, so a long title also gets the smaller size. For
        // example, a 15-character title gives size 12 and "*100#" gives size 14, both in sp.
        serviceViewHolder.ussdView.setTextSize(serviceViewHolder.ussdView.length() > 10 ? 12 : 14);

        serviceViewHolder.cardView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(serviceViewHolder.cardView.getContext());
            // Inflating against cardView with attachToRoot false gives the view layout parameters
            // from the card without adding it to the card, so it can become the dialog's content.
            View alertView = LayoutInflater.from(serviceViewHolder.cardView.getContext())
                    .inflate(R.layout.alert_view, serviceViewHolder.cardView, false);

            TextView text = alertView.findViewById(R.id.text);
            Button btn = alertView.findViewById(R.id.btn);

            // A new rounded red background is built for each tap and applied to the dialog button.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(50f);
            gradientDrawable.setColor(serviceViewHolder.cardView.getResources().getColor(R.color.red1));
            btn.setBackground(gradientDrawable);

            // operatorPosition is unboxed here and must be non-null. section is read only when
            // operatorPosition is 4. Otherwise the button keeps the label from its layout.
            if (operatorPosition == 4 && section.equals("minut"))
                btn.setText(serviceViewHolder.cardView.getContext().getResources().getString(R.string.call));

            text.setText(finalDescription);

            // "-" marks a service with no code, in which case the button is hidden instead of
            // given a listener.
            if (!data.getUssd().equals("-"))
                btn.setOnClickListener(v1 -> {
                    Dialer.dial(v1.getContext(), data.getUssd());
                });
            else btn.setVisibility(View.GONE);

            builder.setView(alertView);
            builder.setTitle(finalTitle);
            builder.setNegativeButton(serviceViewHolder.cardView.getContext().getResources().getString(R.string.orqaga), null);
            builder.show();
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte must come before the int and in the same order the parcel constructor
        // reads them, or the color would be read from the wrong bytes.
        if (color == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(color);
        }
    }

    /**
     * A recreated adapter has its color set, while services, operatorPosition and section are left
     * null.
     */
    public static final Creator<ServiceAdapter> CREATOR = new Creator<ServiceAdapter>() {
        @Override
        public ServiceAdapter createFromParcel(Parcel in) {
            return new ServiceAdapter(in);
        }

        @Override
        public ServiceAdapter[] newArray(int size) {
            return new ServiceAdapter[size];
        }
    };

    /**
     * Text colors are applied once when the holder is created, from the adapter's color at that
     * moment, and are not reapplied on rebinding.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionView;
        public TextView nameView;
        public TextView ussdView;
        public CardView cardView;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.description);
            nameView = itemView.findViewById(R.id.name);
            ussdView = itemView.findViewById(R.id.ussd_value);
            cardView = itemView.findViewById(R.id.card);

            nameView.setTextColor(color);
            ussdView.setTextColor(color);
        }
    }
}
