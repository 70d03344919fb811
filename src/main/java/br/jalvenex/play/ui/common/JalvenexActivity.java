/*
 * Base activity that exposes the application-wide dependency component and can hand an object back
 * across configuration changes.
 */
package br.jalvenex.play.ui.common;

import android.support.v7.app.AppCompatActivity;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.functional.Func;

import br.jalvenex.play.JalvenexApplication;
import br.jalvenex.play.di.jalvenex.v2.AppComponent;

public class JalvenexActivity extends AppCompatActivity {

    private Func retainInstance;

    public AppComponent getAppComponent() {
        // Casts the Application, so this throws ClassCastException unless the app's application
        // class is JalvenexApplication.
        return ((JalvenexApplication) getApplication()).getAppComponent();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returns whatever retainInstance produces. When no function is set it returns null,
        // meaning nothing is retained.
        return Objects.isNotNull(retainInstance) ? retainInstance.call() : null;
    }
}
