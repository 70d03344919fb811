/*
 * Toggles whether one title is a user favorite, driven by which of two button layouts inside the
 * clicked view is visible. Offline, it only shows a no-connection dialog. Without both layouts or
 * a logged-in user with a non-empty token, it opens the login screen instead. The add path saves a
 * local UserWatchFavorite row, posts to the user-experience API and swaps the buttons at once. The
 * remove path asks for confirmation, deletes the local row, calls the delete endpoint and swaps
 * back. Either request's failure restores the row and button state it changed.
 */
package br.com.quarerio.android.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.alsavel.vodapiclient.ApiClientUserExperience;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.LoginActivity;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddFavoriteButtonOnClickListener implements View.OnClickListener {
    /**
     * The title being toggled; its video id keys both the local UserWatchFavorite row and the
     * server request.
     */
    private GenericVO genericVO;
    private Context context;

    public AddFavoriteButtonOnClickListener(@NonNull Context context, @NonNull GenericVO genericVO) {
        this.context = context;
        this.genericVO = genericVO;
    }

    @Override
    public void onClick(final View v) {

        // Connectivity is tested on every click, before the user or the views are read, so an
        // offline click changes nothing.
        if (Device.isOnline(context)) {
            final UserModel userModel = Preferences.sharedInstance(context).getActiveUser();

            // Both layouts are searched inside the clicked view v, so the listener must be
            // attached to a container that holds them, not to one of the layouts itself.
            final LinearLayout llVODComponentMyListButtonAdd = (LinearLayout) v.findViewById(R.id.vod_component_add_favorite_button_add);
            final LinearLayout llVODComponentMyListButtonRemove = (LinearLayout) v.findViewById(R.id.vod_component_add_favorite_button_remove);

            // If either layout is missing or the user has no usable token, control falls to the
            // login branch below.
            if (llVODComponentMyListButtonAdd != null && llVODComponentMyListButtonRemove != null && userModel != null && userModel.getAccess_token() != null && !userModel.getAccess_token().equals("")) {
                // The add layout being visible is the only signal that the title is not yet a
                // favorite; the remove layout being shown means it is.
                if (llVODComponentMyListButtonAdd.getVisibility() == View.VISIBLE) {

                    // Local time at second precision, with no time zone, used as the stored add
                    // date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                    // The local row is committed in its own transaction before the server call. A
                    // failed request deletes it again.
                    ActiveAndroid.beginTransaction();
                    try {

                        UserWatchFavorite u = new UserWatchFavorite(genericVO.getIdGloboVideos(), sdf.format(new Date()));

                        // If save throws, setTransactionSuccessful is skipped, endTransaction in
                        // the finally block rolls the insert back, and the exception leaves
                        // onClick before any request or button change.
                        u.save();

                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }

                    // The client is built from string resources on each click; a non-numeric
                    // api_cache_time makes Integer.parseInt throw here, after the local row has
                    // already been committed.
                    new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).postWatchFavorite(userModel.getAccess_token(), genericVO.getIdGloboVideos(), new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
                        @Override
                        public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                            // An HTTP error (an expired token) arrives with no body, a refusal with
                            // success false: both are failures.
                            if (respDefaultModelRest == null || !Boolean.TRUE.equals(respDefaultModelRest.getSuccess())) {
                                // Reusing onFailure keeps a single rollback path; the Throwable is
                                // never read there, so passing null is harmless.
                                onFailure(null);
                                return;
                            }
                            Log.d("AddFavoriteButton", "Filme adicionado");

                            Toast.makeText(context, "Filme adicionado com sucesso", Toast.LENGTH_SHORT).show();

                            // The analytics event is sent only after a successful answer; a failure
                            // sends nothing.
                            GAHelper.eventAddListFavorite(
                                    "metadados",
                                    false,
                                    genericVO.getIdGloboVideos(),
                                    !genericVO.isBlocked(),
                                    context.getString(R.string.ga_channel),
                                    TextUtils.join(",", genericVO.getCategories()),
                                    "",
                                    0,
                                    0,
                                    genericVO.getSlug()
                            );
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // The title is not a favorite: the local row and the buttons go back.
                            UserWatchFavorite u = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();

                            if (u != null) {
                                u.delete();
                            }

                            // Restores the add layout, matching the now-absent local row, so the
                            // next click takes the add path again.
                            llVODComponentMyListButtonRemove.setVisibility(View.GONE);
                            llVODComponentMyListButtonAdd.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "Erro ao adicionar filme", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // The buttons swap at once, without waiting for the server; a failure swaps
                    // them back.
                    llVODComponentMyListButtonAdd.setVisibility(View.GONE);
                    llVODComponentMyListButtonRemove.setVisibility(View.VISIBLE);

                } else {
                    // Removal happens only inside the confirmation's click listener; until the
                    // dialog calls it, neither the local row nor the buttons change.
                    AlertBuilder.showRemoveFromList(context, genericVO.getTitle(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Final so the delete callback can rebuild the row from it if the
                            // server refuses.
                            final UserWatchFavorite u = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();

                            if (u != null) {
                                u.delete();
                            }

                            new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).deleteWatchFavorite(userModel.getAccess_token(), genericVO.getIdGloboVideos(), new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
                                @Override
                                public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                                    // Same failure test as the add path: a null body or a success
                                    // flag that is not true.
                                    if (respDefaultModelRest == null || !Boolean.TRUE.equals(respDefaultModelRest.getSuccess())) {
                                        onFailure(null);
                                        return;
                                    }
                                    Log.d("RemoveFavoriteButton", "Filme deletado");

                                    Toast.makeText(context, "Filme removido com sucesso", Toast.LENGTH_SHORT).show();

                                    GAHelper.eventDeleteListFavorite(
                                            "metadados",
                                            false,
                                            genericVO.getIdGloboVideos(),
                                            !genericVO.isBlocked(),
                                            context.getString(R.string.ga_channel),
                                            TextUtils.join(",", genericVO.getCategories()),
                                            "",
                                            0,
                                            0,
                                            genericVO.getSlug()
                                    );
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // The title is still a favorite: the local row and the buttons come back.
                                    if (u != null) {
                                        // A new object is saved from the deleted row's id and
                                        // date, so the original add date survives the rollback;
                                        // when no local row existed, nothing is restored.
                                        new UserWatchFavorite(u.getIdGloboVideos(), u.getWatchedDate()).save();
                                    }

                                    llVODComponentMyListButtonAdd.setVisibility(View.GONE);
                                    llVODComponentMyListButtonRemove.setVisibility(View.VISIBLE);

                                    Toast.makeText(context, "Erro ao remover filme", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // The buttons swap before the server replies; onFailure swaps them
                            // back.
                            llVODComponentMyListButtonRemove.setVisibility(View.GONE);
                            llVODComponentMyListButtonAdd.setVisibility(View.VISIBLE);
                        }
                    });

                }
            } else {
                // Reached both when no user is logged in and when either button layout is missing
                // from v.
                Intent it = new Intent(context, LoginActivity.class);
                context.startActivity(it);
                // The login event is tagged with the "metadados" origin and the channel string
                // resource.
                GAHelper.eventLogin("metadados", context.getString(R.string.ga_channel));
            }
        } else {
            // Offline clicks only show this dialog; no local or remote state is touched.
            AlertBuilder.showNoConnectionDialog(context);
        }
    }
}
