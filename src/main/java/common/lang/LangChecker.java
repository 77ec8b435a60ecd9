package common.lang;

import android.view.View;

import app.prefs.PrefStore;

/**
 * Tells whether the language stored in PrefStore is a given code ("en", "ru" or "uz").
 */
public class LangChecker {

    /**
     * The stored language is read through the view's context.
     */
    public static boolean isLang(View view, String lang) {
        return PrefStore.getInstance(view.getContext()).getLang().equals(lang);
    }
}
