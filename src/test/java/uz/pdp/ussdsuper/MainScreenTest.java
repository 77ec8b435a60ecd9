/*
 * Exercises MainActivity's bottom-bar dial shortcuts, its drawer and toolbar links, the back
 * button, and its behaviour across recreation and destruction. Each test starts from startMain or
 * its own ActivityController and reads what was started through nextStarted. The dial tests check
 * that codes follow the operator selected on the wheel. The last test checks that a destroyed
 * activity keeps the values it had.
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.operator.fragments.HomeFragment;
import app.operator.fragments.NetworkFragment;
import uz.pdp.ussdsuper.activities.MainActivity;

/**
 * MainActivity: the bottom bar's balance and traffic, the drawer and toolbar links, and back.
 */
public class MainScreenTest extends AppTest {

    @Test
    public void balanceAndTrafficDialTheSelectedOperatorsOwnCodes() {
        MainActivity activity = startMain();
        tap(activity, R.id.balans);
        assertEquals("tel:*300%23", nextStarted().getDataString());

        // After position 2 is picked on the wheel, both the traffic card and the internet screen's
        // check button dial the same new code, so both read the current selection.
        WheelTest.pick(activity, 2);
        tap(activity, R.id.trafik);
        assertEquals("tel:*202%23", nextStarted().getDataString());
        tap(activity, R.id.network);
        ((NetworkFragment) top(activity)).checkButton.performClick();
        assertEquals("tel:*202%23", nextStarted().getDataString());

        // With no balance codes left, a tap must start nothing and must not throw.
        activity.balansUssds.clear();
        tap(activity, R.id.balans);
        assertNull(nextStarted());
    }

    @Test
    public void drawerAndToolbarLinksUseTheBokPanel() {
        MainActivity activity = startMain();
        // performIdentifierAction runs the drawer's item handler as a tap would, so the drawer
        // item and the toolbar button can be checked against the same link.
        activity.navigationView.getMenu().performIdentifierAction(R.id.telegram, 0);
        assertEquals("https://t.me/test_channel", nextStarted().getDataString());
        tap(activity, R.id.telegram);
        assertEquals("https://t.me/test_channel", nextStarted().getDataString());

        activity.navigationView.getMenu().performIdentifierAction(R.id.boglanish, 0);
        assertEquals("Email:help@example.com", message(dialog()));
        assertEquals("mailto:help@example.com", press(dialog(), DialogInterface.BUTTON_POSITIVE).getDataString());

        // The share intent is a chooser, and the text it sends is carried by the intent wrapped in
        // EXTRA_INTENT.
        activity.navigationView.getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=uz.pdp.ussdsuper",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        activity.navigationView.getMenu().performIdentifierAction(R.id.baholash, 0);
        assertEquals("market://details?id=uz.pdp.ussdsuper", nextStarted().getDataString());

        activity.navigationView.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals("About text", message(dialog()));
        tap(activity, R.id.pdp);
        assertEquals("https://t.me/ExampleChannel", nextStarted().getDataString());

        // With the menu data cleared, the drawer action still reports the item as handled but
        // opens nothing.
        activity.menuItems.clear();
        assertTrue(activity.navigationView.getMenu().performIdentifierAction(R.id.telegram, 0));
        idle();
        assertNull(nextStarted());
    }

    @Test
    public void backPopsAScreenThenAsksBeforeExiting() {
        MainActivity activity = startMain();
        tap(activity, R.id.news);
        activity.onBackPressed();
        idle();
        // One back from a pushed screen pops it and leaves the home fragment on top.
        assertSame(activity.mainFragment, top(activity));

        // Back on the home screen only shows the exit toast. After 2100 ms that press has lapsed,
        // so the next press again just re-arms. A press 500 ms later falls inside the window and
        // finishes the activity, so the window lies between 500 and 2100 ms.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.ask_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        idleFor(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idleFor(500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterRecreationTheHomeFragmentIsKeptAndTapsWork() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Two recreations in a row check that the kept home fragment is re-added, that the static
        // slider listener points at the new activity instance, and that the balance tap still
        // dials.
        for (int i = 0; i < 2; i++) {
            controller.recreate();
            idle();
            MainActivity activity = controller.get();
            assertTrue(activity.mainFragment.isAdded());
            assertSame(activity.mainFragment, top(activity));
            assertSame(activity, HomeFragment.sliderListener);
            tap(activity, R.id.balans);
            assertEquals("tel:*300%23", nextStarted().getDataString());
        }
    }

    @Test
    public void aDestroyedMainScreenTakesNoLateDeliveries() {
        // The activity is created and started but never resumed, and it is destroyed before idle()
        // runs what was posted, so any late delivery must leave its lists empty and newsCount
        // null.
        ActivityController<MainActivity> unseen = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity closed = unseen.get();
        unseen.pause().stop().destroy();
        idle();
        assertTrue(closed.operators.isEmpty());
        assertTrue(closed.menuItems.isEmpty());
        assertNull(closed.newsCount);
        assertTrue(closed.mainFragment.operators.isEmpty());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        // Both touches happen while the activity is live. After destroy and idle, newsCount must
        // still be 2, so nothing run afterwards changes the destroyed activity.
        WheelTest.touch(activity, 2);
        WheelTest.touch(activity, 1);
        controller.pause().stop().destroy();
        idle();
        assertEquals(Integer.valueOf(2), activity.newsCount);
    }
}
