/*
 * Shows one service tab's rows by keeping the ServiceAdapter from the "adapter" argument in a
 * field and attaching it to a vertical RecyclerView.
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

import app.adapters.ServiceAdapter;

import uz.pdp.ussdsuper.R;

public class ServicePageFragment extends Fragment {

    public RecyclerView list;
    public ServiceAdapter adapter;
    /**
     * The empty public constructor lets the framework recreate the fragment; all of its data comes
     * from the arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public ServicePageFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_network_fragment, container, false);
        adapter = getArguments().getParcelable("adapter");
        list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        // Forces a full rebind of the adapter's rows right after attaching it; a missing "adapter"
        // argument leaves the field null and this call throws.
        adapter.notifyDataSetChanged();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
