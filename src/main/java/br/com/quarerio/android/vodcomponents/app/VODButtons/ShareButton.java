/*
 * Inflates the share button layout, sets the optional click listener on its outer container and
 * appends the view to the given parent; each call adds another copy, and a null listener leaves
 * the button without a handler.
 */
package br.com.quarerio.android.vodcomponents.app.VODButtons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

public class ShareButton extends GenericHelper {

    public static void build(@NonNull Context context, @NonNull ViewGroup parentLayout, View.OnClickListener onClickListener) {

        View view = getInflatedView(context, R.layout.vod_component_share_button);

        LinearLayout llVODComponentShareButton = (LinearLayout) view.findViewById(R.id.vod_component_share_button_linear_layout);

        if (onClickListener != null) {
            llVODComponentShareButton.setOnClickListener(onClickListener);
        }

        parentLayout.addView(view);

    }

}
