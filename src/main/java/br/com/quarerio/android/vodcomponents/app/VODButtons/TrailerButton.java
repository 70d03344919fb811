/*
 * Inflates the trailer button layout and appends it to the given parent; unlike the other buttons,
 * the optional listener goes on the watch child rather than an outer container, so only that child
 * responds to clicks.
 */
package br.com.quarerio.android.vodcomponents.app.VODButtons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

public class TrailerButton extends GenericHelper {

    public static void build(@NonNull Context context, @NonNull ViewGroup parentLayout, View.OnClickListener onClickListener) {

        View view = getInflatedView(context, R.layout.vod_component_trailer_button);

        LinearLayout llVODComponentTrailerButtonWatch = (LinearLayout) view.findViewById(R.id.vod_component_trailer_button_watch);

        if (onClickListener != null) {
            llVODComponentTrailerButtonWatch.setOnClickListener(onClickListener);
        }

        parentLayout.addView(view);

    }

}
