/*
 * Sends Firebase Analytics events for movie engagement, download progress, movie actions and rail
 * clicks. Each event Bundle carries the screen class, the screen name (for movie events, the movie
 * title instead) and the latest Chromecast state. The constructor registers a CastStateObserver on
 * the CastContext, which rewrites castState whenever the Cast framework reports a change, so every
 * event records the state at the moment it is logged. Download events pass through processStatus,
 * and nothing is logged when a process maps to no status. Screen fields, ids and rail-click texts
 * are cut to 100 characters by truncate.
 */
package app.cast;

import android.os.Bundle;
import android.util.Patterns;

import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.model.Movie;

import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.MovieBundleBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class CastAnalyticsTracker {
    /**
     * Each log method calls logEvent on it once, or not at all when a download status comes out
     * null.
     */
    public final FirebaseAnalytics analytics;

    /**
     * Used only in the constructor, to attach the listener that keeps castState current.
     */
    public final CastContext castContext;

    /**
     * Holds "unavailable" until the first callback, then whichever of "unavailable", "connected"
     * or "disconnected" CastStateObserver last wrote; copied into the "chromecast" key of every
     * event.
     */
    public String castState;

    /**
     * Public and mutable, starting empty; read at the moment an event is built, so each event
     * carries the value last assigned.
     */
    public String screenName;

    public String screenClass;

    /**
     * Both arguments are checked and throw at once when null, before the listener is registered.
     */
    public CastAnalyticsTracker(FirebaseAnalytics analytics, CastContext osCastContext) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(osCastContext, "castContext");
        this.analytics = analytics;
        this.castContext = osCastContext;
        // The observer keeps a reference to this tracker and assigns castState directly on each
        // cast-state change.
        osCastContext.addCastStateListener(new CastStateObserver(this));
        castState = "unavailable";
        screenName = "";
        screenClass = "";
    }

    /**
     * Only bit 8 of mask is read. When it is set, the event name is "d2go_error"; otherwise it is
     * null. The eventName argument is not used.
     */
    public static void logMovieEventDefaults$default(
            CastAnalyticsTracker castAnalyticsTracker,
            Movie movie,
            String label,
            String action,
            String eventName,
            int mask
    ) {
        castAnalyticsTracker.logMovieEvent(
                movie,
                label,
                action,
                (mask & 8) != 0 ? "d2go_error" : null
        );
    }

    /**
     * Maps by ordinal, not by constant name, so reordering DownloadingProcess constants changes
     * the status sent. Ordinals 0 to 3 each get their own label, 4 through 7 all become "erro",
     * and any higher ordinal yields null, which makes logEngagementEvent and logD2goEvent skip the
     * event.
     */
    public final String processStatus(DownloadingProcess process) {
        String status;
        switch (process.ordinal()) {
            case 0:
                status = "iniciado";
                break;
            case 1:
                status = "progresso";
                break;
            case 2:
                status = "finalizado";
                break;
            case 3:
                status = "em espera";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                status = "erro";
                break;
            default:
                status = null;
                break;
        }
        return status;
    }

    public final String maskEmail(String ulrEmailWithSensitiveEmail) {
        return Patterns.EMAIL_ADDRESS.matcher(ulrEmailWithSensitiveEmail).matches()
                ? "[email detectado]"
                : ulrEmailWithSensitiveEmail;
    }

    /**
     * The screenName parameter shadows the field, so the bundle uses the argument, while
     * screenClass still comes from the field; the origin, product and period values are fixed.
     */
    public final Bundle buildScreenParams(
            String screenName,
            String productId,
            String globoId
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", truncate(screenClass, 100));
        bundle.putString("screenName", truncate(screenName, 100));
        bundle.putString("origemId", "inapp_android");
        bundle.putString("produtos", "Jalvenex");
        // The idProduto and globoid keys are added only for non-null arguments, so consumers must
        // treat them as optional.
        if (productId != null) {
            bundle.putString("idProduto", truncate(productId, 100));
        }
        bundle.putString("periodo", "Mensal");
        if (globoId != null) {
            bundle.putString("globoid", truncate(globoId, 100));
        }
        return bundle;
    }

    /**
     * Decomposes accented letters, strips their marks, turns each whitespace or hyphen into an
     * underscore, drops remaining punctuation and lowercases. For example, "Ação - Filme!" becomes
     * "Acao - Filme!", then "Acao___Filme!", then "Acao___Filme", then "acao___filme".
     */
    public final String slugify(String stringPath) {
        String normalized =
                Normalizer.normalize(stringPath, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(
                normalized,
                "normalize(this, Normalizer.Form.NFD)"
        );
        // The Intrinsics checks in this method test string literals or values just returned by JDK
        // calls; the result comes only from the three replacements and the lowercasing.
        Intrinsics.checkNotNullParameter(
                "\\p{Mn}+",
                "pattern"
        );
        Pattern markPattern = Pattern.compile("\\p{Mn}+");
        Intrinsics.checkNotNullExpressionValue(
                markPattern,
                "Pattern.compile(pattern)"
        );
        Intrinsics.checkNotNullParameter(
                markPattern,
                "nativePattern"
        );
        Intrinsics.checkNotNullParameter(
                normalized,
                "input"
        );
        Intrinsics.checkNotNullParameter(
                "",
                "replacement"
        );
        // Removing nonspacing marks after NFD decomposition leaves the base letter, so "ç" turns
        // into "c".
        String withoutMarks =
                markPattern.matcher(normalized).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(
                withoutMarks,
                "nativePattern.matcher(in\u2026).replaceAll(replacement)"
        );
        Intrinsics.checkNotNullParameter(
                "[\\s-]",
                "pattern"
        );
        Pattern separatorPattern = Pattern.compile("[\\s-]");
        Intrinsics.checkNotNullExpressionValue(
                separatorPattern,
                "Pattern.compile(pattern)"
        );
        Intrinsics.checkNotNullParameter(
                separatorPattern,
                "nativePattern"
        );
        Intrinsics.checkNotNullParameter(
                withoutMarks,
                "input"
        );
        Intrinsics.checkNotNullParameter(
                "_",
                "replacement"
        );
        // Each whitespace or hyphen character is replaced on its own, so runs are not collapsed: "
        // - " becomes three underscores.
        String withUnderscores = separatorPattern.matcher(withoutMarks).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(
                withUnderscores,
                "nativePattern.matcher(in\u2026).replaceAll(replacement)"
        );
        Intrinsics.checkNotNullParameter(
                "[\\p{Punct}&&[^_]]",
                "pattern"
        );
        Pattern punctuationPattern = Pattern.compile("[\\p{Punct}&&[^_]]");
        Intrinsics.checkNotNullExpressionValue(
                punctuationPattern,
                "Pattern.compile(pattern)"
        );
        Intrinsics.checkNotNullParameter(
                punctuationPattern,
                "nativePattern"
        );
        Intrinsics.checkNotNullParameter(
                withUnderscores,
                "input"
        );
        Intrinsics.checkNotNullParameter(
                "",
                "replacement"
        );
        // Underscore is excluded from the class so the separators from the previous step survive;
        // Java's \p{Punct} covers ASCII punctuation only.
        String withoutPunctuation = punctuationPattern.matcher(withUnderscores).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(
                withoutPunctuation,
                "nativePattern.matcher(in\u2026).replaceAll(replacement)"
        );
        // Lowercasing uses the device's default locale, so the same title can give different slugs
        // under different locales.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(
                locale,
                "getDefault()"
        );
        String result = withoutPunctuation.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(
                result,
                "(this as java.lang.String).toLowerCase(locale)"
        );
        return result;
    }

    /**
     * The event is dropped entirely when processStatus returns null. The category argument is
     * stored under event_action and the action argument under event_label, with event_category
     * fixed to "engajamento filmes".
     */
    public final void logEngagementEvent(
            Movie movie,
            String category,
            String action,
            DownloadingProcess process,
            String eventName
    ) {
        String status = processStatus(process);
        if (status != null) {
            MovieBundleBuilder movieBundleBuilder = new MovieBundleBuilder(movie);
            // An empty path stands in when there is no movie or it has no path.
            String path = "";
            if (movie != null) {
                String moviePath = movie.getMoviePath();
                if (moviePath != null)
                    path = moviePath;
            }
            // With a null movie the ternary yields a null Integer, and String.valueOf(Object)
            // turns that into the text "null", which is passed as the id.
            Bundle bundle = movieBundleBuilder.buildBundle(
                    path,
                    String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())),
                    null
            );
            bundle.putString("screenClass", truncate(screenClass, 100));
            bundle.putString("screenName", truncate(screenName, 100));
            bundle.putString(
                    "event_category",
                    "engajamento filmes"
            );
            bundle.putString(
                    "event_action",
                    category
            );
            bundle.putString(
                    "event_label",
                    action
            );
            bundle.putString(
                    "chromecast",
                    castState
            );
            bundle.putString(
                    "status",
                    status
            );
            analytics
                    .logEvent(eventName, bundle);
        }
    }

    /**
     * Follows the same steps as logEngagementEvent, including the swap of category and action into
     * event_action and event_label; only event_category differs, fixed to "d2go".
     */
    public final void logD2goEvent(
            Movie movie,
            String category,
            String action,
            DownloadingProcess process,
            String eventName
    ) {
        String status = processStatus(process);
        if (status != null) {
            MovieBundleBuilder movieBundleBuilder = new MovieBundleBuilder(movie);
            String path = "";
            if (movie != null) {
                String moviePath = movie.getMoviePath();
                if (moviePath != null)
                    path = moviePath;
            }
            Bundle bundle = movieBundleBuilder.buildBundle(
                    path,
                    String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())),
                    null
            );
            bundle.putString("screenClass", truncate(screenClass, 100));
            bundle.putString("screenName", truncate(screenName, 100));
            bundle.putString(
                    "event_category",
                    "d2go"
            );
            bundle.putString(
                    "event_action",
                    category
            );
            bundle.putString(
                    "event_label",
                    action
            );
            bundle.putString(
                    "chromecast",
                    castState
            );
            bundle.putString(
                    "status",
                    status
            );
            analytics
                    .logEvent(eventName, bundle);
        }
    }

    /**
     * Logs without any download status. The movie title replaces screenName, and that key is left
     * out when movie is null; event_category is always "d2go".
     */
    public final void logMovieEvent(
            Movie movie,
            String label,
            String action,
            String eventName
    ) {
        // All three strings are checked, so a null eventName throws here before any bundle is
        // built.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        MovieBundleBuilder movieBundleBuilder = new MovieBundleBuilder(movie);
        String path = "";
        if (movie != null) {
            String moviePath = movie.getMoviePath();
            if (moviePath != null)
                path = moviePath;
        }
        Bundle bundle = movieBundleBuilder.buildBundle(
                path,
                String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())),
                null
        );
        bundle.putString("screenClass", truncate(screenClass, 100));
        if (movie != null) {
            String title = movie.getTitle();
            bundle.putString("screenName", truncate(title, 100));
        }
        bundle.putString(
                "event_category",
                "d2go"
        );
        bundle.putString("event_action", action);
        bundle.putString("event_label", label);
        bundle.putString(
                "chromecast",
                castState
        );
        analytics
                .logEvent(eventName, bundle);
    }

    /**
     * Action and label are each "id", then "-slug" when a title is given, then "-position" when
     * one is given. For example, trail 12 titled "Novos Filmes" at position 3 gives
     * "12-novos_filmes-3", and a rail with only id 5 gives "5".
     */
    public final void logTrailClick(
            int trailId,
            String trailTitle,
            Integer trailPosition,
            int railId,
            String railTitle,
            Integer railPosition
    ) {
        StringBuilder sb = new StringBuilder();
        sb.append(trailId);
        if (trailTitle != null) {
            sb.append(Intrinsics.stringPlus("-", slugify(trailTitle)));
        }
        if (trailPosition != null) {
            sb.append(Intrinsics.stringPlus("-", (Object) trailPosition));
        }
        String actionText = sb.toString();
        Intrinsics.checkNotNullExpressionValue(actionText, "StringBuilder().apply(builderAction).toString()");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(railId);
        if (railTitle != null) {
            sb2.append(Intrinsics.stringPlus("-", slugify(railTitle)));
        }
        if (railPosition != null) {
            sb2.append(Intrinsics.stringPlus("-", (Object) railPosition));
        }
        String labelText = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(labelText, "StringBuilder().apply(builderAction).toString()");
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", truncate(screenClass, 100));
        bundle.putString("screenName", truncate(screenName, 100));
        bundle.putString("event_category", "trilho-clique");
        // Truncation happens after the pieces are joined, so a long title can cut off the position
        // suffix.
        bundle.putString("event_action", truncate(actionText, 100));
        bundle.putString("event_label", truncate(labelText, 100));
        bundle.putString("chromecast", castState);
        analytics.logEvent("tread", bundle);
    }

    /**
     * Strings up to maxLength are returned as they are. Longer ones pass maxLength - 3 (97 for
     * 100) to StringsKt.take, with "..." as the suffix. A null str throws NullPointerException.
     */
    public final String truncate(String str, int maxLength) {
        // For a longer string the result is exactly maxLength long, for example 120 characters
        // become 97 plus "...". A maxLength below 3 makes the take count negative, which
        // StringsKt.take rejects.
        return str.length() > maxLength ? (Intrinsics.stringPlus(StringsKt.take(str, maxLength - 3), "...")) : str;
    }
}
