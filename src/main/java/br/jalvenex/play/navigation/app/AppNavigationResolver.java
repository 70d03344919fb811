/*
 * Turns a navigation result into an action on screen: an activity class becomes a started Intent,
 * and a fragment replaces whatever is in the content container.
 */
package br.jalvenex.play.navigation.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import axis.android.sdk.navigation.NavigationResolver;
import axis.android.sdk.objects.Objects;

import br.com.quarerio.android.R;

import java.lang.ref.WeakReference;

public class AppNavigationResolver implements NavigationResolver {
    /**
     * Held weakly so the resolver does not keep a finished activity alive; once the context is
     * collected, both resolve calls do nothing.
     */
    private final WeakReference<Context> context;

    public AppNavigationResolver(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    public void resolve(Class c) {
        if (Objects.isNotNull(context.get())) {
            Intent intent = new Intent(context.get(), c);
            context.get().startActivity(intent);
        }
    }

    @Override
    public void resolve(Fragment fragment) {
        // Fragment swaps need a support fragment manager, so any context that is not an
        // AppCompatActivity is ignored.
        if (Objects.isNotNull(context.get()) && context.get() instanceof AppCompatActivity) {
            ((AppCompatActivity) context.get()).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit();
        }
    }
}
