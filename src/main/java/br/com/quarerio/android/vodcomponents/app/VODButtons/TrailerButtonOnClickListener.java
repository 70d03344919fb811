/*
 * Click handler for the trailer button that only checks connectivity: offline, it shows the
 * no-connection dialog, and online, onClick does nothing further.
 */
package br.com.quarerio.android.vodcomponents.app.VODButtons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

public class TrailerButtonOnClickListener implements View.OnClickListener {

    private Context context;

    public TrailerButtonOnClickListener(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!Device.isOnline(context)) {
            AlertBuilder.showNoConnectionDialog(context);
        }
    }

}
