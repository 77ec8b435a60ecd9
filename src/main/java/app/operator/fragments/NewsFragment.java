/*
 * Lists news for one operator. It reads the whole Firebase "news" node live and keeps only the
 * entries whose company string equals the name chosen by the "operator" argument. It shows them in
 * reverse of snapshot order. The listener added in onCreateView is removed in onDestroyView.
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

import app.adapters.NewsAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.models.NewsData;

public class NewsFragment extends Fragment {

    public RecyclerView list;
    /**
     * Indexed by the "operator" argument, so 1 selects the second name. This order differs from
     * the tabBackgrounds order used by the tab screens.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public int operatorIndex;
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public DatabaseReference dataReference;
    public ValueEventListener dataListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Appended on every onCreateView, so a rebuilt view grows the list, but indices 0 to 4
        // still reach the first five names.
        operatorNames.add("UZMOBILE");
        operatorNames.add("UMS");
        operatorNames.add("UCELL");
        operatorNames.add("BEELINE");
        operatorNames.add("PERFECTUM");

        //hide icons
        Toolbar tb = getActivity().findViewById(R.id.home_bg_top);
        tb.setTitle(getResources().getString(R.string.news_title));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            tb.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, getContext().getTheme()));
        tb.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        tb.setNavigationOnClickListener(l -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        list = view.findViewById(R.id.list);
        operatorIndex = getArguments().getInt("operator");
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // keepSynced keeps the node cached and refreshed locally even while no listener is
        // attached.
        dataReference = database.getReference("news");
        dataReference.keepSynced(true);
        dataListener = dataReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<NewsData> newsList = new ArrayList<>();
                for (DataSnapshot d : dataSnapshot.getChildren()) {
                    // Each child is decoded as NewsData and matched by exact, case-sensitive
                    // string comparison; equals is called on the stored company, so every child
                    // needs that field.
                    String company = d.getValue(NewsData.class).getCompany();
                    if (company.equals(operatorNames.get(operatorIndex))) {
                        newsList.add(d.getValue(NewsData.class));
                    }
                }
                // Children arrive in key order, so reversing puts the last stored item at the top.
                Collections.reverse(newsList);
                // A new adapter on every update replaces the previous list in full.
                list.setAdapter(new NewsAdapter(newsList));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity)getActivity()).showHomeToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener so updates stop once the view is gone; the next onCreateView
        // adds a fresh one.
        dataReference.removeEventListener(dataListener);
    }
}
