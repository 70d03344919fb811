/*
 * Enables the rename button only while the device name field holds at least one character; the
 * other two TextWatcher callbacks do nothing.
 */
package app.settings.device;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.settings.device.RenameDeviceFragment;

public final class RenameDeviceTextWatcher implements TextWatcher {
    public final RenameDeviceFragment fragment;

    public RenameDeviceTextWatcher(RenameDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is checked without trimming, so a name made only of spaces still enables the
        // button.
        this.fragment.viewDataBinding.renameButton.setEnabled(String.valueOf(s).length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
