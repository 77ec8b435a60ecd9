/*
 * Builds adapters directly on hand-made model lists and checks that each constructor sorts its
 * list in place by order, compared as numbers. It also checks that the pager adapters sort their
 * tabs while keeping each tab with the page built for it, even when one order is null. The last
 * two tests start the app with the uz or ru setting and compare row, tab, news and about texts,
 * where some rows show translated text and others keep their default.
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.ContactAdapter;
import app.adapters.NetworkAdapter;
import app.adapters.NetworkPagerAdapter;
import app.adapters.ServiceAdapter;
import app.adapters.ServicePagerAdapter;
import app.adapters.TariffAdapter;
import app.adapters.UssdAdapter;
import app.operator.fragments.NetworkFragment;
import app.operator.fragments.UssdFragment;
import app.prefs.PrefStore;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.models.ContactData;
import uz.pdp.ussdsuper.models.NetworkData;
import uz.pdp.ussdsuper.models.NetworkPagerData;
import uz.pdp.ussdsuper.models.ServiceData;
import uz.pdp.ussdsuper.models.ServicePagerData;
import uz.pdp.ussdsuper.models.TarifData;
import uz.pdp.ussdsuper.models.UssdData;

/**
 * The rules the list screens rest on: order, tab pairing and language fallbacks.
 */
public class RulesTest extends AppTest {

    /**
     * Descending, with "10" first: a string sort would give "1", "10", "2", so only a numeric
     * comparison yields 1, 2, 10.
     */
    private static final List<String> ORDERS = Arrays.asList("10", "2", "1");

    @Test
    public void adaptersSortRowsByNumericOrder() {
        ArrayList<UssdData> ussds = new ArrayList<>();
        ArrayList<ContactData> contacts = new ArrayList<>();
        ArrayList<TarifData> tariffs = new ArrayList<>();
        ArrayList<NetworkPagerData> packages = new ArrayList<>();
        ArrayList<ServicePagerData> services = new ArrayList<>();
        for (String order : ORDERS) {
            // Rows differ only in their order, and the other fields are fixed or null, so the
            // checks below see nothing but the sort.
            ussds.add(new UssdData(order, null, null, "-", order));
            contacts.add(new ContactData(order, null, null, "-", order));
            tariffs.add(new TarifData(null, order, null, null, null, null, null, "-", order));
            NetworkPagerData pack = new NetworkPagerData();
            pack.setOrder(order);
            packages.add(pack);
            services.add(new ServicePagerData(null, null, null, order, null, null, "-", order));
        }
        // The adapters themselves are thrown away. They are built only so their constructors
        // reorder the lists passed in, which the loop below then reads.
        new UssdAdapter(ussds, 0);
        new ContactAdapter(contacts, 0, RuntimeEnvironment.getApplication());
        new TariffAdapter(tariffs, 0, RuntimeEnvironment.getApplication());
        new NetworkAdapter(packages, 0);
        new ServiceAdapter(services, 0, 0, "services");
        for (int i = 0; i < 3; i++) {
            String expected = Arrays.asList("1", "2", "10").get(i);
            assertEquals(expected, ussds.get(i).getOrder());
            assertEquals(expected, contacts.get(i).getOrder());
            assertEquals(expected, tariffs.get(i).getOrder());
            assertEquals(expected, packages.get(i).getOrder());
            assertEquals(expected, services.get(i).getOrder());
        }
    }

    @Test
    public void pagerAdaptersSortTabsAndKeepEachWithItsPage() {
        // Tab i and page i are built from the same order: the title is "tab" + order and the page
        // colour is the order itself. After sorting, a title whose number matches its page's
        // colour shows the pair moved together.
        NetworkPagerAdapter network = networkPager(ORDERS);
        ServicePagerAdapter service = servicePager(ORDERS);
        for (int i = 0; i < 3; i++) {
            String expected = Arrays.asList("1", "2", "10").get(i);
            assertEquals("tab" + expected, network.getPageTitle(i));
            // Network pages hold their colour in textColor, service pages in color.
            assertEquals(Integer.valueOf(expected), network.adapters.get(i).textColor);
            assertEquals("tab" + expected, service.getPageTitle(i));
            assertEquals(Integer.valueOf(expected), service.adapters.get(i).color);
        }

        // A tab with no order, before a smaller order: no tab is lost or repeated.
        List<String> unordered = Arrays.asList("2", null, "1");
        // Only set equality is checked, because where the null order lands is not asserted. Three
        // distinct "title colour" strings mean each tab appears once, next to its own page.
        network = networkPager(unordered);
        service = servicePager(unordered);
        Set<String> networkTabs = new HashSet<>();
        Set<String> serviceTabs = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            networkTabs.add(network.getPageTitle(i) + " " + network.adapters.get(i).textColor);
            serviceTabs.add(service.getPageTitle(i) + " " + service.adapters.get(i).color);
        }
        // "tabnull" comes from concatenating a null order, and its page colour is 0 from the
        // helpers' null branch.
        Set<String> all = new HashSet<>(Arrays.asList("tab2 2", "tabnull 0", "tab1 1"));
        assertEquals(all, networkTabs);
        assertEquals(all, serviceTabs);
    }

    /** Tabs named "tab" + order, each page's colour its order (0 for none). */
    private static NetworkPagerAdapter networkPager(List<String> orders) {
        ArrayList<NetworkData> tabs = new ArrayList<>();
        ArrayList<NetworkAdapter> pages = new ArrayList<>();
        for (String order : orders) {
            tabs.add(new NetworkData("tab" + order, null, null, order));
            // A null order becomes colour 0; any other order is parsed as an integer, so a
            // non-numeric order would throw here.
            pages.add(new NetworkAdapter(new ArrayList<>(), order == null ? 0 : Integer.valueOf(order)));
        }
        return new NetworkPagerAdapter(RuntimeEnvironment.getApplication(), null, pages, tabs);
    }

    /**
     * Same pairing as networkPager, with each page built as an "sms" service adapter and a second
     * colour of 0.
     */
    private static ServicePagerAdapter servicePager(List<String> orders) {
        ArrayList<ServiceData> tabs = new ArrayList<>();
        ArrayList<ServiceAdapter> pages = new ArrayList<>();
        for (String order : orders) {
            tabs.add(new ServiceData("tab" + order, null, null, order));
            pages.add(new ServiceAdapter(new ArrayList<>(), order == null ? 0 : Integer.valueOf(order), 0, "sms"));
        }
        return new ServicePagerAdapter(RuntimeEnvironment.getApplication(), null, pages, tabs);
    }

    @Test
    public void uzTakesKrTextsAndANullOneKeepsTheDefault() {
        // The language is stored before the activity is built, so MainActivity reads "uz" from its
        // first screen.
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).setLang("uz");
        MainActivity activity = startMain();
        tap(activity, R.id.ussd);
        RecyclerView codes = ((UssdFragment) top(activity)).recyclerView;
        // The first code shows its translated name while the second keeps its default English
        // name.
        assertEquals("Birinchi", text(row(codes, 0), R.id.ussd_name));
        assertEquals("Second", text(row(codes, 1), R.id.ussd_name));

        // Back returns to the home screen before the next card is tapped.
        activity.onBackPressed();
        tap(activity, R.id.network);
        NetworkFragment network = (NetworkFragment) top(activity);
        // Lets the tab layout and pager lay out before their texts are read.
        idleFor(100);
        assertEquals("Daily", network.tabs.getTabAt(0).getText().toString());
        RecyclerView packages = network.pager.findViewById(R.id.list);
        // Rows are read after sorting: the second package shows translated text, while the first
        // and the tab title keep their defaults.
        assertEquals("Kunlik 1GB", text(row(packages, 1), R.id.name));
        assertEquals("D 500MB", text(row(packages, 0), R.id.name));
    }

    @Test
    public void ruTakesRuTextsAndLinks() {
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).setLang("ru");
        MainActivity activity = startMain();
        tap(activity, R.id.ussd);
        RecyclerView codes = ((UssdFragment) top(activity)).recyclerView;
        // Under ru the first code keeps its default name and the second shows its translation, the
        // reverse of the uz case.
        assertEquals("First", text(row(codes, 0), R.id.ussd_name));
        assertEquals("Vtoroy", text(row(codes, 1), R.id.ussd_name));

        activity.onBackPressed();
        tap(activity, R.id.news);
        RecyclerView news = ((app.operator.fragments.NewsFragment) top(activity)).list;
        assertEquals("Novoe", text(row(news, 0), R.id.name));
        // The second news row's dialog opens the ru link through its positive button, and the
        // about dialog shows the ru text.
        row(news, 1).performClick();
        assertEquals("https://example.com/ru/9", press(dialog(), DialogInterface.BUTTON_POSITIVE).getDataString());
        activity.navigationView.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals("O prilozhenii", message(dialog()));
    }
}
