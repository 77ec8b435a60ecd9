/*
 * Builds the main screen and keeps lists filled from the Firebase Realtime Database: "bok_panel"
 * into menuItems, "operators" into operators, balansUssds and trafikUssds, and "news" into
 * newsCount for the selected operator. Click handlers on the drawer and toolbar shortcuts read
 * those lists at tap time, so a tap before the first snapshot arrives finds them empty. Screens
 * opened from the shortcuts are added over the HomeFragment in R.id.container and pushed on the
 * back stack, which clearBackStack and onBackPressed unwind. Labels are re-read after applyLocale
 * in onResume so they follow the stored language, and onDestroy detaches the three listeners.
 */
package uz.pdp.ussdsuper.activities;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.navigation.NavigationView;

import app.operator.fragments.ContactFragment;
import app.operator.fragments.HomeFragment;
import app.operator.fragments.NewsFragment;
import app.prefs.PrefStore;
import app.ussd.client.listeners.SliderListener;
import common.util.Dialer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.MenuData;
import uz.pdp.ussdsuper.models.NewsData;
import uz.pdp.ussdsuper.models.OperatorData;

/**
 * Main screen: drawer, toolbar shortcuts and a HomeFragment. mainFragment.selectedPosition indexes
 * operatorKeys, operatorColors and companies, so all of them must keep the same operator order;
 * operators, balansUssds and trafikUssds keep the database's order and are read through
 * HomeFragment.OPERATOR_INDEX.
 */
public class MainActivity extends AppCompatActivity implements SliderListener
{

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView newsButton;
    public ImageView telegramButton;
    public ImageView infoButton;
    public ConstraintLayout trafikLayout;
    public ConstraintLayout balansLayout;
    public ConstraintLayout operatorLayout;
    public ConstraintLayout settingsLayout;
    public Toolbar toolbar;
    public TextView trafikText;
    public TextView balansText;
    public TextView operatorText;
    public TextView settingsText;
    /**
     * Toolbar colour that the next animateHeaderColor call starts from; set to R.color.red2 in
     * onCreate and moved to the chosen operator's colour by updateHeader.
     */
    public int currentColor;
    public FragmentTransaction transaction;
    public HomeFragment mainFragment;

    /**
     * Count of news entries whose company matches the selected operator; stays null until the
     * first "news" snapshot arrives.
     */
    public Integer newsCount;
    /**
     * Reassigned to "operators" and then to "news" in onCreate, so afterwards it points at "news"
     * and onDestroy uses it to detach newsListener.
     */
    public DatabaseReference dataRef;
    /**
     * The one listener that counts the selected operator's news; each pick replaces it.
     */
    public ValueEventListener newsListener;
    /**
     * Kept so onDestroy can detach the "operators" listener.
     */
    public ValueEventListener operatorsListener;
    /**
     * Kept so onDestroy can detach the "bok_panel" listener.
     */
    public ValueEventListener panelListener;
    public FirebaseDatabase database = FirebaseDatabase.getInstance();

    /**
     * Database keys of the operators, one per wheel position, filled in onCreate in step with
     * operatorColors.
     */
    public ArrayList<String> operatorKeys = new ArrayList<>();
    public ArrayList<Integer> operatorColors = new ArrayList<>();
    /**
     * Used to build the store links for sharing and rating the app.
     */
    public String appPackage = "uz.pdp.ussdsuper";
    public ArrayList<OperatorData> operators = new ArrayList<>();
    /**
     * Panel entries from "bok_panel" in database order; the drawer reads index 0 for the channel
     * link, 1 for the contact email and 2 for the about text.
     */
    public ArrayList<MenuData> menuItems = new ArrayList<>();
    /**
     * Company names compared with NewsData.getCompany(); position i here is wheel position i.
     */
    public ArrayList<String> companies = new ArrayList<>();
    /**
     * Filled by the "operators" listener, one entry per child; read through
     * HomeFragment.OPERATOR_INDEX[selectedPosition].
     */
    public ArrayList<String> balansUssds = new ArrayList<>();
    public ArrayList<String> trafikUssds = new ArrayList<>();
    public DatabaseReference panelRef;
    /**
     * True for 2000 ms after a first back press on the home screen; a second press in that window
     * exits.
     */
    public boolean exitPending = false;


    /**
     * Restyles the drawer header and toolbar for the given operator string and re-registers the
     * news counter. Each known string picks a header colour, image, description and toolbar
     * colour; any other string leaves the header as it was, though the news listener is still
     * replaced. Example: with currentColor at R.color.red2 and a matching string, the toolbar
     * fades from red2 to that operator's third colour over 200 ms.
     */
    public void updateHeader(String operator) {
        dataRef = database.getReference("news");
        dataRef.keepSynced(true);
        // Detaching the previous counter first keeps one listener updating newsCount; the returned
        // listener is stored so the next call or onDestroy removes this one.
        dataRef.removeEventListener(newsListener);
        newsListener = dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<NewsData> tempData = new ArrayList<>();
                for (DataSnapshot dataObject:  dataSnapshot.getChildren()) {
                    // selectedPosition is read when each snapshot arrives, not when the listener
                    // was added, so the count follows the wheel position current at that moment.
                    if(dataObject.getValue(NewsData.class).getCompany().equals(companies.get(mainFragment.selectedPosition))){
                        tempData.add(dataObject.getValue(NewsData.class));
                    }
                }
                newsCount = tempData.size();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        View headerView = navigationView.getHeaderView(0);
        ImageView header = navigationView.findViewById(R.id.nav_header);
        View container = headerView.findViewById(R.id.container);
        TextView desc = headerView.findViewById(R.id.desc);

        if (operator.equals("UMS")) {
            container.setBackgroundColor(getResources().getColor(R.color.red));
            desc.setText(getResources().getString(R.string.ums_description));
            Picasso.get().load(R.drawable.ums2).into(header);
            animateHeaderColor(currentColor,getResources().getColor(R.color.red3));
            // Stored after the animation starts, so the next call fades from this colour rather
            // than from the previous operator's.
            currentColor=getResources().getColor(R.color.red3);
        } else if (operator.equals("UCELL")) {
            container.setBackgroundColor(getResources().getColor(R.color.ucell));
            Picasso.get().load(R.drawable.ucell).into(header);
            desc.setText(getResources().getString(R.string.ucell_description));
            animateHeaderColor(currentColor,getResources().getColor(R.color.ucell3));
            currentColor=getResources().getColor(R.color.ucell3);
        } else if (operator.equals("UZMOBILE")) {
            container.setBackgroundColor(getResources().getColor(R.color.uzmobile));
            Picasso.get().load(R.drawable.uzmobile).into(header);
            desc.setText(getResources().getString(R.string.uzmobile_description));
            animateHeaderColor(currentColor,getResources().getColor(R.color.uzmobile3));
            currentColor=getResources().getColor(R.color.uzmobile3);
        } else if (operator.equals("BEELINE")) {
            container.setBackgroundColor(getResources().getColor(R.color.beeline));
            Picasso.get().load(R.drawable.beeline).into(header);
            desc.setText(getResources().getString(R.string.beeline_description));
            animateHeaderColor(currentColor,getResources().getColor(R.color.beeline3));
            currentColor=getResources().getColor(R.color.beeline3);
        } else if (operator.equals("PERFECTUM")) {
            container.setBackgroundColor(getResources().getColor(R.color.perfectum2));
            Picasso.get().load(R.drawable.perfectum).into(header);
            desc.setText(getResources().getString(R.string.perfectum_description));
            animateHeaderColor(currentColor,getResources().getColor(R.color.perfectum3));
            currentColor=getResources().getColor(R.color.perfectum3);
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys and colours are appended in pairs so operatorKeys.get(i) and operatorColors.get(i)
        // describe the same operator; the operator shortcut reads both by the same index.
        operatorKeys.add("-LD1_Q-u9Bh0PCVFpOeZ");//uzmobile
        operatorColors.add(getResources().getColor(R.color.uzmobile));
        operatorKeys.add("-LD1_AaERV74AKKEIEsF");//ums
        operatorColors.add(getResources().getColor(R.color.red));
        operatorKeys.add("-LD1_K8RMsZJnkV2PwC-");//ucell
        operatorColors.add(getResources().getColor(R.color.ucell));
        operatorKeys.add("-LD1_XsYwmNJE5jtC3VM");//beeline
        operatorColors.add(getResources().getColor(R.color.beeline));
        operatorKeys.add("asdsaSAdasd");//perfectum
        operatorColors.add(getResources().getColor(R.color.perfectum2));

        // Runs before setContentView so the image library is ready when the layout is inflated.
        Fresco.initialize(this);

        setContentView(R.layout.activity_main);
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Asks for CALL_PHONE only when it is not yet granted, under request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (listPermissionsNeeded.size() != 0) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.
                    toArray(new String[listPermissionsNeeded.size()]), 1);
        }
        toolbar = findViewById(R.id.home_bg_top);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up indicator shows the bars icon; its tap arrives in onOptionsItemSelected as
        // android.R.id.home and opens the drawer.
        actionBar.setHomeAsUpIndicator(R.drawable.bars);
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Unwinds every screen opened over the HomeFragment.
        findViewById(R.id.home).setOnClickListener(v -> clearBackStack());
        navigationView = findViewById(R.id.navigation);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);

        panelRef = database.getReference("bok_panel");
        panelRef.keepSynced(true);
        // Replaces menuItems with the full panel list on each change, keeping database order.
        panelListener = panelRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<MenuData> tempData = new ArrayList<>();
                for (DataSnapshot dataObject : dataSnapshot.getChildren()) {
                    tempData.add(dataObject.getValue(MenuData.class));
                }
                menuItems.clear();
                menuItems.addAll(tempData);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Handles each drawer item, then closes the drawer and returns true so the item counts as
        // handled.
        navigationView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();

            if (id == R.id.share) {
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setChooserTitle(getResources().getString(R.string.share))
                        .setText("http://play.google.com/store/apps/details?id=" + appPackage)
                        .startChooser();
            } else if (id == R.id.baholash) {
                // Tries the store app's market link first; if no app handles it,
                // ActivityNotFoundException falls back to the web page with the same package id.
                Uri uri = Uri.parse("market://details?id=" + appPackage);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY means the store screen is not kept in the history stack once the user
                // leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                }
            } else if (id == R.id.account) {
                // Opened screens are cleared first so returning from settings shows the home
                // fragment.
                clearBackStack();
                Intent intent = new Intent(this, SettingsActivity.class);
                // These extras go to SettingsActivity; the settings shortcut below starts it
                // without them.
                intent.putExtra("update", true);
                intent.putExtra("account", false);
                startActivity(intent);
            } else {
                // Before the panel snapshot arrives menuItems is empty, so get(0), get(1) or
                // get(2) throws and the catch below ends the tap silently while the drawer still
                // closes.
                try {
                    if (id == R.id.telegram) {
                        Intent telegram = new Intent(Intent.ACTION_VIEW);
                        String telegramUrl = "";
                        if (menuItems.get(0) != null)
                            telegramUrl = menuItems.get(0).getUrl();
                        telegram.setData(Uri.parse(telegramUrl));
                        startActivity(telegram);
                    } else if (id == R.id.boglanish) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(getResources().getString(R.string.boglanish));
                        String url = "";
                        if (menuItems.get(1) != null)
                            url = menuItems.get(1).getUrl();
                        dialog.setMessage("Email:" + url);
                        dialog.setNegativeButton(getResources().getString(R.string.orqaga), null);
                        dialog.setPositiveButton(getResources().getString(R.string.send_message), (dialog1, which) -> {
                            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                            String emailUrl = "";
                            if (menuItems.get(1) != null)
                                emailUrl = menuItems.get(1).getUrl();
                            emailIntent.setData(Uri.parse("mailto:" + emailUrl));
                            startActivity(emailIntent);
                        });
                        dialog.show();
                    } else if (id == R.id.about) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(getResources().getString(R.string.about));
                        String url = "";
                        if (menuItems.get(2) != null)
                            url = menuItems.get(2).getUrl();
                        // Overrides apply in order: base url, then urlRu when the language is
                        // "ru", then urlKr when it is "uz"; a null override keeps the base.
                        // Example: language "uz" with urlKr set shows urlKr.
                        if (PrefStore.getInstance(this).getLang().equals("ru") && menuItems.get(2).getUrlRu() != null)
                            url = menuItems.get(2).getUrlRu();
                        if (PrefStore.getInstance(this).getLang().equals("uz") && menuItems.get(2).getUrlKr() != null)
                            url = menuItems.get(2).getUrlKr();
                        dialog.setMessage(url);
                        dialog.setNegativeButton(getResources().getString(R.string.orqaga), null);
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            }
            drawerLayout.closeDrawers();
            return true;
        });
        // Closes the drawer first, then opens a fixed channel link in whatever app handles it.
        findViewById(R.id.pdp).setOnClickListener(view -> {
            drawerLayout.closeDrawers();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/ExampleChannel"));
            startActivity(intent);
        });

        telegramButton = findViewById(R.id.telegram);
        // Opens menuItems entry 0's URL; an empty list or no app for the link throws, and the
        // catch drops the tap.
        telegramButton.setOnClickListener(v -> {
            try {
                Intent telegram = new Intent(Intent.ACTION_VIEW);
                telegram.setData(Uri.parse(menuItems.get(0).getUrl()));
                startActivity(telegram);
            } catch (Exception e) {

            }
        });


        newsButton = findViewById(R.id.news);

        infoButton = findViewById(R.id.info);
        dataRef = database.getReference("operators");
        dataRef.keepSynced(true);
        // Rebuilds operators from each snapshot in database order; balansUssds and trafikUssds
        // receive each child's balance and network USSD strings.
        operatorsListener = dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<OperatorData> tempData = new ArrayList<>();
                for (DataSnapshot dataObject:  dataSnapshot.getChildren()) {
                    tempData.add(dataObject.getValue(OperatorData.class));
                    balansUssds.add(dataObject.getValue(OperatorData.class).getBalans());
                    trafikUssds.add(dataObject.getValue(OperatorData.class).getNetworkUssd());
                }
                operators.clear();
                operators.addAll(tempData);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Applied after setContentView, so it affects resources read from here on; onResume
        // applies it again and refreshes the labels.
        applyLocale();

        operatorLayout = findViewById(R.id.operator);
        // One Bundle is reused across taps; each tap overwrites operatorKey and operatorColor
        // before the bundle becomes the new fragment's arguments.
        Bundle bundle1 = new Bundle();
        operatorLayout.setOnClickListener(v -> {
            // Pops the top back-stack entry so a screen opened earlier from a shortcut is removed
            // before the contact screen is added over the home fragment.
            getSupportFragmentManager().popBackStack();
            Fragment fragment = new ContactFragment();
            bundle1.putString("operatorKey", operatorKeys.get(mainFragment.selectedPosition));
            bundle1.putInt("operatorColor", operatorColors.get(mainFragment.selectedPosition));
            fragment.setArguments(bundle1);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            // The back-stack entry lets onBackPressed or clearBackStack remove this screen again.
            transaction.addToBackStack(fragment.toString());
            transaction.commit();
        });
        trafikLayout = findViewById(R.id.trafik);
        trafikLayout.setOnClickListener(view -> {
            // Dials the traffic USSD for the operator at OPERATOR_INDEX[selectedPosition]; the
            // size check skips the tap while the list is still empty.
            if (trafikUssds.size()>mainFragment.selectedPosition)
            Dialer.dial(this, trafikUssds.get(HomeFragment.OPERATOR_INDEX[mainFragment.selectedPosition]));
        });
        balansLayout = findViewById(R.id.balans);
        balansLayout.setOnClickListener(view -> {
            // Same as the traffic shortcut, using the balance USSD list.
            if (balansUssds.size()>mainFragment.selectedPosition)
            Dialer.dial(this, balansUssds.get(HomeFragment.OPERATOR_INDEX[mainFragment.selectedPosition]));
        });
        settingsLayout = findViewById(R.id.settings);
        settingsLayout.setOnClickListener(view -> {
            // Opened screens are cleared before settings opens, as in the drawer's account item.
            clearBackStack();
            startActivity(new Intent(this, SettingsActivity.class));
        });

        // Shared by news taps; "operator" carries the wheel position, not an index into operators.
        Bundle bundle = new Bundle();
        // Order must match operatorKeys and operatorColors above, because news are filtered by
        // companies.get(selectedPosition).
        companies.add("UZMOBILE");
        companies.add("UMS");
        companies.add("UCELL");
        companies.add("BEELINE");
        companies.add("PERFECTUM");
        dataRef = database.getReference("news");
        dataRef.keepSynced(true);
        // Same counter as in updateHeader; its handle is kept in newsListener so updateHeader and
        // onDestroy can detach it.
        newsListener = dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<NewsData> tempData = new ArrayList<>();
                for (DataSnapshot dataObject:  dataSnapshot.getChildren()) {
                    if(dataObject.getValue(NewsData.class).getCompany().equals(companies.get(mainFragment.selectedPosition))){
                        tempData.add(dataObject.getValue(NewsData.class));
                    }
                }
                newsCount = tempData.size();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        newsButton.setOnClickListener(v -> {
            // Pops the top entry as the operator shortcut does, then adds the news screen over the
            // home fragment.
            getSupportFragmentManager().popBackStack();
            bundle.putInt("operator", mainFragment.selectedPosition);
            Fragment fragment = new NewsFragment();
            fragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.addToBackStack(fragment.toString());
            transaction.commit();
        });

        SharedPreferences sharedPref = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        sharedPref.getString("name", "");
        sharedPref.getString("phone_hint", "");

        // Starting colour for the first header animation.
        currentColor=getResources().getColor(R.color.red2);

        // Told of every operator picked on HomeFragment's wheel.
        HomeFragment.sliderListener = this;
        mainFragment = new HomeFragment();
        // After recreation, mainFragment is the fragment saved under "fragment" in
        // onSaveInstanceState, which the FragmentManager has restored, instead of a new one.
        if (savedInstanceState != null)
            mainFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, mainFragment);
        transaction.commit();
        showHomeToolbar();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs mainFragment to be added to this FragmentManager at save time;
        // onCreate reads it back under the same key.
        getSupportFragmentManager().putFragment(outState, "fragment", mainFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The operators listener is detached through a fresh reference, since dataRef points at
        // "news" by now.
        panelRef.removeEventListener(panelListener);
        database.getReference("operators").removeEventListener(operatorsListener);
        dataRef.removeEventListener(newsListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPref = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        sharedPref.getString("name", "");
        sharedPref.getString("phone_hint", "");

        applyLocale();

        View headerView = navigationView.getHeaderView(0);
        TextView desc = headerView.findViewById(R.id.desc);
        settingsText = findViewById(R.id.settings_text);
        trafikText = findViewById(R.id.trafik_text);
        operatorText = findViewById(R.id.operator_text);
        balansText = findViewById(R.id.balans_text);
        TextView homeText = findViewById(R.id.home_text);

        homeText.setText(getResources().getString(R.string.bosh_bo_lim));
        settingsText.setText(getResources().getString(R.string.sozlamalar));
        trafikText.setText(getResources().getString(R.string.trafik));
        operatorText.setText(getResources().getString(R.string.operator));
        balansText.setText(getResources().getString(R.string.balans_holatini_n_tekshirish));
        // Drawer titles are set by position 0 to 5, so they rely on the menu resource keeping this
        // item order.
        navigationView.getMenu().getItem(0).setTitle(getResources().getString(R.string.telegram_kanal));
        navigationView.getMenu().getItem(1).setTitle(getResources().getString(R.string.boglanish));
        navigationView.getMenu().getItem(2).setTitle(getResources().getString(R.string.change_lang));
        navigationView.getMenu().getItem(3).setTitle(getResources().getString(R.string.share));
        navigationView.getMenu().getItem(4).setTitle(getResources().getString(R.string.baholash));
        navigationView.getMenu().getItem(5).setTitle(getResources().getString(R.string.about));

        String lang = PrefStore.getInstance(this).getLang();


        // Sets the header description in the stored language once operators has data; a language
        // other than "en", "ru" or "uz" leaves the text unchanged.
        if (HomeFragment.sliderListener != null && operators.size() > 0) {
            int position = HomeFragment.OPERATOR_INDEX[mainFragment.selectedPosition];
            if (lang.equals("en")) {
                desc.setText(operators.get(position).getDescription());
            } else if (lang.equals("ru")) {
                desc.setText(operators.get(position).getDescriptionRu());
            } else if (lang.equals("uz")) {
                desc.setText(operators.get(position).getDescriptionKr());
            }
        }
    }


    public final void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack only queues a pop, so the count stays the same during the loop and one pop
        // is queued per entry; with three entries, three pops run and the home fragment is left.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    /**
     * Fades the toolbar background from colorFrom to colorTo over 200 ms; ArgbEvaluator blends
     * each colour channel, so the in-between frames are mixed colours rather than interpolated raw
     * ints.
     */
    public void animateHeaderColor(int colorFrom, int colorTo)
    {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(200);
        animator.setIntValues(colorFrom, colorTo);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(animation -> {
            int color = (int) animation.getAnimatedValue();
           toolbar.setBackgroundColor(color);
        });
        animator.start();
    }
    /**
     * Hides the shortcut buttons that showHomeToolbar shows again.
     */
    public void hideTopIcons() {
        newsButton.setVisibility(View.GONE);
        telegramButton.setVisibility(View.GONE);
    }

    public final void applyLocale() {
        // Builds the Locale from the stored code, "en" when unset, and updates both the default
        // locale and the resource configuration, so later getString calls return that language's
        // text.
        Locale locale = new Locale(PrefStore.getInstance(this).getLang());
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    public void showHomeToolbar() {
        // Looks the toolbar up again, sets the bars icon to open the drawer, shows the two
        // shortcut buttons and hides the info button.
        Toolbar toolbar = findViewById(R.id.home_bg_top);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.bars));
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(v -> {
            drawerLayout.openDrawer(GravityCompat.START);
        });
        newsButton.setVisibility(View.VISIBLE);
        telegramButton.setVisibility(View.VISIBLE);
        infoButton.setVisibility(View.GONE);
    }


    public void showInfoButton() {
        infoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // An opened screen is popped first; otherwise the first press only shows a toast and sets
        // exitPending, and a press within 2000 ms falls through to the default behaviour. Example:
        // a press at 0 ms shows the toast, one at 1500 ms exits, and one at 2500 ms instead shows
        // the toast again.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, getResources().getString(R.string.ask_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> {
                exitPending = false;

            }, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        // Any item other than the up indicator is left unhandled here.
        return false;
    }


}
