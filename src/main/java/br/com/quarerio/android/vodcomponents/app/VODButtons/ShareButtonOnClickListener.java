/*
 * Click handler that, when the device is online, sends the item's URL as plain text through an
 * ACTION_SEND intent, and otherwise shows the no-connection dialog.
 */
package br.com.quarerio.android.vodcomponents.app.VODButtons;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

public class ShareButtonOnClickListener implements View.OnClickListener {

    private Context context;
    private GenericVO genericVO;

    public ShareButtonOnClickListener(@NonNull Context context, @NonNull GenericVO genericVO) {
        this.context = context;
        this.genericVO = genericVO;
    }

    @Override
    public void onClick(View v) {
        if (Device.isOnline(context)) {
            // The URL read from genericVO at click time becomes EXTRA_TEXT with type text/plain,
            // so apps that accept shared text can receive it; the stored context starts the
            // activity.
            Intent it = new Intent(android.content.Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_TEXT, genericVO.getUrl());
            context.startActivity(it);
        } else {
            AlertBuilder.showNoConnectionDialog(context);
        }
    }

}
