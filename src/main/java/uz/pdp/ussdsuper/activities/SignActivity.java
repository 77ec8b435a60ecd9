/*
 * Handles operator choice at startup. It applies the saved language first, and if an operator is
 * already stored it opens the main screen at once. Otherwise, each of five buttons stores its own
 * operator code through PrefStore and then opens the main screen.
 */
package uz.pdp.ussdsuper.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefStore;

import java.util.Locale;

import uz.pdp.ussdsuper.R;

public class SignActivity extends AppCompatActivity {

    public Button umsButton,uzmobileButton,ucellButton,beelineButton,perfectumButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the same locale setup as the settings screen, done before super.onCreate so that
        // inflated text is localized.
        PrefStore prefs = PrefStore.getInstance(this);
        String lang = prefs.getLang();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        PrefStore prefStore = PrefStore.getInstance(this);
        // The empty default means a missing "operator" key counts as not yet chosen.
        if (!prefStore.prefs.getString("operator", "").isEmpty()) {
            openMainActivity();
        }

        umsButton = findViewById(R.id.ums);
        uzmobileButton = findViewById(R.id.uzmobile);
        ucellButton = findViewById(R.id.ucell);
        beelineButton = findViewById(R.id.beeline);
        perfectumButton = findViewById(R.id.perfectum);

        umsButton.setOnClickListener(view -> {
            PrefStore.getInstance(this).setOperator("ums");
            openMainActivity();
        });
        uzmobileButton.setOnClickListener(view -> {
            PrefStore.getInstance(this).setOperator("uzmobile");
            openMainActivity();
        });
        ucellButton.setOnClickListener(view -> {
            PrefStore.getInstance(this).setOperator("ucell");
            openMainActivity();
        });
        beelineButton.setOnClickListener(view -> {
            PrefStore.getInstance(this).setOperator("beeline");
            openMainActivity();
        });
        perfectumButton.setOnClickListener(view -> {
            PrefStore.getInstance(this).setOperator("perfectum");
            openMainActivity();
        });
    }

    /**
     * Starts MainActivity and then finishes this activity, so pressing back from the main screen
     * does not return to operator selection.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
