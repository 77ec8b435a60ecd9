/*
 * Shows the first screen. It applies the saved language, registers synced listeners on three
 * database paths, and after one second decides where to go next. Any change on "bok_panel" marks
 * data as loaded in the "sharedPref" file and stamps the current time in PrefStore. When the timer
 * ends, having no network and no earlier load closes the app with a toast. Otherwise, a true
 * "app1" flag leads to the operator screen and anything else leads to the language screen.
 */
package uz.pdp.ussdsuper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefStore;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;
import java.util.Locale;

import uz.pdp.ussdsuper.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * dataRef is overwritten by each of the three requests below; each one gets its flag and
     * handler before the next call replaces the field.
     */
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public DatabaseReference dataRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The locale set here applies to screens started afterwards, because this layout was
        // already inflated on the line above.
        PrefStore prefs = PrefStore.getInstance(this);
        String lang = prefs.getLang();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        dataRef = database.getReference("bok_panel");
        // keepSynced keeps a local copy of this path current, so later launches can start from
        // cached data.
        dataRef.keepSynced(true);
        dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot data) {
                // Any snapshot, even an empty one, sets "data" to true, which lets later offline
                // launches pass the timer check.
                setDataLoaded(SplashActivity.this, true);
                PrefStore prefStore = PrefStore.getInstance(SplashActivity.this);
                Date date = new Date();
                // Assigns a fresh editor to PrefStore's shared field before writing, and the time
                // is stored as milliseconds since the epoch under "date".
                prefStore.editor = prefStore.prefs.edit();
                prefStore.editor.putLong("date", date.getTime());
                prefStore.editor.apply();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
        dataRef = database.getReference("operators");
        dataRef.keepSynced(true);
        dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot data) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        dataRef = database.getReference("news");
        dataRef.keepSynced(true);
        dataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot data) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Without a network and without data loaded before, the app cannot start
        new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The network is checked only after the one-second delay, which gives the
                // listeners that long to deliver data first.
                if (!isNetworkAvailable(SplashActivity.this)) {
                    SharedPreferences sharedPref = getSharedPreferences("sharedPref", MODE_PRIVATE);
                    if (!sharedPref.getBoolean("data", false)) {
                        Toast.makeText(SplashActivity.this, "Ma'lumotlarni yuklash uchun internetni yoqing!", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                }

                SharedPreferences sharedPref = SplashActivity.this.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                Intent intent;
                // A missing "app1" key defaults to false and routes to the language screen.
                if (sharedPref.getBoolean("app1", false)) {
                    intent = new Intent(SplashActivity.this, SignActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, LangActivity.class);
                }

                startActivity(intent);
                // Finishing here keeps the splash screen out of the back stack.
                finish();
            }
        }.start();
    }

    /**
     * Uses commit, which writes synchronously, so the flag is on disk before the method returns.
     */
    public static void setDataLoaded(SplashActivity splashActivity, boolean loaded) {
        SharedPreferences sharedPref = splashActivity.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("data", loaded);
        editor.commit();
    }

    public static boolean isNetworkAvailable(SplashActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. Any active network
        // counts as available, whether or not it can reach the database.
        return cm.getActiveNetworkInfo() != null;
    }

}
