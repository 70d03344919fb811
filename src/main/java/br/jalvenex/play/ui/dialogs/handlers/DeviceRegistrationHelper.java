/*
 * Shows a device registration confirmation dialog before a video request, driven by the observable
 * that a DeviceRegistration supplies. checkDeviceRegistration subscribes to that observable. An
 * emission opens the dialog, whose confirm action calls back into the same DeviceRegistration with
 * the video and profile ids. An error opens an error dialog with the throwable's message. The
 * activity is held through a weak reference and read again at each step, so the helper does not
 * keep it alive.
 */
package br.jalvenex.play.ui.dialogs.handlers;

import android.support.v4.app.FragmentActivity;

import axis.android.sdk.client.rx.AppTransformers;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;
import br.jalvenex.play.ui.dialogs.ErrorDialog;

import java.lang.ref.WeakReference;

public final class DeviceRegistrationHelper {

    private final WeakReference<FragmentActivity> fragmentActivityWeakReference;
    private final DeviceRegistration deviceRegistration;

    public DeviceRegistrationHelper(FragmentActivity fragmentActivity,
                                    DeviceRegistration deviceRegistration) {
        this.fragmentActivityWeakReference = new WeakReference<>(fragmentActivity);
        this.deviceRegistration = deviceRegistration;
    }

    /**
     * Returns without subscribing when the activity is already gone. The emitted Boolean is not
     * inspected, so any emission shows the dialog.
     */
    public void checkDeviceRegistration(final String videoId, final String profileId) {
        FragmentActivity activity = fragmentActivityWeakReference.get();
        if (activity == null) {
            return;
        }
        deviceRegistration.onDeviceRegistrationNeeded()
                .compose(AppTransformers.<Boolean>setSchedulers())
                .compose(AppTransformers.<Boolean>unSubscribeOnFirst())
                .subscribe(needed -> showDeviceRegistrationDialog(videoId, profileId),
                        throwable -> {
                            FragmentActivity current = fragmentActivityWeakReference.get();
                            if (current != null) {
                                ErrorDialog.showError(current::getString, current::getSupportFragmentManager, throwable.getMessage());
                            }
                        });
    }

    private void showDeviceRegistrationDialog(final String videoId, final String profileId) {
        ConfirmationDialog.display(fragmentActivityWeakReference.get(),
                () -> deviceRegistration.requestVideoAfterRegisteringDevice(videoId, profileId),
                R.string.device_registration_confirmation_title, R.string.device_registration_confirmation_message, R.string.device_registration_confirmation_confirm, R.string.device_registration_confirmation_cancel);
    }
}
