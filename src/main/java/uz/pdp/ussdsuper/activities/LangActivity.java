/*
 * Language picker: each of three views stores a language code, then opens SignActivity and closes
 * this screen.
 */
package uz.pdp.ussdsuper.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefStore;

import uz.pdp.ussdsuper.R;

public class LangActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        // The mapping is not by view name: view uz stores "en", view ru stores "ru" and view kr
        // stores "uz".
        findViewById(R.id.uz).setOnClickListener(e -> {
            selectLanguage("en");
        });
        findViewById(R.id.ru).setOnClickListener(e -> {
            selectLanguage("ru");
        });
        findViewById(R.id.kr).setOnClickListener(e -> {
            selectLanguage("uz");
        });
    }

    public final void selectLanguage(String lang) {
        PrefStore.getInstance(this).setLang(lang);
        startActivity(new Intent(this, SignActivity.class));
        // finish() only schedules closing, so the writes below still run; commit() saves the
        // "app1" flag synchronously before returning.
        finish();
        SharedPreferences sp = getSharedPreferences("sharedPref", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("app1", true);
        edit.commit();
    }
}
