/*
 * Shows an operator's internet packages as tabs, fed live from the Firebase node
 * operators/<operatorKey>/network. onCreateView sets up the toolbar, the check button and the
 * activity's info button, then registers a value listener. Every update rebuilds the
 * NetworkAdapter pages and tab titles, replaces the pager adapter and styles the tabs with the
 * operator colour and a background from tabBackgrounds. The info dialog reads the adapter built by
 * the latest update, and onDestroyView removes the listener that onCreateView added, so those two
 * callbacks must stay paired.
 */
package app.operator.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.NetworkAdapter;
import app.adapters.NetworkPagerAdapter;
import app.prefs.PrefStore;

import common.util.Dialer;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.models.NetworkData;
import uz.pdp.ussdsuper.models.NetworkPagerData;

public class NetworkFragment extends Fragment {

    public ViewPager pager;
    public TabLayout tabs;
    public NetworkPagerAdapter pagerAdapter;
    /**
     * One NetworkAdapter per non-empty group of package rows, cleared and refilled on each data
     * update and passed whole to the pager adapter.
     */
    public ArrayList<NetworkAdapter> networkPages = new ArrayList<>();
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public DatabaseReference dataReference;
    /**
     * The instance returned by addValueEventListener, kept so onDestroyView can unregister exactly
     * that listener.
     */
    public ValueEventListener dataListener;
    public ArrayList<Integer> tabBackgrounds = new ArrayList<>();
    public Button checkButton;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the database's operator order (ums, ucell, uzmobile, beeline, perfectum), read through
        // HomeFragment.OPERATOR_INDEX with the "position" argument. A position outside 0..4 throws
        // on every data update.
        tabBackgrounds.add(R.drawable.network_tab_bg);
        tabBackgrounds.add(R.drawable.network_tab_bg_ucell);
        tabBackgrounds.add(R.drawable.network_tab_bg_uzmobile);
        tabBackgrounds.add(R.drawable.network_tab_bg_beeline);
        tabBackgrounds.add(R.drawable.network_tab_bg_perfectum);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        String lang = PrefStore.getInstance(getContext()).getLang();
        pager = view.findViewById(R.id.pager);
        tabs = view.findViewById(R.id.tab);
        tabs.setupWithViewPager(pager);
        // These values come from the fragment's arguments, which must be set; Bundle.getInt gives
        // 0 for a missing key, so a missing position falls back to the first OPERATOR_INDEX entry.
        String operator = getArguments().getString("operatorKey");
        Integer color = getArguments().getInt("operatorColor");
        Integer pos = getArguments().getInt("position");

        String networkUssd = getArguments().getString("networkUssd");
        checkButton = view.findViewById(R.id.checknetwork);
        // Rounded fill in the operator colour from the arguments; setCornerRadius takes pixels, so
        // 10 is not scaled by screen density.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(10);
        checkButton.setBackground(gradientDrawable);
        checkButton.setOnClickListener(v -> {
            Dialer.dial(getContext(), networkUssd);

        });

        //hide icons
        Toolbar tb = getActivity().findViewById(R.id.home_bg_top);
        tb.setTitle(getResources().getString(R.string.internet_paketlar));
        // From API 21 the theme-aware getDrawable overload is used; older devices get the
        // single-argument form.
        tb.setNavigationIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, getContext().getTheme()) : getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        tb.setNavigationOnClickListener(l -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });
        ((MainActivity)getActivity()).hideTopIcons();
        ((MainActivity)getActivity()).showInfoButton();
        ((MainActivity)getActivity()).infoButton.setOnClickListener(v -> {
            // pagerAdapter stays null until the first data update, and getSelectedTabPosition is
            // -1 when there are no tabs, so an early tap throws and the catch drops it without
            // showing a dialog.
            try {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("INFO");
                dialog.setMessage(pagerAdapter.networks.get(tabs.getSelectedTabPosition()).getInfoByLang(lang));
                dialog.setNegativeButton(getResources().getString(R.string.orqaga), null);
                dialog.show();
            } catch (Exception e) {
            }
        });

        dataReference = database.getReference("operators/" + operator + "/network");
        // keepSynced keeps this node cached and refreshed locally even while no listener is
        // attached.
        dataReference.keepSynced(true);
        dataListener = dataReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each first-level child is one tab, and its own value becomes that tab's
                // NetworkData. The children of its children are the package rows. Titles and pages
                // are built as separate lists, so they line up by index only when each tab holds
                // exactly one non-empty group.
                ArrayList<NetworkData> pagerTitles = new ArrayList<>();
                networkPages.clear();
                // Read before the adapter is replaced so a refresh keeps the user's tab: on tab 2,
                // an update with four pages gives 4 >= 2, and the pager is moved back to 2.
                int n = pager.getCurrentItem();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    pagerTitles.add(snapshot.getValue(NetworkData.class));
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        ArrayList<NetworkPagerData> list = new ArrayList<>();
                        for (DataSnapshot snapshot2 : snapshot1.getChildren()) {
                            list.add(snapshot2.getValue(NetworkPagerData.class));
                        }
                        // An empty group yields no page, so a tab node with no rows adds a title
                        // but no adapter.
                        if (!list.isEmpty()) {
                            NetworkAdapter adapter = new NetworkAdapter(list, color);
                            networkPages.add(adapter);
                        }
                    }
                }
                // A fresh adapter on every update, built over the shared networkPages list that
                // was just refilled.
                pagerAdapter = new NetworkPagerAdapter(getContext(), getChildFragmentManager(), networkPages, pagerTitles);
                pager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                if (pagerAdapter.getCount() >= n) pager.setCurrentItem(n);
                tabs.setSelectedTabIndicatorColor(color);
                tabs.setTabTextColors(color, color);
                tabs.setBackgroundResource(tabBackgrounds.get(HomeFragment.OPERATOR_INDEX[pos]));
                // More than three pages switches the tabs to scrolling; nothing here switches them
                // back if a later update has fewer.
                if (pagerAdapter.getCount() > 3) {
                    tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Restores the activity's home toolbar, which onCreateView gave a back arrow and its own
        // title.
        super.onDestroy();
        ((MainActivity)getActivity()).showHomeToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates from reaching the pager and tabs of a destroyed view; onCreateView
        // registers a new listener when the view is rebuilt.
        dataReference.removeEventListener(dataListener);
    }
}
