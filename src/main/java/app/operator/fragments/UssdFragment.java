/*
 * Shows one operator's USSD codes in a vertical list that is read live from Firebase. The operator
 * key and colour come from the fragment arguments. While the fragment is shown it sets the
 * activity toolbar's title, adds a back arrow that pops the back stack and hides MainActivity's
 * top icons. onDestroy restores the home toolbar. The value listener added in onCreateView is
 * removed in onDestroyView, so data changes rebuild the list only while the view exists.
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

import app.adapters.UssdAdapter;

import java.util.ArrayList;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.models.UssdData;

public class UssdFragment extends Fragment {
    /**
     * dataReference and dataListener are kept so onDestroyView can remove the listener registered
     * in onCreateView.
     */
    public DatabaseReference dataReference;
    public RecyclerView recyclerView;
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public ValueEventListener dataListener;

    public UssdFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ussd, container, false);
        // The toolbar is part of the activity, not this fragment's view, so it is looked up
        // through getActivity(); it keeps these settings until onDestroy.
        Toolbar home = getActivity().findViewById(R.id.home_bg_top);
        home.setTitle(getResources().getString(R.string.ussd_kodlar));
        // getDrawable with a Theme argument exists from API 21 on; older devices use the
        // one-argument form.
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

        // Arguments are required here; getInt returns 0 if operatorColor was not put in the
        // bundle.
        String operatorKey = getArguments().getString("operatorKey");
        Integer operatorColor = getArguments().getInt("operatorColor");

        // For example, key "k" reads the node operators/k/ussd-codes.
        dataReference = database.getReference("operators/" + operatorKey + "/ussd-codes");
        // keepSynced caches this node locally so the codes remain available offline.
        dataReference.keepSynced(true);

        dataListener = dataReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback carries the full ussd-codes node, so the list is rebuilt rather
                // than appended to.
                ArrayList<UssdData> arrayList = new ArrayList<>();
                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                    UssdData ussd = dsp.getValue(UssdData.class);
                    arrayList.add(ussd);
                }
                // UssdAdapter receives only the list and the operator colour.
                UssdAdapter adapter = new UssdAdapter(arrayList, operatorColor);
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
        // The home toolbar comes back once this fragment is destroyed, for example after
        // popBackStack.
        super.onDestroy();
        ((MainActivity) getActivity()).showHomeToolbar();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops data changes from reaching a RecyclerView of a destroyed view.
        dataReference.removeEventListener(dataListener);
    }
}
