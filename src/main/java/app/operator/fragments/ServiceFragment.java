/*
 * Shows an operator's services as tabs, fed live from operators/<operatorKey>/<url>. The "url"
 * argument picks the node and also drives the call button and the toolbar title: "sms" and "minut"
 * get a button whose tap dials a code taken from the arguments, and any other value hides the
 * button. Each update rebuilds one ServiceAdapter per non-empty group, replaces the pager adapter
 * and styles the tabs. The listener is added in onCreateView, removed in onPause and added again
 * in onResume, so updates flow only while the fragment is resumed.
 */
package app.operator.fragments;

import android.content.res.Resources;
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

import app.adapters.ServiceAdapter;
import app.adapters.ServicePagerAdapter;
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
import uz.pdp.ussdsuper.models.ServiceData;
import uz.pdp.ussdsuper.models.ServicePagerData;

public class ServiceFragment extends Fragment {

    public ViewPager pager;
    public TabLayout tabs;
    public Button callButton;
    public ServicePagerAdapter pagerAdapter;
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public DatabaseReference dataReference;
    public ValueEventListener dataListener;
    public ArrayList<Integer> tabBackgrounds = new ArrayList<>();
    /**
     * One ServiceAdapter per non-empty group of service rows, cleared and refilled on each update.
     */
    public ArrayList<ServiceAdapter> servicePages = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the database's operator order, read through HomeFragment.OPERATOR_INDEX with the
        // "position" argument. A value outside 0..4 throws when the tabs are styled.
        tabBackgrounds.add(R.drawable.network_tab_bg);
        tabBackgrounds.add(R.drawable.network_tab_bg_ucell);
        tabBackgrounds.add(R.drawable.network_tab_bg_uzmobile);
        tabBackgrounds.add(R.drawable.network_tab_bg_beeline);
        tabBackgrounds.add(R.drawable.network_tab_bg_perfectum);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        String lang = PrefStore.getInstance(getContext()).getLang();
        callButton = view.findViewById(R.id.tel);
        pager = view.findViewById(R.id.pager);
        tabs = view.findViewById(R.id.tab);
        tabs.setupWithViewPager(pager);
        String operator = getArguments().getString("operatorKey");
        String url = getArguments().getString("url");
        Integer color = getArguments().getInt("operatorColor");
        // position indexes OPERATOR_INDEX and is passed to each ServiceAdapter; url must be
        // present because equals is called on it below.
        Integer position = getArguments().getInt("position");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(10);
        callButton.setBackground(gradientDrawable);
        // With url "minut", position 4 hides the button. The title check below can only hide it,
        // never show it again, so it stays hidden.
        if (url.equals("minut") && position == 4) callButton.setVisibility(View.GONE);

        callButton.setOnClickListener(v -> {
            // Maps url to the argument key that holds the code to dial: "sms" gives "smsQoldiq",
            // "minut" gives "daqiqaQoldiq", and any other value gives null, so the tap does
            // nothing.
            String key = (url.equals("sms"))
                    ? "smsQoldiq"
                    : (url.equals("minut")) ?
                    "daqiqaQoldiq"
                    : null;
            if (key == null) return;
            Dialer.dial(getContext(), getArguments().getString(key));
        });


        //hide icons
        Toolbar tb = getActivity().findViewById(R.id.home_bg_top);
        // Button text, null for any url other than "sms" or "minut", which then hides the button
        // below.
        String title = (url.equals("sms"))
                ? getResources().getString(R.string.sms_qoldig_ini_tekshirish)
                : ((url.equals("minut")) ? getResources().getString(R.string.daqiqa_to_plami_n_qoldig_ini_tekshirish) : null);
        // Toolbar title: the literal "SMS", the R.string.daqiqa text, or R.string.xizmatlar for
        // every other url.
        String toolbarTitle = (url.equals("sms"))
                ? "SMS"
                : ((url.equals("minut")) ? getResources().getString(R.string.daqiqa) :
                getResources().getString(R.string.xizmatlar));
        if (title == null) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setText(title);
        }

        tb.setTitle(toolbarTitle);
        tb.setNavigationIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, getContext().getTheme()) : getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        tb.setNavigationOnClickListener(l -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });
        ((MainActivity)getActivity()).hideTopIcons();
        ((MainActivity)getActivity()).showInfoButton();
        ((MainActivity)getActivity()).infoButton.setOnClickListener(v -> {
            // pagerAdapter is null before the first update, and the selected tab is -1 when there
            // are no tabs; the resulting exception is swallowed and no dialog appears.
            try {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("INFO");
                dialog.setMessage(pagerAdapter.serviceList.get(tabs.getSelectedTabPosition()).getInfoByLang(lang));
                dialog.setNegativeButton(getResources().getString(R.string.orqaga), null);
                dialog.show();
            } catch (Exception e) {
            }
        });

        // The url argument is used directly as the child name under the operator, so it must match
        // a database key.
        dataReference = database.getReference("operators/" + operator + "/" + url);
        dataReference.keepSynced(true);
        dataListener = dataReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                servicePages.clear();
                // Remembered before the adapter is replaced and restored below if the new adapter
                // has at least that many pages, so a refresh keeps the user's tab.
                int n = pager.getCurrentItem();
                ArrayList<ServiceData> pagerTitles = new ArrayList<>();
                // Each first-level child is a tab titled by its ServiceData, and each non-empty
                // group of its grandchildren becomes one page. Titles and pages line up by index
                // only when each tab holds exactly one non-empty group.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    pagerTitles.add(snapshot.getValue(ServiceData.class));
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        ArrayList<ServicePagerData> list = new ArrayList<>();
                        for (DataSnapshot snapshot2 : snapshot1.getChildren()) {
                            list.add(snapshot2.getValue(ServicePagerData.class));
                        }
                        if (!list.isEmpty()) {
                            // Each page's adapter receives the operator colour, position and url
                            // along with its rows.
                            ServiceAdapter adapter = new ServiceAdapter(list, color, position, url);
                            servicePages.add(adapter);
                        }
                    }
                }
                if (pager != null) {
                    pagerAdapter = new ServicePagerAdapter(getContext(), getChildFragmentManager(), servicePages, pagerTitles);
                    pager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    if (pagerAdapter.getCount() >= n) pager.setCurrentItem(n);
                }
                tabs.setSelectedTabIndicatorColor(color);
                tabs.setTabTextColors(color, color);
                tabs.setBackgroundResource(tabBackgrounds.get(HomeFragment.OPERATOR_INDEX[position]));
                // More than three pages makes the tab strip scrollable; it is not set back to
                // fixed here.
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
    public void onResume() {
        super.onResume();
        // Takes up the updates that onPause stopped. Removing first keeps a single registration on
        // the first resume, while onCreateView's is still in place.
        dataReference.removeEventListener(dataListener);
        dataReference.addValueEventListener(dataListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while the fragment is not resumed, so no callback touches the pager while
        // paused; onResume adds the listener back.
        dataReference.removeEventListener(dataListener);
    }
}
