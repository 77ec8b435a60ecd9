package uz.pdp.ussdsuper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import uz.pdp.ussdsuper.activities.LangActivity;
import uz.pdp.ussdsuper.activities.SplashActivity;

public class StartTest extends AppTest {

    @Test
    public void firstRunGoesOnToLanguageChoice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1100);
        assertEquals(LangActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
