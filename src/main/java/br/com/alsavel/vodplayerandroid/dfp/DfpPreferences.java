/*
 * Stores two ad settings as static setter and getter pairs in the shared preferences file named by
 * PLAYER_ACTIVITY, opened in multi-process mode on each call: an ad unit complement string and a
 * pre-roll completed flag. Setters write with apply, so the change is queued to disk rather than
 * written before returning.
 */
package br.com.alsavel.vodplayerandroid.dfp;

import android.content.Context;
import android.content.SharedPreferences;

public class DfpPreferences {

    private static final String PRE_ROLL_COMPLETED = "preroll_completed";
    private static final String AD_UNIT_COMPLEMENT = "preroll_ad_unit_complement";
    private static final String PLAYER_ACTIVITY = "PlayerActivity";


    public static void setAdUnitComplement(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(PLAYER_ACTIVITY, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AD_UNIT_COMPLEMENT, name);
        editor.apply();
    }

    public static String getAdUnitComplement(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PLAYER_ACTIVITY, Context.MODE_MULTI_PROCESS);
        String complement = settings.getString(AD_UNIT_COMPLEMENT, "");

        // An unset or empty complement yields an empty string; any other value gets a leading
        // slash, so "x" becomes "/x".
        return complement.equals("") ? "" : "/" + complement;
    }

    public static void setPreRollCompleted(Context context, boolean completed) {
        SharedPreferences settings = context.getSharedPreferences(PLAYER_ACTIVITY, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PRE_ROLL_COMPLETED, completed);
        editor.apply();
    }

    public static boolean getPreRollCompleted(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PLAYER_ACTIVITY, Context.MODE_MULTI_PROCESS);

        // Returns false when nothing has been stored yet.
        return settings.getBoolean(PRE_ROLL_COMPLETED, false);
    }
}
