/*
 * Walks through each home card's screen for the operator selected at start: USSD codes, internet
 * packages, SMS and minute services, tariffs, contacts and news. It checks row order, the detail
 * dialogs and the intents their buttons start. Dial intents show '#' as %23, as Dialer encodes it.
 * The last test checks that a screen popped before its data is delivered never gets an adapter.
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Collections;

import app.operator.fragments.ContactFragment;
import app.operator.fragments.NetworkFragment;
import app.operator.fragments.NewsFragment;
import app.operator.fragments.ServiceFragment;
import app.operator.fragments.TarifFragment;
import app.operator.fragments.UssdFragment;
import uz.pdp.ussdsuper.activities.MainActivity;

/**
 * The home cards, the operator contacts and the news, for UZMOBILE (selected at start).
 */
public class ScreensTest extends AppTest {

    @Test
    public void ussdCodesAreSortedAndADashCodeHasNoDialButton() {
        MainActivity activity = startMain();
        tap(activity, R.id.ussd);
        RecyclerView list = ((UssdFragment) top(activity)).recyclerView;

        assertEquals("First", text(row(list, 0), R.id.ussd_name));
        assertEquals("Second", text(row(list, 1), R.id.ussd_name));
        // The third row, whose code is a dash, opens its dialog with the positive button hidden.
        // The first row's dialog shows its name and dials its code.
        row(list, 2).performClick();
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        row(list, 0).performClick();
        assertEquals("First", message(dialog()));
        assertEquals("tel:*311%23", press(dialog(), DialogInterface.BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void internetPackagesShowTabsPackagesInfoAndCheck() {
        MainActivity activity = startMain();
        tap(activity, R.id.network);
        NetworkFragment network = (NetworkFragment) top(activity);
        // Gives the tabs and pager time to lay out before tab texts and rows are read.
        idleFor(100);

        assertEquals("Daily", network.tabs.getTabAt(0).getText().toString());
        assertEquals("Monthly", network.tabs.getTabAt(1).getText().toString());
        // The tab strip's background must be created from the selected operator's drawable.
        assertEquals(R.drawable.network_tab_bg_uzmobile, shadowOf(network.tabs.getBackground()).getCreatedFromResId());
        RecyclerView list = network.pager.findViewById(R.id.list);
        assertEquals("D 500MB", text(row(list, 0), R.id.name));
        row(list, 1).performClick();
        assertEquals("D 1GB", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog body is three labelled lines, each ending in "\n": price, traffic and
        // duration, taken from the package.
        assertEquals(activity.getString(R.string.to_plam_narxi) + " 5000\n" + activity.getString(R.string.berilgan_trafik_hajmi)
                + " 1 GB\n" + activity.getString(R.string.amal_qilish_muddati) + " 1\n",
                text(dialog().findViewById(R.id.btn).getRootView(), R.id.text));
        dialog().findViewById(R.id.btn).performClick();
        assertEquals("tel:*305*1%23", nextStarted().getDataString());
        dialog().dismiss();

        // The activity's info button shows the current tab's info text. The check button then
        // dials the screen's remainder code.
        activity.infoButton.performClick();
        assertEquals("Daily info", message(dialog()));
        dialog().dismiss();
        network.checkButton.performClick();
        assertEquals("tel:*302%23", nextStarted().getDataString());
        // After back, the fragment manager must hold only the home fragment, so the pushed screen
        // is removed, not kept.
        activity.onBackPressed();
        idle();
        assertEquals(Collections.singletonList(activity.mainFragment), activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void checkButtonDialsTheRemainderForSmsAndMinutesOnly() {
        MainActivity activity = startMain();
        tap(activity, R.id.sms);
        ServiceFragment sms = (ServiceFragment) top(activity);
        assertEquals(activity.getString(R.string.sms_qoldig_ini_tekshirish), sms.callButton.getText().toString());
        // The SMS screen's call button shows the SMS remainder label and dials a code, while a
        // row's dialog button dials that row's own code.
        sms.callButton.performClick();
        assertEquals("tel:*303%23", nextStarted().getDataString());
        RecyclerView list = sms.pager.findViewById(R.id.list);
        row(list, 0).performClick();
        dialog().findViewById(R.id.btn).performClick();
        assertEquals("tel:*309%23", nextStarted().getDataString());
        dialog().dismiss();

        activity.onBackPressed();
        idle();
        assertEquals(Collections.singletonList(activity.mainFragment), activity.getSupportFragmentManager().getFragments());
        // The call button is hidden for the service card and shown for the minutes card. After
        // wheel position 4 is picked, the minutes card hides it again, so its visibility depends
        // on both the screen and the operator.
        tap(activity, R.id.service);
        assertEquals(View.GONE, ((ServiceFragment) top(activity)).callButton.getVisibility());
        activity.onBackPressed();
        tap(activity, R.id.daqiqa);
        assertEquals(View.VISIBLE, ((ServiceFragment) top(activity)).callButton.getVisibility());
        activity.onBackPressed();
        idle();
        WheelTest.pick(activity, 4);
        tap(activity, R.id.daqiqa);
        assertEquals(View.GONE, ((ServiceFragment) top(activity)).callButton.getVisibility());
    }

    @Test
    public void tariffsShowTheirImageDialAndShowTheirDetails() throws InterruptedException {
        MainActivity activity = startMain();
        tap(activity, R.id.tarif);
        RecyclerView list = ((TarifFragment) top(activity)).recyclerView;

        assertEquals("Mini", text(row(list, 0), R.id.tarif_name));
        ImageView image = row(list, 0).findViewById(R.id.img);
        // The image arrives off the main looper, so each round lets 20 ms of real time and 20 ms
        // of looper time pass, up to 100 rounds, until the drawable matches.
        for (int i = 0; i < 100 && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.uzmobile; i++) {
            Thread.sleep(20);
            idleFor(20);
        }
        assertEquals(R.drawable.uzmobile, shadowOf(image.getDrawable()).getCreatedFromResId());
        row(list, 1).performClick();
        AlertDialog tariff = dialog();
        assertEquals("Max", text(tariff.findViewById(R.id.change_tarif).getRootView(), R.id.title));
        // In the tariff dialog, the change button dials the tariff's code, and the positive button
        // opens a second dialog with the tariff's details.
        tariff.findViewById(R.id.change_tarif).performClick();
        assertEquals("tel:*307%23", nextStarted().getDataString());
        tariff.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Max details", message(dialog()));
    }

    @Test
    public void contactsCallTheirNumberButNotADash() {
        MainActivity activity = startMain();
        tap(activity, R.id.operator);
        RecyclerView list = ((ContactFragment) top(activity)).recyclerView;

        assertEquals("Office", text(row(list, 1), R.id.name));
        // A contact whose number is a dash gets no call button, and the first contact's positive
        // button calls its number as a tel: URI.
        row(list, 1).performClick();
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        row(list, 0).performClick();
        assertEquals("tel:+998712000000", press(dialog(), DialogInterface.BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void newsShowsTheOperatorsItemsNewestFirstAndOpensTheLink() {
        MainActivity activity = startMain();
        tap(activity, R.id.news);
        RecyclerView list = ((NewsFragment) top(activity)).list;

        // Only the selected operator's two items are listed, the newer one first, and the positive
        // button opens the item's link with ACTION_VIEW.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New", text(row(list, 0), R.id.name));
        assertEquals("Old", text(row(list, 1), R.id.name));
        row(list, 0).performClick();
        assertEquals("new news", message(dialog()));
        Intent link = press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/10", link.getDataString());
    }

    @Test
    public void aScreenLeftBeforeItsDataArrivesIsNotFilled() {
        MainActivity activity = startMain();
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (int card : new int[]{R.id.ussd, R.id.network, R.id.sms, R.id.tarif, R.id.operator, R.id.news}) {
            activity.findViewById(card).performClick();
            // Running the add and the pop synchronously, before idle(), makes the screen leave
            // before any posted data delivery can run.
            fragments.executePendingTransactions();
            Fragment screen = top(activity);
            activity.onBackPressed();
            fragments.executePendingTransactions();
            idle();
            // Network and service screens hold their data in pagerAdapter; the other screens hold
            // it in their list's adapter.
            Object filled = screen instanceof UssdFragment ? ((UssdFragment) screen).recyclerView.getAdapter()
                    : screen instanceof NetworkFragment ? ((NetworkFragment) screen).pagerAdapter
                    : screen instanceof ServiceFragment ? ((ServiceFragment) screen).pagerAdapter
                    : screen instanceof TarifFragment ? ((TarifFragment) screen).recyclerView.getAdapter()
                    : screen instanceof ContactFragment ? ((ContactFragment) screen).recyclerView.getAdapter()
                    : ((NewsFragment) screen).list.getAdapter();
            // The class name is the failure message, so a failure shows which screen was filled
            // after it had been left.
            assertNull(screen.getClass().getSimpleName(), filled);
        }
    }
}
