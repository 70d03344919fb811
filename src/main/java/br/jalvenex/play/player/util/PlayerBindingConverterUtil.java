/*
 * Maps a selection flag to a button drawable: solid when selected, outline otherwise.
 */
package br.jalvenex.play.player.util;

import br.com.quarerio.android.R;

public class PlayerBindingConverterUtil {

    public static int convertToSelectionButtonDrawable(boolean selected) {
        return selected ? R.drawable.button_solid : R.drawable.button_outline;
    }
}
