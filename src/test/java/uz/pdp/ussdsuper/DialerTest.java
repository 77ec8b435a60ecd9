/*
 * Registers two enabled phone accounts on the Robolectric TelecomManager, then taps the balance
 * card and checks that Dialer asks which SIM to use instead of calling at once. Picking the second
 * row must start one ACTION_CALL that carries that row's account handle, and the chooser must
 * close.
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.PhoneAccountBuilder;
import org.robolectric.shadows.ShadowDialog;

import uz.pdp.ussdsuper.activities.MainActivity;

/**
 * With two SIMs that can call, the user picks the one that dials.
 */
public class DialerTest extends AppTest {

    @Test
    public void twoSimsAskWhichOneAndCallThroughIt() {
        MainActivity activity = startMain();
        TelecomManager telecom = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle[] sims = new PhoneAccountHandle[2];
        for (int i = 0; i < 2; i++) {
            // Both handles point at the app's own activity and differ only by id; their labels
            // "SIM 1" and "SIM 2" are non-null, so Dialer shows them as the row texts.
            sims[i] = new PhoneAccountHandle(new ComponentName(activity, MainActivity.class), "sim" + i);
            telecom.registerPhoneAccount(new PhoneAccountBuilder(sims[i], "SIM " + (i + 1)).setIsEnabled(true).build());
        }

        tap(activity, R.id.balans);
        // With two accounts Dialer only shows the chooser, so nothing has been started yet.
        assertNull(nextStarted());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dialer sets the RecyclerView as the dialog's view without an id, so the list is reached
        // through the parent of a row's view.
        RecyclerView slots = (RecyclerView) choice.findViewById(R.id.parent).getParent();
        assertEquals("SIM 1", text(row(slots, 0), R.id.text));
        row(slots, 1).performClick();
        Intent call = nextStarted();

        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*300%23", call.getDataString());
        // This holds only if the accounts come back in the order they were registered, since row 1
        // maps to accounts.get(1).
        assertEquals(sims[1], call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
        assertFalse(choice.isShowing());
    }
}
