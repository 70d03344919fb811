/*
 * Inflates only the network error layout. The factory makes the dialog non-cancelable, so back
 * presses and outside taps leave it open and the caller must dismiss it.
 */
package br.jalvenex.play.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.quarerio.android.R;

public class NetworkErrorDialog extends DialogFragment {

    public static NetworkErrorDialog newInstance() {
        final NetworkErrorDialog dialog = new NetworkErrorDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_network, container, false);
    }

}
