/*
 * Drives the home screen's operator wheel by dispatching a down and up touch pair in the direction
 * of a chosen item. It then checks the colours, texts and news count that the home fragment,
 * toolbar and drawer header show for that operator. Item positions are counted among five,
 * clockwise from the top, to match the angles the wheel computes for its items.
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;

import app.operator.fragments.HomeFragment;
import app.operator.fragments.UssdFragment;
import uz.pdp.ussdsuper.activities.MainActivity;

/**
 * Picking an operator on the home wheel.
 */
public class WheelTest extends AppTest {

    /** Taps the wheel's item at position, placed clockwise from the top among five. */
    public static void pick(MainActivity activity, int position) {
        touch(activity, position);
        idleFor(300);
    }

    /** The tap alone: what it posts (the database's deliveries among them) has not run yet. */
    public static void touch(MainActivity activity, int position) {
        HomeFragment home = activity.mainFragment;
        // This is the wheel's own item angle with a count of 5. For example, position 2 gives -π/2
        // + 4π/5 = 3π/10, which is 54° below the right-hand horizontal, since screen y grows
        // downward.
        double angle = -Math.PI / 2 + 2 * Math.PI * position / 5;
        // Only the direction from the centre decides the pick, so 40 px from the centre works for
        // any view size. Position 0 lands at (width/2, height/2 − 40).
        float x = (float) (home.wheelView.getWidth() / 2 + 40 * Math.cos(angle));
        float y = (float) (home.wheelView.getHeight() / 2 + 40 * Math.sin(angle));
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp. The wheel picks only on the up event, and the down
        // event before it makes the pair a complete tap.
        home.wheelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.wheelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickingUcellRestylesHomeToolbarAndDrawer() {
        MainActivity activity = startMain();
        HomeFragment home = activity.mainFragment;
        // Before any pick the news count is 2, and picking position 2 must bring it down to 0.
        assertEquals(Integer.valueOf(2), activity.newsCount);
        pick(activity, 2);

        assertEquals(2, home.selectedPosition);
        assertEquals(Integer.valueOf(0), activity.newsCount);
        int ucell2 = activity.getResources().getColor(R.color.ucell2);
        // All six home cards must take the ucell2 colour. The toolbar and currentColor take
        // ucell3, and the drawer header background takes ucell.
        for (CardView card : new CardView[]{home.ussdCard, home.networkCard, home.tarifCard, home.serviceCard, home.smsCard, home.minuteCard}) {
            assertEquals(ucell2, card.getCardBackgroundColor().getDefaultColor());
        }
        assertNotNull(home.topImage.getColorFilter());
        assertEquals("UCELL desc", home.descText.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.ucell3), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.ucell3), activity.currentColor);
        TextView headerDesc = activity.navigationView.getHeaderView(0).findViewById(R.id.desc);
        assertEquals(activity.getString(R.string.ucell_description), headerDesc.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.ucell),
                ((ColorDrawable) activity.navigationView.getHeaderView(0).getBackground()).getColor());

        // Opening the USSD section after the pick must pass that operator's key in the fragment
        // arguments and list one entry.
        tap(activity, R.id.ussd);
        UssdFragment ussd = (UssdFragment) top(activity);
        assertEquals("-LD1_K8RMsZJnkV2PwC-", ussd.getArguments().getString("operatorKey"));
        assertEquals(1, ussd.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pickingPerfectumAfterUmsShowsPerfectumsHeaderText() {
        MainActivity activity = startMain();
        // The header view is fetched before the picks, so the later assertion checks that this
        // same view is updated in place.
        TextView headerDesc = activity.navigationView.getHeaderView(0).findViewById(R.id.desc);
        // Position 1 is picked first, so the pick of position 4 must replace the header text left
        // by the first pick.
        pick(activity, 1);
        pick(activity, 4);

        assertEquals(4, activity.mainFragment.selectedPosition);
        assertEquals("PERFECTUM desc", activity.mainFragment.descText.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.perfectum3), activity.currentColor);
        assertEquals(activity.getString(R.string.perfectum_description), headerDesc.getText().toString());
    }
}
