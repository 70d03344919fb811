package br.jalvenex.play.ui.common.viewmodels;

import rx.Observable;
import rx.Subscriber;

/**
 * Lets the network states through except a first "online": being online when the screen starts is
 * no change to report. A first "offline" passes.
 */
public class SkipFirstOnlineOperator implements Observable.Operator<Boolean, Boolean> {

    @Override
    public Subscriber<? super Boolean> call(Subscriber<? super Boolean> child) {
        return new Subscriber<Boolean>(child) {
            private boolean first = true;

            @Override
            public void onNext(Boolean online) {
                boolean skip = first && Boolean.TRUE.equals(online);
                first = false;
                if (skip) {
                    request(1);
                } else {
                    child.onNext(online);
                }
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
    }
}
