/*
 * Starts playback of one title when its play button is clicked. Online, it hands the activity, the
 * title and the "metadados" origin to the application's callPlayer. Offline, it shows the
 * no-connection dialog instead.
 */
package br.com.quarerio.android.listeners;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

public class MetadataPlayButtonOnClickListener implements View.OnClickListener {
    private GenericVO genericVO;
    private final AppCompatActivity activity;

    public MetadataPlayButtonOnClickListener(AppCompatActivity activity, GenericVO genericVO) {
        this.genericVO = genericVO;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Connectivity is checked at click time, not when the listener is built.
        if (Device.isOnline(activity)) {
            CustomApplication.sharedInstance().callPlayer(activity, genericVO, "metadados");
        } else {
            AlertBuilder.showNoConnectionDialog(activity);
        }

    }
}
