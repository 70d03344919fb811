/*
 * A base for WorkManager workers that fills public dependency fields once, in its constructor. It
 * uses the DI component from CommonUtil, or builds a new ServiceComponent from a DeviceInfo when
 * none exists. Subclasses such as ExpiryWorker read these fields in doWork.
 */
package com.briridor.virtuososdk.manager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.download.api.EngineSettings;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.download.api.SettingsRegistry;
import app.hls.playlist2.PlaylistBuilderHelper;
import dagger.internal.Preconditions;
import inject.DeviceInfo;
import inject.Injector;
import inject.ServiceComponent;

public abstract class VirtuosoBaseWorker extends Worker {

    public PlaylistBuilderHelper dataManager;
    public SegmentedAssetManager contentManager;
    public String authority;
    public PlaybackCursor clock;
    public EngineSettings backplaneFactory;

    public Context appContext;
    public SettingsRegistry eventStore;
    public IInternalBackplaneSettings settings;

    public VirtuosoBaseWorker(Context context, WorkerParameters params) {
        super(context, params);

        CommonUtil.initReleaseInfo(getApplicationContext());
        Injector serviceComponent = CommonUtil.getDiComponent();

        // Without a shared component, the worker builds its own ServiceComponent from this
        // context, passing null as the second argument.
        if(serviceComponent == null) {
            DeviceInfo deviceInfo = new DeviceInfo(context);
            Preconditions.checkBuilderRequirement(deviceInfo, DeviceInfo.class);
            serviceComponent = new ServiceComponent(deviceInfo, null);
        }

        // The cast assumes that whatever CommonUtil returns is a ServiceComponent.
        ServiceComponent component = (ServiceComponent)serviceComponent;
        // appContext is taken from the component's context provider rather than from the
        // constructor's context argument.
        appContext = component.contextProvider.get();
        authority = component.deviceIdProvider.get();
        backplaneFactory = component.engineSettingsProvider.get();
        contentManager = component.createAssetStore();
        settings = component.backplaneSettingsProvider.get();
        eventStore = component.settingsRegistryProvider.get();
        dataManager = component.playlistBuilderHelperProvider.get();
        clock = component.settingsProvider.get();
    }
}
