/*
 * Handles a tap on the share control. It first logs a share analytics event built from the current
 * movie and the tracker's screen and cast state. It then opens the system chooser with a
 * plain-text message that embeds the movie's share link.
 */
package app.moviedetail.delayed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.analytics.MovieBundleBuilder;
import app.cast.CastAnalyticsTracker;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.content.ContextCompat;

public final class ShareClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MovieDetailFragment fragment;

    public ShareClickListener(MovieDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Movie movie = this.fragment.viewModel().movie;
        CastAnalyticsTracker firebase = this.fragment.eventTracker().firebase;
        MovieBundleBuilder bundleBuilder = new MovieBundleBuilder(movie);
        String moviePath;
        if (movie == null || (moviePath = movie.getMoviePath()) == null) {
            moviePath = "";
        }
        // A missing movie gives an empty path and an id argument of the text "null", since
        // String.valueOf receives a null Integer.
        Bundle bundle = bundleBuilder.buildBundle(moviePath, String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())), null);
        bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
        bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
        bundle.putString("event_category", "engajamento filmes");
        bundle.putString("event_action", "compartilhar");
        bundle.putString("event_label", "rede_social");
        bundle.putString("chromecast", firebase.castState);
        // Logging comes before the intent is built, so the event counts taps on share, not shares
        // that were completed.
        firebase.analytics.logEvent("share", bundle);
        MovieDetailFragment fragment2 = this.fragment;
        // A missing movie or share URL falls back to an empty string, so the message is still
        // formatted, just around a blank link.
        String shareUrl = movie == null ? null : movie.getShareUrl();
        if (shareUrl == null) {
            shareUrl = "";
        }
        Objects.requireNonNull(fragment2);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", fragment2.getString(R.string.share_message, shareUrl));
        shareIntent.setType("text/plain");
        // Wrapping the intent in a chooser with no title makes the system show its app picker on
        // every tap instead of reusing a default app.
        Intent chooserIntent = Intent.createChooser(shareIntent, null);
        Context requireContext = fragment2.requireContext();
        // The chooser is started from requireContext, which throws if the fragment is no longer
        // attached.
        ContextCompat.startActivity(requireContext, chooserIntent, null);
        return Unit.INSTANCE;
    }
}
