package app.core.engine.util;

import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Releases the waiters of the shared looper thread once its handler exists.
 */
public final class HandlerReadyPredicate implements CnCReentrantLock.ReleasePredicate<Object> {
    public final CommonUtil.LooperThread thread;

    public HandlerReadyPredicate(CommonUtil.LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public boolean test(Object tag) {
        return thread.handler != null;
    }
}
