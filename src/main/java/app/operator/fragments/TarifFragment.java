/*
 * Shows one operator's tariff plans in a vertical list that is read live from Firebase. The
 * operator key and colour come from the fragment arguments. While the fragment is shown it sets
 * the activity toolbar's title to the tariff heading, adds a back arrow that pops the back stack
 * and hides MainActivity's top icons. onDestroy restores the home toolbar. The value listener
 * added in onCreateView is removed in onDestroyView, so data changes rebuild the list only while
 * the view exists.
 */
package app.operator.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.prefs.PrefStore;

import app.adapters.TariffAdapter;

import java.util.ArrayList;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.models.TarifData;

public class TarifFragment extends Fragment {
    /**
     * dataReference and dataListener are kept as fields so onDestroyView can unregister the same
     * listener that onCreateView added.
     */
    public DatabaseReference dataReference;
    public RecyclerView recyclerView;
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public ValueEventListener dataListener;

    public TarifFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tarif, container, false);

        PrefStore.getInstance(getContext()).getLang();
        // The toolbar lives in the activity layout, so it is found through getActivity(); the
        // changes made here last until showHomeToolbar runs in onDestroy.
        Toolbar home = getActivity().findViewById(R.id.home_bg_top);
        home.setTitle(getResources().getString(R.string.tarif_rejalari));
        // getDrawable with a Theme argument exists from API 21; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            home.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, getContext().getTheme()));
        } else {
            home.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

        }
        home.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        ((MainActivity) getActivity()).hideTopIcons();
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The fragment must be created with arguments, or getArguments returns null; a missing
        // operatorColor gives 0.
        String operatorKey = getArguments().getString("operatorKey");
        Integer operatorColor = getArguments().getInt("operatorColor");

        // For example, key "k" reads the node operators/k/tarifs.
        dataReference = database.getReference("operators/" + operatorKey + "/tarifs");
        // keepSynced keeps this node cached on the device so the tariffs can show without a
        // connection.
        dataReference.keepSynced(true);

        dataListener = dataReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every change delivers the whole tarifs node, so the list is built anew and a
                // fresh adapter replaces the previous one.
                ArrayList<TarifData> arrayList = new ArrayList<>();
                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                    // Each child is mapped onto TarifData in the order the snapshot lists them.
                    TarifData tariff = dsp.getValue(TarifData.class);
                    arrayList.add(tariff);
                }
                // Unlike the USSD list, TariffAdapter also receives the context along with the
                // list and colour.
                TariffAdapter adapter = new TariffAdapter(arrayList, operatorColor, getContext());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // The toolbar is restored only when the fragment itself is destroyed, for example after
        // the back arrow pops it.
        super.onDestroy();
        ((MainActivity) getActivity()).showHomeToolbar();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here keeps callbacks from reaching a RecyclerView whose view has
        // been destroyed.
        dataReference.removeEventListener(dataListener);
    }
}
