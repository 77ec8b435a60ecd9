/*
 * Main screen where the user picks one of five operators on a wheel and opens that operator's
 * USSD, tariff, internet, service, minute or SMS pages. onCreate fills operatorKeys and
 * operatorColors in slider order. onCreateView binds the views, starts a Firebase listener on the
 * operators node and wires the card clicks. Each data change stores the operators, rebuilds
 * sliders through buildSliders and resets the wheel adapter. A wheel tap sets selectedPosition and
 * recolours the cards through highlightOperator. A card click passes the selected operator's key,
 * colour and extra values to a new fragment that is added on top with a back-stack entry.
 */
package app.operator.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.lukedeighton.wheelview.WheelView;
import com.lukedeighton.wheelview.adapter.WheelAdapter;

import app.adapters.SliderPagerAdapter;
import app.ussd.client.listeners.SliderListener;
import app.prefs.PrefStore;

import java.util.AbstractList;
import java.util.ArrayList;

import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.OperatorData;
import uz.pdp.ussdsuper.models.SliderData;

public class HomeFragment extends Fragment {
    public WheelView wheelView;
    public CardView networkCard;
    public CardView tarifCard;
    public ImageView topImage;
    public CardView ussdCard;
    public CardView smsCard;
    public CardView minuteCard;
    public CardView serviceCard;
    /**
     * Holds the slider entries in wheel order: UZMOBILE, UMS, UCELL, BEELINE, PERFECTUM. The list
     * is filled in place by onDataChange and onResume, so the list object given to
     * SliderPagerAdapter in onCreate stays the same.
     */
    public ArrayList<SliderData> sliders = new ArrayList<>();
    public SliderPagerAdapter pagerAdapter;
    public TextView descText;
    /**
     * operatorKeys and operatorColors hold the Firebase key and card colour for each slider
     * position, five entries each, added in onCreate before any view exists.
     */
    public ArrayList<String> operatorKeys = new ArrayList<>();
    public ArrayList<Integer> operatorColors = new ArrayList<>();
    public DatabaseReference operatorsRef;
    public ValueEventListener dataListener;
    /**
     * Holds operators in the order their children arrive under operators; OPERATOR_INDEX and
     * buildSliders turn slider positions into indexes of this list.
     */
    public ArrayList<OperatorData> operators = new ArrayList<>();
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public FragmentTransaction transaction;
    public NetworkFragment networkFragment;
    public ServiceFragment serviceFragment;
    /**
     * balances and networkUssds are rebuilt on each data change in the same order as operators, so
     * networkUssds is also read through OPERATOR_INDEX.
     */
    public ArrayList<String> balances = new ArrayList<>();
    public ArrayList<String> networkUssds = new ArrayList<>();
    public TarifFragment tarifFragment;
    /**
     * Index into sliders, operatorKeys and operatorColors; set by a tap on the wheel.
     */
    public int selectedPosition = 0;
    /**
     * Slider position to the index of that operator among the "operators" children, which arrive
     * in key order (ums, ucell, uzmobile, beeline, perfectum); buildSliders uses the same mapping.
     */
    public static final int[] OPERATOR_INDEX = {2, 0, 1, 3, 4};
    public TextView networkText;
    public TextView ussdText;
    public TextView tarifText;
    public TextView serviceText;
    public TextView smsText;
    public TextView minuteText;
    /**
     * The field is static, so every HomeFragment shares it; it has to be assigned before the first
     * wheel tap, since the tap handler calls it without a check.
     */
    public static SliderListener sliderListener;
    /**
     * Holds the language code from PrefStore, read in onCreateView and again on each onResume; it
     * selects which description getDescByLang returns.
     */
    public String language;

    public HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        wheelView = view.findViewById(R.id.wheelview);
        descText = view.findViewById(R.id.desc);
        ussdCard = view.findViewById(R.id.ussd);
        SimpleDraweeView ussdImg = view.findViewById(R.id.ussd_img);
        ussdText = view.findViewById(R.id.ussd_text);
        topImage = view.findViewById(R.id.top_img);
        TabLayout dots = view.findViewById(R.id.dots);
        networkCard = view.findViewById(R.id.network);
        SimpleDraweeView networkImg = view.findViewById(R.id.network_img);
        networkText = view.findViewById(R.id.network_text);
        tarifCard = view.findViewById(R.id.tarif);
        SimpleDraweeView tarifImg = view.findViewById(R.id.tarif_img);
        tarifText = view.findViewById(R.id.tarif_text);
        serviceCard = view.findViewById(R.id.service);
        SimpleDraweeView serviceImg = view.findViewById(R.id.service_img);
        serviceText = view.findViewById(R.id.service_text);
        smsCard = view.findViewById(R.id.sms);
        SimpleDraweeView smsImg = view.findViewById(R.id.sms_img);
        smsText = view.findViewById(R.id.sms_text);
        minuteCard = view.findViewById(R.id.daqiqa);
        SimpleDraweeView minuteImg = view.findViewById(R.id.daqiqa_img);
        minuteText = view.findViewById(R.id.daqiqa_text);

        operatorsRef = database.getReference("operators");
        // keepSynced keeps the operators node cached locally, so the wheel can fill without a
        // connection.
        operatorsRef.keepSynced(true);

        // The language is read before the listener is added, so the first onDataChange already
        // shows the description in that language.
        language = PrefStore.getInstance(getContext()).getLang();
        dataListener = operatorsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole operators node arrives on every change; balances and networkUssds are
                // cleared first so they hold exactly one entry per child of this snapshot.
                ArrayList<OperatorData> arrayList = new ArrayList<>();
                balances.clear();
                networkUssds.clear();
                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                    OperatorData operator = dsp.getValue(OperatorData.class);
                    arrayList.add(operator);
                    balances.add(operator.getBalans());
                    networkUssds.add(operator.getNetworkUssd());
                }
                // operators is replaced only after the loop, so buildSliders sees the complete new
                // list.
                operators.clear();
                operators.addAll(arrayList);
                sliders.clear();
                // buildSliders reads operators at indexes 0 to 4, so the snapshot must have at
                // least five children; the first description shown is that of slider 0, UZMOBILE.
                sliders.addAll(buildSliders());
                descText.setText(sliders.get(0).getDescByLang(language));
                // A new adapter on each change makes the wheel redraw from the rebuilt sliders;
                // getDrawable turns each slider's image resource id into a drawable.
                wheelView.setAdapter(new WheelAdapter() {
                    @Override
                    public Drawable getDrawable(int index) {
                        return getContext().getResources().getDrawable(sliders.get(index).getImg());
                    }

                    @Override
                    public int getCount() {
                        return sliders.size();
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // A tap on an operator selects it here and restyles MainActivity through sliderListener.
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectListener() {
            @Override
            public void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position) {
                // Example: a tap on position 1 gives slider UMS, highlightOperator("UMS") paints
                // with operatorColors.get(1), and later card clicks send operatorKeys.get(1).
                selectedPosition = position;
                highlightOperator(sliders.get(position).getCompany());
                sliderListener.updateHeader(sliders.get(position).getCompany());
            }
        });
        // Every card listener below fills this one Bundle. Each tap overwrites its own keys, but
        // keys from an earlier tap, such as url, position, smsQoldiq or daqiqaQoldiq, stay in it
        // and reach later fragments too.
        Bundle bundle = new Bundle();
        ussdCard.setOnClickListener(v -> {
            UssdFragment ussdFragment = new UssdFragment();

            //Puts the selected operator's data into the bundle
            bundle.putString("operatorKey", operatorKeys.get(selectedPosition));
            bundle.putInt("operatorColor", operatorColors.get(selectedPosition));

            //Passes the bundle to the fragment as its arguments
            ussdFragment.setArguments(bundle);
            // Using add rather than replace keeps HomeFragment under the new fragment, and
            // addToBackStack lets the child's back arrow, which calls popBackStack, return here.
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, ussdFragment);
            transaction.addToBackStack(ussdFragment.toString());
            transaction.commit();
        });

        // pagerAdapter is already set here because onCreate runs before onCreateView.
        pagerAdapter.setOnSliderListener(EmptyPageListener.INSTANCE);

        networkCard.setOnClickListener(v -> {
            networkFragment = new NetworkFragment();

            //Puts the selected operator's data into the bundle
            bundle.putString("operatorKey", operatorKeys.get(selectedPosition));
            bundle.putInt("operatorColor", operatorColors.get(selectedPosition));
            bundle.putInt("position", selectedPosition);
            // Before the first data change networkUssds is empty and an empty string is sent;
            // otherwise the slider position is mapped, so position 0 (UZMOBILE) reads
            // networkUssds.get(2).
            bundle.putString("networkUssd", networkUssds.size() == 0 ? "" : networkUssds.get(OPERATOR_INDEX[selectedPosition]));

            //Passes the bundle to the fragment as its arguments
            networkFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, networkFragment);
            transaction.addToBackStack(networkFragment.toString());
            transaction.commit();
        });

        serviceCard.setOnClickListener(v -> {
            serviceFragment = new ServiceFragment();

            //Puts the selected operator's data into the bundle
            bundle.putString("operatorKey", operatorKeys.get(selectedPosition));
            bundle.putInt("operatorColor", operatorColors.get(selectedPosition));
            bundle.putInt("position", selectedPosition);
            // The service, minute and SMS cards all open ServiceFragment; url (services, minut or
            // sms) tells it which list to show.
            bundle.putString("url", "services");

            //Passes the bundle to the fragment as its arguments
            serviceFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, serviceFragment);
            transaction.addToBackStack(serviceFragment.toString());
            transaction.commit();
        });

        minuteCard.setOnClickListener(v -> {
            serviceFragment = new ServiceFragment();

            //Puts the selected operator's data into the bundle
            bundle.putString("operatorKey", operatorKeys.get(selectedPosition));
            bundle.putInt("operatorColor", operatorColors.get(selectedPosition));
            // This uses the same empty guard and mapping as networkUssd: position 2 (UCELL) reads
            // operators.get(1).
            bundle.putString("daqiqaQoldiq", operators.size() == 0 ? "" : operators.get(OPERATOR_INDEX[selectedPosition]).getDaqiqaQoldiq());
            bundle.putInt("position", selectedPosition);
            bundle.putString("url", "minut");

            //Passes the bundle to the fragment as its arguments
            serviceFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, serviceFragment);
            transaction.addToBackStack(serviceFragment.toString());
            transaction.commit();
        });

        smsCard.setOnClickListener(v -> {
            serviceFragment = new ServiceFragment();

            //Puts the selected operator's data into the bundle
            bundle.putString("operatorKey", operatorKeys.get(selectedPosition));
            bundle.putInt("operatorColor", operatorColors.get(selectedPosition));
            // The SMS remainder is taken the same way and sent under smsQoldiq.
            bundle.putString("smsQoldiq", operators.size() == 0 ? "" : operators.get(OPERATOR_INDEX[selectedPosition]).getSmsQoldiq());
            bundle.putInt("position", selectedPosition);
            bundle.putString("url", "sms");

            //Passes the bundle to the fragment as its arguments
            serviceFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, serviceFragment);
            transaction.addToBackStack(serviceFragment.toString());
            transaction.commit();
        });

        tarifCard.setOnClickListener(v -> {
            tarifFragment = new TarifFragment();

            //Puts the selected operator's data into the bundle
            bundle.putString("operatorKey", operatorKeys.get(selectedPosition));
            // The tariff page gets only the key and colour.
            bundle.putInt("operatorColor", operatorColors.get(selectedPosition));

            //Passes the bundle to the fragment as its arguments
            tarifFragment.setArguments(bundle);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, tarifFragment);
            transaction.addToBackStack(tarifFragment.toString());
            transaction.commit();
        });

        // Binds the pager adapter to a listener that refers back to this fragment.
        pagerAdapter.setOnSliderListener(new FragmentPageListener(this));

        return view;
    }

    /**
     * Builds five sliders in wheel order with fixed company names and drawables, taking
     * descriptions in three languages from operators at indexes 2, 0, 1, 3 and 4, the same mapping
     * as OPERATOR_INDEX. It returns a new list; callers copy it into sliders. operators must hold
     * at least five entries, otherwise get throws IndexOutOfBoundsException.
     */
    public final AbstractList<SliderData> buildSliders() {
        AbstractList<SliderData> sliders = new ArrayList<>();
        sliders.add(new SliderData("UZMOBILE", R.drawable.circle_uzmobile, operators.get(2).getDescription(), operators.get(2).getDescriptionRu(), operators.get(2).getDescriptionKr()));
        sliders.add(new SliderData("UMS", R.drawable.circle_ums, operators.get(0).getDescription(), operators.get(0).getDescriptionRu(), operators.get(0).getDescriptionKr()));
        sliders.add(new SliderData("UCELL", R.drawable.circle_ucell, operators.get(1).getDescription(), operators.get(1).getDescriptionRu(), operators.get(1).getDescriptionKr()));
        sliders.add(new SliderData("BEELINE", R.drawable.circle_beeline, operators.get(3).getDescription(), operators.get(3).getDescriptionRu(), operators.get(3).getDescriptionKr()));
        sliders.add(new SliderData("PERFECTUM", R.drawable.circle_perfectum, operators.get(4).getDescription(), operators.get(4).getDescriptionRu(), operators.get(4).getDescriptionKr()));
        return sliders;
    }

    /**
     * Maps a company name to its slider position, which is also its index in operatorColors. It
     * paints all six cards, tints the top image with that colour and shows that slider's
     * description. For example, BEELINE gives position 3 and operatorColors.get(3). An unknown
     * name returns before any view changes.
     */
    public final void highlightOperator(String id) {
        Integer color;
        int position = 0;
        if (id.equals("UMS")) {
            color = operatorColors.get(1);
            position = 1;
        } else if (id.equals("UCELL")) {
            color = operatorColors.get(2);
            position = 2;
        } else if (id.equals("UZMOBILE")) {
            color = operatorColors.get(0);
            position = 0;
        } else if (id.equals("BEELINE")) {
            color = operatorColors.get(3);
            position = 3;
        } else if (id.equals("PERFECTUM")) {
            color = operatorColors.get(4);
            position = 4;
        } else
            return;
        networkCard.setCardBackgroundColor(color);
        ussdCard.setCardBackgroundColor(color);
        tarifCard.setCardBackgroundColor(color);
        serviceCard.setCardBackgroundColor(color);
        smsCard.setCardBackgroundColor(color);
        minuteCard.setCardBackgroundColor(color);
        topImage.setColorFilter(color);
        // sliders is filled by the time this runs from a tap, because the wheel adapter is set
        // only after buildSliders has run.
        descText.setText(sliders.get(position).getDescByLang(language));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so the pager adapter and the five keys and colours
        // exist when the views and click listeners are set up.
        super.onCreate(savedInstanceState);

        //Creates a pager adapter with the given sliders list
        pagerAdapter = new SliderPagerAdapter(getActivity().getSupportFragmentManager(), sliders);
        // The entries are added in the slider order of buildSliders, so index i of operatorKeys
        // and operatorColors belongs to slider i.
        operatorKeys.add("-LD1_Q-u9Bh0PCVFpOeZ");
        operatorColors.add(getResources().getColor(R.color.uzmobile2));
        operatorKeys.add("-LD1_AaERV74AKKEIEsF");
        operatorColors.add(getResources().getColor(R.color.red2));
        operatorKeys.add("-LD1_K8RMsZJnkV2PwC-");
        operatorColors.add(getResources().getColor(R.color.ucell2));
        operatorKeys.add("-LD1_XsYwmNJE5jtC3VM");
        operatorColors.add(getResources().getColor(R.color.beeline2));
        operatorKeys.add("asdsaSAdasd");
        operatorColors.add(getResources().getColor(R.color.perfectum2));

    }


    @Override
    public void onResume() {
        super.onResume();
        // The language is re-read on every resume, so a change made on another screen shows when
        // the user comes back.
        language = PrefStore.getInstance(getContext()).getLang();
        // The card labels are reloaded from resources so they follow the current locale.
        networkText.setText(getResources().getString(R.string.internet_paketlar));
        ussdText.setText(getResources().getString(R.string.ussd_kodlar));
        tarifText.setText(getResources().getString(R.string.tarif_rejalari));
        serviceText.setText(getResources().getString(R.string.xizmatlar));
        smsText.setText(getResources().getString(R.string.sms_to_plamlar));
        minuteText.setText(getResources().getString(R.string.daqiqa));

        // sliders is rebuilt from the stored operators to pick up the new language. Before the
        // first data change operators is empty and sliders stays empty. selectedPosition keeps the
        // chosen operator's description on screen.
        sliders.clear();
        if(operators.size() > 0) {
            sliders.addAll(buildSliders());
            descText.setText(sliders.get(selectedPosition).getDescByLang(language));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops Firebase callbacks that would otherwise update the wheel and texts of a destroyed
        // view.
        operatorsRef.removeEventListener(dataListener);
    }
}
