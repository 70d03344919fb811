/*
 * Logs, at debug level through Timber, the Boolean result of a finished Remote Config
 * fetch-and-activate task, and ignores failed tasks. RemoteConfigProvider attaches the single
 * shared instance as the task's completion listener.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import timber.log.Timber;

public final class ConfigFetchListener implements OnCompleteListener {
    public static final ConfigFetchListener INSTANCE = new ConfigFetchListener();

    @Override
    public final void onComplete(Task task) {
        Module module = RemoteConfigModule.module;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // String.valueOf turns the result into "true", "false" or "null", and that text is the
            // whole Timber message with no format arguments.
            String result = String.valueOf((Boolean) task.getResult());
            Object[] args = new Object[0];
            Timber.d(result, args);
        }
    }
}
