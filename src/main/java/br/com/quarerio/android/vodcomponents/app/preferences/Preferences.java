/*
 * Singleton over one SharedPreferences file that holds the signed-in user and playback and review
 * settings. The user is stored as Gson JSON, along with a copy kept as the last active user.
 * Saving or logging out the user broadcasts a USER_STATE_CODE extra under the action
 * "UserStateChangedReceiver". Every sharedInstance call replaces the static Context that is used
 * for broadcasts, resources and device data.
 */
package br.com.quarerio.android.vodcomponents.app.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.alsavel.vodauth.model.SSOLogoutModelRest;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.quarerio.android.vodcomponents.R;

import com.selvoro.player.Player;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Preferences {

    private static final String PREF_NAME = "VODUserPreferences";
    private static final String LAST_ACTIVE_USER = "lastActiveUser";
    public static final String ORIGINAL_AUDIO = "originalAudio";
    public static final String SUBTITLE = "subtitle";
    public static final String NEVER_ASK_REVIEW = "neverAskReview";
    public static final String DATE_LAST_ASK_REVIEW = "dateLastAskReview";
    public static final String NUMBER_MOVIE_WATCH = "numberMovieWatch";
    public static final String CONTENT_RATING = "contentRating";
    public static final String USER_STATE_CODE = "userStateCode";

    private static final String HAS_SHOWN_TUTORIAL = "hasShownTutorial";
    private static final String CLOSED_CONTINUE_WATCHING_ID = "ClosedContinueWatchingId";
    /**
     * Codes broadcast as USER_STATE_CODE: 0 after logout, 1 when no earlier copy exists, and 2 or
     * 3 on later saves.
     */
    public static final int userDefault = -1;
    public static final int userJustLogout = 0;
    public static final int userJustLogin = 1;
    public static final int userChangeProfile = 2;
    public static final int userEditProfile = 3;
    private static SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static Context context;
    private static Preferences sharedInstance;

    /**
     * The Context is overwritten on every call, but the preferences file is opened only once, with
     * the first caller's Context.
     */
    public static Preferences sharedInstance(Context mContext) {
        context = mContext;

        if (sharedInstance == null) {
            sharedInstance = new Preferences();
            pref = context.getSharedPreferences(PREF_NAME,
                    Context.MODE_MULTI_PROCESS);
        }

        return sharedInstance;
    }

    public boolean isUserLogged(){
        return (sharedInstance(context).getActiveUser() != null);
    }

    /**
     * When no user is stored, the default string is parsed instead. Any exception is swallowed and
     * leaves null, and isUserLogged treats null as signed out.
     */
    public UserModel getActiveUser() {
        Gson gson = new Gson();
        UserModel userModel = null;

        try {
            String json = pref.getString("activeUser", "");
            userModel = gson.fromJson(json, UserModel.class);
        } catch (Exception e) {

        }

        return userModel;
    }

    /**
     * commit writes synchronously, so the user is stored before any broadcast. Code 2 is sent only
     * when avatar, name and email all differ from the last copy; if any one matches, the code is
     * 3. For example, a new avatar and name with the same email gives 3. The last copy is updated
     * in every case.
     */
    public void saveActiveUser(UserModel userModel) {
        editor = pref.edit();

        editor.putString("activeUser", new Gson().toJson(userModel));
        editor.commit();

        if(getLastActiveUser()==null){
            saveLastActiveUser(userModel);
            sendBroadcastUser(userJustLogin);
        }else{
            if(!getLastActiveUser().getUser().getProfile().getAvatar().equals(userModel.getUser().getProfile().getAvatar()) &&
               !getLastActiveUser().getUser().getProfile().getNome().equals(userModel.getUser().getProfile().getNome()) &&
               !getLastActiveUser().getUser().getProfile().getEmail().equals(userModel.getUser().getProfile().getEmail())){

                saveLastActiveUser(userModel);
                sendBroadcastUser(userChangeProfile);
            }else{
                saveLastActiveUser(userModel);
                sendBroadcastUser(userEditProfile);
            }

        }
    }

    /**
     * Removing both keys makes the next saveActiveUser count as a login. The SSO logout call runs
     * asynchronously and its outcome is only logged. Code 0 is broadcast at once, without waiting
     * for that call.
     */
    public void logoutActiveUser() {
        editor = pref.edit();
        editor.remove("activeUser");
        editor.remove(LAST_ACTIVE_USER);
        editor.commit();
        // A Player is built here only to read the device udid sent with the SSO logout.
        Player p = new Player(null, null);
        String udid = p.getDeviceData(context).udid;
        new ApiClientAuth()
                .getSSOLogout(context.getResources().getString(R.string.product_id),
                        udid, new ApiClientAuth.ApiCallback<SSOLogoutModelRest>() {

                            @Override
                            public void onResponse(SSOLogoutModelRest ssoLogoutModelRest) {
                                Log.d("Auth", "SSO LOGOUT SUCCESS");
                            }
                            @Override
                            public void onFailure(Throwable throwable) {
                                Log.d("Auth","SSO LOGOUT ERROR");
                            }
                        });
        sendBroadcastUser(userJustLogout);
    }

    private UserModel getLastActiveUser() {
        Gson gson = new Gson();
        UserModel userModel = null;
        try {
            String json = pref.getString(LAST_ACTIVE_USER, "");
            userModel = gson.fromJson(json, UserModel.class);
        } catch (Exception e) {

        }

        return userModel;
    }

    private void saveLastActiveUser(UserModel userModel) {
        editor = pref.edit();
        editor.putString(LAST_ACTIVE_USER, new Gson().toJson(userModel));
        editor.commit();
    }

    public boolean hasShownTutorial() {
        return pref.getBoolean(HAS_SHOWN_TUTORIAL, false);
    }

    public void setShownTutorial(boolean hasShownTutorial) {
        editor = pref.edit();
        editor.putBoolean(HAS_SHOWN_TUTORIAL, hasShownTutorial);
        editor.commit();
    }

    /**
     * Implicit broadcast; receivers listen for this action string and read the state code extra.
     */
    private void sendBroadcastUser(int userStateCode){
        Intent intentUserStateChanged = new Intent();
        intentUserStateChanged.setAction("UserStateChangedReceiver");
        intentUserStateChanged.putExtra(USER_STATE_CODE, userStateCode);
        context.sendBroadcast(intentUserStateChanged);
    }

    public void saveOriginalAudio(boolean originalAudio) {
        editor = pref.edit();
        editor.putBoolean(ORIGINAL_AUDIO, originalAudio);

        editor.apply();
    }

    /**
     * Returns true when no choice has been saved.
     */
    public boolean hasOriginalAudio(){
        return pref.getBoolean(ORIGINAL_AUDIO, true);
    }

    public void saveSubtitle(boolean subtitle) {
        editor = pref.edit();
        editor.putBoolean(SUBTITLE, subtitle);

        editor.apply();
    }

    public boolean hasSubtitle(){
        return pref.getBoolean(SUBTITLE, true);
    }

    /**
     * "l" in any case is stored as 0, and other non-empty values are parsed, so "14" becomes 14.
     * Null or empty values store 100, the same as the read default. A non-numeric string throws
     * NumberFormatException before apply, so the stored value stays as it was.
     */
    public void saveContentRating(String contentRating) {
        editor = pref.edit();
        if (contentRating != null && !contentRating.isEmpty()) {
            if(contentRating.equalsIgnoreCase("l")){
                editor.putInt(CONTENT_RATING, 0);
            }else{
                editor.putInt(CONTENT_RATING, Integer.valueOf(contentRating));
            }
        }else{
            editor.putInt(CONTENT_RATING, 100);
        }

        editor.apply();
    }

    public int hasContentRating(){
        return pref.getInt(CONTENT_RATING, 100);
    }

    /**
     * Stores the id of the closed continue-watching entry; reads return 0 when none was saved.
     */
    public void saveClosedContinueWatchingId(int contentRating) {
        editor = pref.edit();
        editor.putInt(CLOSED_CONTINUE_WATCHING_ID,contentRating);

        editor.apply();
    }

    public int getClosedContinueWatchingId(){
        return pref.getInt(CLOSED_CONTINUE_WATCHING_ID, 0);
    }

    public void saveNumberMovieWach(int movieWatch) {
        editor = pref.edit();
        editor.putInt(NUMBER_MOVIE_WATCH,movieWatch);
        editor.apply();
    }

    public int getNumberMovieWach(){
        return pref.getInt(NUMBER_MOVIE_WATCH, 0);
    }

    /**
     * Expects dd/MM/yyyy, the pattern has30DaysLastAskReview parses; other text makes that check
     * return false.
     */
    public void saveDateAskReview(String date){
        editor = pref.edit();
            editor.putString(DATE_LAST_ASK_REVIEW, date);

        editor.apply();
    }

    /**
     * The parsed date is midnight at the start of that day, and the gap in milliseconds is
     * truncated to whole days. At 10:00 on the 30th day after the saved day, the gap is 30 days
     * and 10 hours, which gives 30 and true. One day earlier it gives 29 and false.
     */
    public boolean has30DaysLastAskReview(){
        boolean showAlert = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // With no saved date, a fixed default string is parsed in its place.
            Date d1 = sdf.parse(pref.getString(DATE_LAST_ASK_REVIEW, "01/01/1988"));
            Date d2 = new Date();

            long diff = d2.getTime() - d1.getTime();
            long dias = TimeUnit.DAYS.convert( diff , TimeUnit.MILLISECONDS );
            if(dias >= 30){
                showAlert = true;
            }
        } catch (ParseException e) {
        }

        return showAlert;
    }

    /**
     * One-way: no method here clears this flag.
     */
    public void saveNeverAskReview() {
        editor = pref.edit();
        editor.putBoolean(NEVER_ASK_REVIEW, true);

        editor.apply();
    }

    public boolean hasNeverAskReview(){
        return pref.getBoolean(NEVER_ASK_REVIEW, false);
    }

}
