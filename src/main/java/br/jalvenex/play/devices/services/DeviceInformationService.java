/*
 * Builds a DeviceInformation from the advertising ID, a manufacturer-plus-model name and the
 * device token, and returns it as an rx Single. The first call looks up the advertising ID through
 * Google Play services and caches it in adInfoId. Later calls reuse that cached ID and skip the
 * lookup. A failed lookup reaches the subscriber as a Single error.
 */
package br.jalvenex.play.devices.services;

import android.content.Context;
import android.os.Build;

import axis.android.sdk.client.base.network.ApiUtils;

import br.jalvenex.android.devices.model.DeviceInformation;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import rx.Single;

public class DeviceInformationService {

    private final Context context;
    /**
     * Cached advertising ID; null until a lookup returns info, and left unchanged when a lookup
     * returns null info.
     */
    private String adInfoId;

    public DeviceInformationService(Context context) {
        this.context = context;
    }

    public Single<DeviceInformation> getDeviceInformation() {
        if (adInfoId != null) {
            return Single.just(new DeviceInformation(adInfoId, getDeviceName(), getDeviceType()));
        } else {
            return getDeviceInformationFromAdvertisingIdClient();
        }
    }

    private Single<DeviceInformation> getDeviceInformationFromAdvertisingIdClient() {
        // defer delays the blocking Play services call until subscription, so it runs on the
        // subscriber's scheduler and not when this method is called.
        return Single.defer(() -> {
            AdvertisingIdClient.Info info;
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                return Single.error(e);
            }
            // With null info the old value is kept, which may still be null, so the result can
            // carry a null ID.
            adInfoId = info != null ? info.getId() : adInfoId;
            return Single.just(new DeviceInformation(adInfoId, getDeviceName(), getDeviceType()));
        });
    }

    public String getDeviceName() {
        // Example: manufacturer "Acme" and model "X1" give "Acme X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getDeviceType() {
        return ApiUtils.getDeviceToken();
    }
}
