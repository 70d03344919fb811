/*
 * The application first sets up the device config, builds the Dagger component, injects its own
 * fields from it and starts the Chromecast helper. It then supplies the activity and
 * support-fragment injectors, and gives the Axis base class its page factory and base URL.
 */
package br.jalvenex.play;

import android.app.Activity;
import android.support.v4.app.Fragment;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.ui.PageFactory;
import axis.android.sdk.ui.common.DeviceConfig;

import br.jalvenex.play.chromecast.NewChromeCastHelper;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.v2.AppComponent;
import br.jalvenex.play.di.jalvenex.v2.DaggerAppComponent;
import br.jalvenex.play.ui.common.JalvenexPageFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * The play program's application: builds the Dagger graph that the activities and fragments
 * inject themselves from (AndroidInjection / AndroidSupportInjection).
 */
public class JalvenexApplication extends AxisApplication implements HasActivityInjector, HasSupportFragmentInjector {
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Inject
    NewChromeCastHelper newChromeCastHelper;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceConfig.compute(this);
        appComponent = DaggerAppComponent.builder()
                .activityModule(new ActivityModule(this, getConfigManager()))
                .build();
        // Fills the three @Inject fields, which are null until this runs. The Chromecast helper
        // can therefore only be started after this call, and the two injector methods return null
        // before onCreate.
        appComponent.inject(this);
        newChromeCastHelper.initChromeCastHelper(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The media-service API; the setting "axis.base.url" points it elsewhere. Ends in "/", as the
     * Retrofit builders of the Dagger graph take it as it is.
     */
    @Override
    public String getBaseUrl() {
        String url = baseUrlSetting("https://api.media-service.example/api/");
        // A configured value ending in …/api becomes …/api/, while one that already ends in a
        // slash is kept as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    public PageFactory getPageFactory() {
        // A new page factory is built on each call.
        return new JalvenexPageFactory();
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
