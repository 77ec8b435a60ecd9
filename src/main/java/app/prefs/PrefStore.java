/*
 * Keeps the app's language and operator choice in one private SharedPreferences file, shared
 * through a lazily created static instance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    public static PrefStore instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefStore(Context context) {

        prefs = context.getSharedPreferences(
                PrefStore.class.getName(),
                Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance; later calls return that instance and ignore
     * their own context.
     */
    public static PrefStore getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new PrefStore(context);
        return instance;
    }

    public String getLang() {
        // Returns "en" when no language has been stored yet.
        return prefs.getString("lang", "en");
    }

    public void setLang(String lang) {
        editor = prefs.edit();
        editor.putString("lang", lang);
        editor.apply();
    }
    public void setOperator(String operator){
        editor=prefs.edit();
        editor.putString("operator",operator);
        editor.apply();
    }

}
