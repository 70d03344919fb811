/*
 * Shared base for the track-selection Cast UI controllers. It holds the channel interactor and the
 * preferences store that subclasses use to send and record selections. It also holds a
 * CompositeSubscription that subclasses add their dialog subscriptions to. Construction makes the
 * button enabled and clickable.
 */
package br.jalvenex.play.chromecast.uicontrollers;

import android.widget.ImageView;

import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseUIController extends UIController {

    protected CompositeSubscription compositeSubscription = new CompositeSubscription();
    protected final VideoChannelServiceInteractor channelServiceInteractor;
    protected final CurrentVideoPreferencesStore currentVideoPreferencesStore;

    public BaseUIController(ImageView btn, VideoChannelServiceInteractor channelServiceInteractor,
                            CurrentVideoPreferencesStore currentVideoPreferencesStore) {
        this.channelServiceInteractor = channelServiceInteractor;
        this.currentVideoPreferencesStore = currentVideoPreferencesStore;
        btn.setEnabled(true);
        btn.setClickable(true);
    }

    /**
     * clear() unsubscribes the held subscriptions but keeps the composite usable for later clicks,
     * whereas unsubscribe() would make it reject new subscriptions.
     */
    public void unload() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
    }
}
