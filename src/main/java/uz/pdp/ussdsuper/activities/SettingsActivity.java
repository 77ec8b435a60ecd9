/*
 * Lets the user pick one of three app languages with radio buttons and stores the choice in
 * PrefStore. On create, the saved language code is applied to the resources before the layout
 * inflates, and then the matching radio button is checked. Pressing save writes the code for
 * whichever button is checked, reapplies the locale and closes the screen.
 */
package uz.pdp.ussdsuper.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefStore;

import java.util.Locale;

import uz.pdp.ussdsuper.R;

public class SettingsActivity extends AppCompatActivity {

    public Button saveButton;
    public RadioButton ruButton, uzButton,krButton;

    /**
     * Builds a Locale from the stored code and sets it both as the JVM default and in the resource
     * configuration, so strings looked up afterwards come from that language.
     */
    public final void applyLanguage() {
        PrefStore prefs = PrefStore.getInstance(this);
        String lang = prefs.getLang();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the layout inflates with the chosen
        // language's strings.
        applyLanguage();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        saveButton = findViewById(R.id.btn_save);
        TextView langText = findViewById(R.id.lang_text);
        ruButton = findViewById(R.id.ru);
        krButton = findViewById(R.id.kr);
        uzButton = findViewById(R.id.uz);
        // the "uz" button stands for the "en" language code, the "kr" button for "uz"
        String lang = PrefStore.getInstance(this).getLang();
        // If the stored code matches none of the three, no button starts checked.
        if (lang.equals("ru")) {
            ruButton.setChecked(true);
        } else if (lang.equals("en")) {
            uzButton.setChecked(true);
        } else if (lang.equals("uz")){
            krButton.setChecked(true);
        }
        saveButton.setOnClickListener(view -> {
            // With no button checked, nothing is written and the previously stored language is
            // simply reapplied.
            if (ruButton.isChecked()) {
                PrefStore.getInstance(this).setLang("ru");
            } else if (uzButton.isChecked()) {
                PrefStore.getInstance(this).setLang("en");
            } else if (krButton.isChecked()) {
                PrefStore.getInstance(this).setLang("uz");
            }
            applyLanguage();
            finish();
        });
    }
}
