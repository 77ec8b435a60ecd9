/*
 * Shows one tab's package rows by attaching the NetworkAdapter passed in the "adapter" argument to
 * a vertical RecyclerView.
 */
package app.operator.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NetworkAdapter;

import uz.pdp.ussdsuper.R;

public class NetworkPageFragment extends Fragment {

    public RecyclerView list;
    /**
     * A public no-argument constructor lets the framework recreate the fragment; its data then
     * comes only from the arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public NetworkPageFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_network_fragment, container, false);
        // getParcelable requires NetworkAdapter to be Parcelable; a missing "adapter" key gives
        // null, and the list shows nothing.
        NetworkAdapter adapter = getArguments().getParcelable("adapter");
        list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
