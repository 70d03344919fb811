package br.jalvenex.play.ui.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import axis.android.sdk.objects.Optional;

/**
 * Finds the activity that a view is shown in, through the context wrappers around it.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    public static Optional<AppCompatActivity> getAppCompactActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return Optional.ofNullable((AppCompatActivity) context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return Optional.empty();
    }
}
