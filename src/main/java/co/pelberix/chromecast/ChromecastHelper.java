package co.pelberix.chromecast;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.MediaRouteButton;

import co.pelberix.chromecast.library.R;
import co.pelberix.chromecast.util.RxTransformer;

import com.google.android.gms.cast.framework.IntroductoryOverlay;

import rx.Observable;

/**
 * Adds the Cast introductory overlay to the Playback/Session chain.
 */
public class ChromecastHelper extends Playback {

    /**
     * The following will display a simple {@link IntroductoryOverlay} to display the Cast button onto view
     * Display this onto View when you see fit with {@code MediaRouteButton}
     *
     * @param activity to display overlay on.
     * @param mediaRouteMenuItem to display overlay above.
     */

    public Observable<IntroductoryOverlay> displayIntroductionOverlay(@NonNull Activity activity,
                                                                      @NonNull MediaRouteButton mediaRouteMenuItem) {
        // Uses the library's default title and button string resources.
        return displayIntroductionOverlay(activity, mediaRouteMenuItem, R.string.introduction_overlay_title, R.string.introduction_overlay_button_text);
    }

    /**
     * The following will display a simple {@link IntroductoryOverlay} to display the Cast button onto view
     * Display this onto View when you see fit with {@code MediaRouteButton}
     *
     * @param activity to display overlay on.
     * @param mediaRouteMenuItem to display overlay above.
     * @param titleTextId string resource for title text view of overlay view.
     * @param buttonTextId string resource for button text of overlay view.
     */
    public Observable<IntroductoryOverlay> displayIntroductionOverlay(@NonNull Activity activity,
                                                                      @NonNull MediaRouteButton mediaRouteMenuItem, @StringRes int titleTextId,
                                                                      @StringRes int buttonTextId) {
        // The builder is created when this method is called. The overlay is only built and shown
        // once the Observable is subscribed.
        return Observable.just(new IntroductoryOverlay.Builder(activity, mediaRouteMenuItem))
                .compose(RxTransformer.applySchedulers())
                .map(builder -> {
                    IntroductoryOverlay overlay = builder.setTitleText(titleTextId)
                            .setButtonText(buttonTextId)
                            .setSingleTime()
                            .build();

                    // show() runs inside map, after the scheduler transformer, so it runs on
                    // whatever thread that transformer delivers to.
                    overlay.show();
                    return overlay;
                });
    }

}
