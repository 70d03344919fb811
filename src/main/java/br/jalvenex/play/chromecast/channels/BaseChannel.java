/*
 * Base for custom cast message channels. The Cast SDK calls onMessageReceived with each incoming
 * message, which is logged and pushed into a subject. onMessageReceived() exposes that subject as
 * an Observable; subclasses supply the namespace.
 */
package br.jalvenex.play.chromecast.channels;

import axis.android.sdk.system.services.log.AxisLogger;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseChannel implements Cast.MessageReceivedCallback {

    /**
     * Protected so subclasses that transform messages can emit their own result instead.
     */
    protected final PublishSubject<String> onMessageReceived;

    public BaseChannel() {
        onMessageReceived = PublishSubject.create();
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        AxisLogger.instance().d("onMessageReceived: " + message);
        onMessageReceived.onNext(message);
    }

    public abstract String getNamespace();

    public Observable<String> onMessageReceived() {
        return onMessageReceived.asObservable();
    }

}
