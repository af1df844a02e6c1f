/*
 * Reads and writes the premium flag in the app's private shared preferences; each getInstance call
 * builds a new wrapper, so the state lives only in the preferences file, never in the object.
 */
package ter.and.cameratimer;

import android.content.Context;
import android.content.SharedPreferences;

import ter.and.util.Utils;

public class MainAppData {

    private final SharedPreferences prefs;

    private MainAppData(Context ctx) {
        prefs = ctx.getSharedPreferences(Utils.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static MainAppData getInstance(Context ctx) {
        return new MainAppData(ctx);
    }

    public boolean isPremium() {
        return prefs.getBoolean(Utils.PREF_IS_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean(Utils.PREF_IS_PREMIUM, premium).apply();
    }
}
