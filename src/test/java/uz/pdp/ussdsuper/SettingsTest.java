/*
 * Stores ru, opens SettingsActivity from the main screen's settings tap, switches to the kr button
 * and saves. It then resumes MainActivity and checks that its texts, drawer menu, home fragment
 * labels and drawer header now follow the stored "uz".
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.prefs.PrefStore;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.activities.SettingsActivity;

/**
 * The language set in SettingsActivity shows on MainActivity's return.
 */
public class SettingsTest extends AppTest {

    @Test
    public void savedLanguageRelabelsTheMainScreen() {
        // Storing "ru" first lets the test check that the settings screen opens with the ru button
        // checked.
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).setLang("ru");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = main.get();
        tap(activity, R.id.settings);
        Intent open = nextStarted();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric does not launch the started intent by itself, so the settings activity is
        // built from the intent that main started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertTrue(settings.ruButton.isChecked());
        // The kr button is saved as the code "uz", and saving finishes the settings screen.
        settings.krButton.performClick();
        settings.saveButton.performClick();
        assertEquals("uz", PrefStore.getInstance(settings).getLang());
        assertTrue(settings.isFinishing());

        // Pausing and then resuming the same instance, as when settings closes, must relabel the
        // main screen without recreating it.
        main.pause().resume();
        idle();
        assertEquals("Созламалар", activity.settingsText.getText().toString());
        assertEquals("Telegram канал", activity.navigationView.getMenu().getItem(0).getTitle().toString());
        assertEquals("USSD кодлар", activity.mainFragment.ussdText.getText().toString());
        TextView headerDesc = activity.navigationView.getHeaderView(0).findViewById(R.id.desc);
        // The drawer header's description changes to the selected operator's kr text.
        assertEquals("UZMOBILE kr", headerDesc.getText().toString());
    }
}
