/*
 * Static helpers that each send one user-experience API request for a title id with the caller's
 * token. The covered requests are adding and removing watch-later, removing watch history, and
 * adding and removing favorites. Every call builds a new ApiClientUserExperience from string
 * resources, so a non-numeric api_cache_time throws NumberFormatException before the request. The
 * callbacks only write a debug log on a response and do nothing on failure; no result reaches the
 * caller and no local ActiveAndroid rows are touched.
 */
package br.com.quarerio.android.listeners;

import android.content.Context;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClientUserExperience;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.quarerio.android.R;

public class ListListener {
    /**
     * Sends the same postWatchLater request as the watch-later button's add path, but without
     * saving a local UserWatchLater row or changing any view.
     */
    public static void addMyList(Context context, int id, String token) {
        new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).postWatchLater(token, id, new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
            @Override
            public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                // Logged for every response, including a null body or a success flag of false; the
                // body is never inspected.
                Log.d("ListListener", "Filme adicionado");
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Calls deleteWatchLater for the id; local watch-later rows stay as they are.
     */
    public static void removeMyList(Context context, int id, String token) {
        new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).deleteWatchLater(token, id, new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
            @Override
            public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                Log.d("ListListener", "Filme deletado");
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Removes the id from the server-side watch history via deleteWatchHistory; nothing local is
     * involved.
     */
    public static void removeRecentlyWatched(Context context, int id, String token) {
        new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).deleteWatchHistory(token, id, new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
            @Override
            public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                Log.d("ListListener", "Filme deletado");
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Calls postWatchFavorite, the request the favorite button's add path sends, without the local
     * UserWatchFavorite row.
     */
    public static void addFavorite(Context context, int id, String token) {
        new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).postWatchFavorite(token, id, new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
            @Override
            public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                Log.d("ListListener", "Filme adicionado");
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Calls deleteWatchFavorite for the id; the log tag and message are the same as the other
     * removals, so log lines do not show which list was changed.
     */
    public static void removeFavorite(Context context, int id, String token) {
        new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).deleteWatchFavorite(token, id, new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
            @Override
            public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                Log.d("ListListener", "Filme deletado");
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
