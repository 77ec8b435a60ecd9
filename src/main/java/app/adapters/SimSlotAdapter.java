/*
 * Lists SIM slot names in a RecyclerView and reports the index of a tapped row to a
 * SlotSelectionListener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uz.pdp.ussdsuper.R;

public class SimSlotAdapter extends RecyclerView.Adapter {

    public ArrayList<String> slotNames;
    /**
     * Assigned by the caller and read only on a click, so it must be set before any row is tapped,
     * or the click throws NullPointerException.
     */
    public SlotSelectionListener listener;

    public SimSlotAdapter(ArrayList<String> slotNames) {
        this.slotNames = slotNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_slot, parent, false);
        return new SimSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimSlotViewHolder slotViewHolder = (SimSlotViewHolder) holder;
        slotViewHolder.textView.setText(slotNames.get(position));
        // The position captured at bind time is the value passed to the listener.
        slotViewHolder.parentView.setOnClickListener(v -> listener.onSlotSelected(position));
    }

    @Override
    public int getItemCount() {
        return slotNames.size();
    }

    /**
     * Receives an index into slotNames for the tapped row.
     */
    public interface SlotSelectionListener {
        void onSlotSelected(int position);
    }

    public class SimSlotViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public View parentView;

        public SimSlotViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            parentView = itemView.findViewById(R.id.parent);
        }
    }
}
