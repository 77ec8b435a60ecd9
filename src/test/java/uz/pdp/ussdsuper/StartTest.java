/*
 * Checks the start-up flow of the splash, language and operator screens by building each activity
 * under Robolectric, driving it and asserting on the private "sharedPref" file, on PrefStore
 * values and on the class of the next started activity. The splash tests look for the next screen
 * only after an 1100 ms wait. The second splash case also covers having no active network with the
 * "data" flag cleared, where a toast is expected and nothing starts.
 */
package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefStore;
import uz.pdp.ussdsuper.activities.LangActivity;
import uz.pdp.ussdsuper.activities.MainActivity;
import uz.pdp.ussdsuper.activities.SignActivity;
import uz.pdp.ussdsuper.activities.SplashActivity;

/**
 * The splash screen, the language choice and the operator choice.
 */
public class StartTest extends AppTest {

    /**
     * The tests seed and read the "data" and "app1" flags in this file.
     */
    private static SharedPreferences shared() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    /**
     * A null from nextStarted() would throw here, so a test that expects no start calls
     * nextStarted() directly.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunGoesOnToLanguageChoice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With "app1" unset the splash should lead to the language screen and leave "data" true.
        idleFor(1100);
        assertEquals(LangActivity.class.getName(), started());
        assertTrue(shared().getBoolean("data", false));
    }

    @Test
    public void splashGoesToSignInOnceALanguageIsChosenAndClosesOfflineWithoutData() {
        // commit() writes synchronously, so the splash built next already sees that a language was
        // chosen and goes to SignActivity instead of LangActivity.
        shared().edit().putBoolean("app1", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(1100);
        assertEquals(SignActivity.class.getName(), started());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on there is no active network.
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // "data" is cleared only after the second splash is built and idled, and before the wait.
        // With no network as well, the splash must show the expected toast, finish and start
        // nothing.
        shared().edit().putBoolean("data", false).commit();
        idleFor(1100);
        assertEquals("Ma'lumotlarni yuklash uchun internetni yoqing!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void languageButtonsStoreTheirCodes() {
        LangActivity lang = Robolectric.buildActivity(LangActivity.class).setup().get();
        // The test pins the codes as they stand: the kr button stores "uz" and the uz button
        // stores "en". Either click also sets "app1", starts SignActivity and finishes the screen.
        lang.findViewById(R.id.kr).performClick();
        assertEquals("uz", PrefStore.getInstance(lang).getLang());
        assertTrue(shared().getBoolean("app1", false));
        assertEquals(SignActivity.class.getName(), started());
        assertTrue(lang.isFinishing());

        Robolectric.buildActivity(LangActivity.class).setup().get().findViewById(R.id.uz).performClick();
        assertEquals("en", PrefStore.getInstance(lang).getLang());
    }

    @Test
    public void operatorChoiceShowsOnFirstRunAndIsSkippedOnceStored() {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // With no operator stored, the operator screen stays open.
        assertFalse(sign.isFinishing());
        sign.ucellButton.performClick();
        assertEquals("ucell", PrefStore.getInstance(sign).prefs.getString("operator", ""));
        assertEquals(MainActivity.class.getName(), started());

        // With "ucell" now stored, a new operator screen finishes at once and starts MainActivity
        // again.
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), started());
    }
}
