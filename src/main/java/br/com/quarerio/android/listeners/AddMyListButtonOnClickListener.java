/*
 * Toggles a title in the user's watch-later list, using which of two button layouts inside the
 * clicked view is visible. An offline click shows only a no-connection dialog. Missing layouts or
 * a user without a non-empty access token send the user to the login screen. Adding commits a
 * local UserWatchLater row, posts to the user-experience API and shows the remove layout at once.
 * Removing needs confirmation, deletes the local row, calls the delete endpoint and shows the add
 * layout. Each failure callback undoes the local row change and the button swap for its own
 * direction.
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
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddMyListButtonOnClickListener implements View.OnClickListener {
    /**
     * Source of the video id used for the local UserWatchLater row and for both API calls, and of
     * the title, slug, categories and blocked flag sent with the analytics events.
     */
    private GenericVO genericVO;
    private Context context;

    public AddMyListButtonOnClickListener(@NonNull Context context, @NonNull GenericVO genericVO) {
        this.context = context;
        this.genericVO = genericVO;
    }

    @Override
    public void onClick(final View v) {

        // The online check guards the whole click; offline, no views or preferences are read.
        if (Device.isOnline(context)) {

            final UserModel userModel = Preferences.sharedInstance(context).getActiveUser();

            // Looked up under the clicked view, so v has to be the parent holding both layouts; a
            // null from either lookup leads to the login branch.
            final LinearLayout llVODComponentAddListButtonAdd = (LinearLayout) v.findViewById(R.id.vod_component_add_list_button_add);
            final LinearLayout llVODComponentAddListButtonRemove = (LinearLayout) v.findViewById(R.id.vod_component_add_list_button_remove);

            // Four conditions must all hold: both layouts found, an active user, and an access
            // token that is neither null nor empty.
            if (llVODComponentAddListButtonAdd != null && llVODComponentAddListButtonRemove != null && userModel != null && userModel.getAccess_token() != null && !userModel.getAccess_token().equals("")) {

                // Visibility of the add layout decides the direction: visible means the title is
                // not in the list yet.
                if (llVODComponentAddListButtonAdd.getVisibility() == View.VISIBLE) {

                    // Produces a local-time stamp without a zone, stored as the row's watched
                    // date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // The UserWatchLater row is saved and committed before postWatchLater is
                    // called. A failed request deletes it again.
                    ActiveAndroid.beginTransaction();
                    try {

                        UserWatchLater u = new UserWatchLater(genericVO.getIdGloboVideos(), sdf.format(new Date()));
                        // An exception from save skips setTransactionSuccessful, so the finally
                        // block's endTransaction discards the insert and onClick ends before the
                        // request is sent.
                        u.save();

                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }

                    // A fresh client per click, configured from resources; Integer.parseInt throws
                    // on a non-numeric api_cache_time after the row was committed.
                    new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).postWatchLater(userModel.getAccess_token(), genericVO.getIdGloboVideos(), new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
                        @Override
                        public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                            // An HTTP error (an expired token) arrives with no body, a refusal with
                            // success false: both are failures.
                            if (respDefaultModelRest == null || !Boolean.TRUE.equals(respDefaultModelRest.getSuccess())) {
                                // Routing through onFailure means the rollback code exists once;
                                // it ignores its argument, so null is fine.
                                onFailure(null);
                                return;
                            }
                            Log.d("AddMyListButton", "Filme adicionado");

                            Toast.makeText(context, "Filme adicionado com sucesso", Toast.LENGTH_SHORT).show();

                            // The analytics event fires only after a successful answer; a failure
                            // sends nothing.
                            GAHelper.eventAddListWatchLater(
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
                            // The title is not in the list: the local row and the buttons go back.
                            UserWatchLater u = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();

                            if (u != null) {
                                u.delete();
                            }

                            // Puts the add layout back so the next click retries the add path.
                            llVODComponentAddListButtonRemove.setVisibility(View.GONE);
                            llVODComponentAddListButtonAdd.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "Erro ao adicionar filme", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // The UI switches to the remove button right away, without waiting for the
                    // server reply; a failure switches it back.
                    llVODComponentAddListButtonAdd.setVisibility(View.GONE);
                    llVODComponentAddListButtonRemove.setVisibility(View.VISIBLE);

                } else {
                    // The confirmation dialog's listener carries the whole removal; dismissing
                    // without it leaves row and buttons unchanged.
                    AlertBuilder.showRemoveFromList(context, genericVO.getTitle(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Kept final so onFailure can recreate the row from its id and date.
                            final UserWatchLater u = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();

                            if (u != null) {
                                u.delete();
                            }

                            new ApiClientUserExperience(context.getString(R.string.api_user_experience_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time))).deleteWatchLater(userModel.getAccess_token(), genericVO.getIdGloboVideos(), new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
                                @Override
                                public void onResponse(RespDefaultModelRest respDefaultModelRest) {
                                    // A null body or a success value other than true counts as
                                    // failure, exactly as in the add path.
                                    if (respDefaultModelRest == null || !Boolean.TRUE.equals(respDefaultModelRest.getSuccess())) {
                                        onFailure(null);
                                        return;
                                    }
                                    Log.d("AddMyListButton", "Filme deletado");

                                    Toast.makeText(context, "Filme removido com sucesso", Toast.LENGTH_SHORT).show();

                                    GAHelper.eventDeleteListWatchLater(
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
                                    // The title is still in the list: the local row and the buttons come back.
                                    if (u != null) {
                                        // Rebuilt as a new object from the deleted row's fields,
                                        // keeping its original date; if no row existed beforehand,
                                        // nothing is recreated.
                                        new UserWatchLater(u.getIdGloboVideos(), u.getWatchedDate()).save();
                                    }

                                    // Shows the remove layout again, so the title reads as still
                                    // in the list.
                                    llVODComponentAddListButtonAdd.setVisibility(View.GONE);
                                    llVODComponentAddListButtonRemove.setVisibility(View.VISIBLE);

                                    Toast.makeText(context, "Erro ao remover filme", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // The UI is restored to the add button before the server answers; a
                            // failure shows the remove button again.
                            llVODComponentAddListButtonRemove.setVisibility(View.GONE);
                            llVODComponentAddListButtonAdd.setVisibility(View.VISIBLE);
                        }
                    });

                }
            } else {
                // Taken when no user is logged in, the token is empty, or a button layout is
                // missing from v.
                Intent it = new Intent(context, LoginActivity.class);
                context.startActivity(it);
                // Sent with the "metadados" origin and the channel string resource.
                GAHelper.eventLogin("metadados", context.getString(R.string.ga_channel));
            }
        } else {
            // Offline, only this dialog appears; no request is made.
            AlertBuilder.showNoConnectionDialog(context);
        }
    }
}
