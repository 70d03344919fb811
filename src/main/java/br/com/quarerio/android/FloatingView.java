/*
 * Drives a "continue watching" banner that slides up from below to show the title and progress of
 * a partly watched video. getContinueWatching reads the local watch history, picks an entry and
 * fetches its media record from the API. isToUpdateView then decides whether the banner needs
 * refreshing, and updateViewAndShow either animates the bar in place or retitles the banner and
 * slides it in. The close button records the current id so that entry is not offered again. The
 * caller supplies the click listener and can read the fetched media through
 * getContinueWatchingMovie.
 */
package br.com.quarerio.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchHistory;
import br.com.quarerio.android.vodcomponents.app.Utils.ProgressBarAnimation;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class FloatingView {

    private static final String TAG = "CONTINUEASSISTINDO";
    private final int ANIMATION_TIME = 500;
    private ViewGroup floating_view;
    /**
     * Id of the entry the user dismissed with the close button; -1 until then, so no entry matches
     * at first.
     */
    private int lastClosedId = -1;
    private Media continueWatchingMovie;
    private int watchProgress_id;
    private String watchProgress_title;
    /**
     * Progress taken from the chosen history entry and used as the bar's target; 0 means there is
     * nothing to show.
     */
    private int watchProgress_progress = 0;

    private ProgressBar progressBar;
    private TextView title;

    public FloatingView(Activity activity, View.OnClickListener playClickListener) {

        try {
            floating_view = (ViewGroup) activity.findViewById(R.id.floating_view);
            // Starting invisible makes isShowing report false until show runs.
            floating_view.setVisibility(View.INVISIBLE);

            floating_view.setOnClickListener(playClickListener);

            title = (TextView) floating_view.findViewById(R.id.floating_view_title);
            TextView close = (TextView) floating_view.findViewById(R.id.floating_view_right);
            progressBar = (ProgressBar) floating_view.findViewById(R.id.floating_view_progressbar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLastClosedId();
                    hide();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call first isToUpdateView to check if is to update
     */
    public void updateViewAndShow() {

        // When the banner already shows this title, only the bar moves, from its current value to
        // the new progress (for example 40 to 55), without a second slide-in.
        if ((watchProgress_title.toUpperCase().equals(title.getText())) && isShowing()) {
            Log.d(TAG, "atualizando progresso");

            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, progressBar.getProgress(), getProgress());
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(ANIMATION_TIME);
            progressBar.startAnimation(anim);
        } else {
            Log.d(TAG, "atualizando view");
            title.setText(watchProgress_title.toUpperCase());

            final int progress = getProgress();

            show(progress);
        }
    }

    private void show(final int progress) {
        Log.d(TAG, "animation to show");
        floating_view.setVisibility(View.VISIBLE);

        // The bar is reset to 0 and filled only after the slide-in ends, so it animates from 0 to
        // the target, for example 0 to 65 over 500 ms.
        progressBar.setProgress(0);

        floating_view.startAnimation(getTranslateIn(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, progress);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(ANIMATION_TIME);
                progressBar.startAnimation(anim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    private int getProgress() {

        int progress = 0;

        try {
            progress = watchProgress_progress;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return progress;
    }

    public void hide() {
        Log.d(TAG, "animation to hide");

        floating_view.startAnimation(getTranslateOut(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the slide-out ends, so isShowing still returns true
                // while the banner is moving away.
                floating_view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    public void getContinueWatching(final Context context) {

        List<UserWatchHistory> watchedHistory = new Select()
                .all().from(UserWatchHistory.class).execute();

        if (watchedHistory != null && watchedHistory.size() > 0) {
            Log.d(TAG, "getContinueWatching size " + watchedHistory.size());
            for (int i = 0; i < watchedHistory.size(); i++) {
                // The first entry in query order with progress below 90 and a non-empty title is
                // chosen; an entry at 90 or above is skipped.
                if ((watchedHistory.get(i).getProgress() < 90) && (watchedHistory.get(i).getTitle() != null && !watchedHistory.get(i).getTitle().equals(""))) {

                    UserWatchHistory currentWatching = watchedHistory.get(i);

                    watchProgress_id = currentWatching.getIdGloboVideos();
                    watchProgress_title = currentWatching.getTitle();
                    watchProgress_progress = currentWatching.getProgress();

                    Log.d(TAG, "getContinueWatching " + watchProgress_title + " progress:" + watchProgress_progress + " id:" + watchProgress_id);

                    // The media record is requested only when none is cached or the cached one has
                    // another id, so repeated calls for the same entry reuse it.
                    if ((continueWatchingMovie == null) || (continueWatchingMovie.getId_globo_videos() != watchProgress_id)) {
                        final int requestedId = watchProgress_id;
                        requestContinueWatching(context, new ApiClient.ApiCallback<MediaModelRest>() {
                            @Override
                            public void onResponse(MediaModelRest moviesModelRest) {
                                // requestedId guards against a late response: if another entry was
                                // chosen while this request was in flight, the result is discarded
                                // instead of replacing the current movie.
                                if ((requestedId == watchProgress_id) && (moviesModelRest != null) && (moviesModelRest.getResults() != null) && (moviesModelRest.getResults().size() > 0)) {
                                    continueWatchingMovie = moviesModelRest.getResults().get(0);
                                    Log.d(TAG, "Movie pronto: " + continueWatchingMovie.getTitle());
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    }

                    // Returns after the first match, so the clean calls below run only when no
                    // entry qualifies.
                    return;
                }
                Log.d(TAG, "getContinueWatching none");
            }
            Log.d(TAG, "getContinueWatching size 0");
            clean();
        } else {
            Log.d(TAG, "getContinueWatching size 0");
            clean();
        }
    }

    public void clean() {
        Log.d(TAG, "clean");

        // With progress back at 0, isToUpdateView returns false until a new entry is picked.
        watchProgress_id = 0;
        watchProgress_title = "";
        watchProgress_progress = 0;

        continueWatchingMovie = null;
    }

    public void requestContinueWatching(Context context, ApiClient.ApiCallback<MediaModelRest> apiCallback) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(String.valueOf(watchProgress_id));

        new ApiClient(context.getString(R.string.api_url), context.getString(R.string.api_produto), context.getString(R.string.api_auth_token), Integer.parseInt(context.getString(R.string.api_cache_time)))
                .getMovies(1, "", "", arrayList, 1, apiCallback);
    }

    private Animation getTranslateIn(Animation.AnimationListener animationListener) {
        // Starts the banner its own height plus 30 pixels below its place; with a height of 100 it
        // slides from 130 up to 0.
        TranslateAnimation animation = new TranslateAnimation(0, 0, floating_view.getHeight() + 30, 0);
        animation.setDuration(ANIMATION_TIME);
        animation.setAnimationListener(animationListener);
        return animation;
    }

    private Animation getTranslateOut(Animation.AnimationListener animationListener) {
        // Mirrors getTranslateIn by sliding from its place down by its height plus 30 pixels.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, floating_view.getHeight() + 30);
        animation.setDuration(ANIMATION_TIME);
        animation.setAnimationListener(animationListener);
        return animation;
    }

    public Media getContinueWatchingMovie() {
        return continueWatchingMovie;
    }

    public boolean isToUpdateView() {
        boolean isToUpdate = false;
        try {
            // True only when there is progress, the entry is not the one the user closed, and
            // either the title or bar value differs or the banner is hidden. A closed entry
            // therefore stays hidden even when its progress changes, until another id is picked.
            // Any exception leaves the result false.
            isToUpdate = watchProgress_progress != 0 &&
                        (lastClosedId != watchProgress_id) &&
                        (!watchProgress_title.toUpperCase().equals(title.getText()) ||
                        watchProgress_progress != progressBar.getProgress() ||
                        !isShowing());

            Log.d(TAG, "is to update view ? " + isToUpdate);
        } catch (Exception e) {
            Log.d(TAG, "is to update view ? false error");
            e.printStackTrace();
        }
        return isToUpdate;
    }

    public int getId() {
        return watchProgress_id;
    }

    public boolean isShowing() {
        return floating_view.getVisibility() == View.VISIBLE;
    }

    /**
     * Called by the close button; isToUpdateView compares against the id stored here.
     */
    public void setLastClosedId() {
        lastClosedId = getId();
    }

}
