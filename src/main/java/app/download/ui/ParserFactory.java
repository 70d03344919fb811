/*
 * Koin factory body that ignores scope and parameters and builds a new NotificationHelper;
 * ViewModelModule registers it under that type.
 */
package app.download.ui;

import app.downloads.notifications.NotificationHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// NotificationHelper
public final class ParserFactory extends Lambda implements Function2 {
    public static final ParserFactory INSTANCE = new ParserFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new NotificationHelper();
    }

    public ParserFactory() {
        super(2);
    }
}
