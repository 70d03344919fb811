package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.reflect.k;

/**
 * Logs the outcome of the first fetchAndActivate call started in RemoteConfigProvider.
 */
public final class ConfigFetchListener implements OnCompleteListener {
    public static final ConfigFetchListener INSTANCE = new ConfigFetchListener();

    @Override
    public final void onComplete(Task task) {
        b0.f.c.i.a module = RemoteConfigModule.module;
        k.e(task, "task");
        // A failed fetch is not logged here. Only a successful task's Boolean result is logged.
        if (task.isSuccessful()) {
            String result = String.valueOf((Boolean) task.getResult());
            Object[] args = new Object[0];
            d0.a.a.d.a(result, args);
        }
    }
}
