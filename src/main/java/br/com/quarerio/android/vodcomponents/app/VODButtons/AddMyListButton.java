/*
 * Inflates the my-list toggle layout, shows one of its add and remove children according to
 * isadded, and appends the view to the given parent.
 */
package br.com.quarerio.android.vodcomponents.app.VODButtons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

public class AddMyListButton extends GenericHelper {

    public static void build(@NonNull Context context, @NonNull ViewGroup parentLayout, View.OnClickListener onClickListener, boolean isadded) {

        View view = getInflatedView(context, R.layout.vod_component_add_list_button);

        LinearLayout llVODComponentAddListButton = (LinearLayout) view.findViewById(R.id.vod_component_add_list_button_linear_layout);
        LinearLayout buttonAddList = (LinearLayout) view.findViewById(R.id.vod_component_add_list_button_add);
        LinearLayout buttonRemoveList = (LinearLayout) view.findViewById(R.id.vod_component_add_list_button_remove);
        // An added item shows the remove child and hides the add one, and the reverse otherwise,
        // so exactly one of the two is visible after build.
        if (isadded) {
            buttonAddList.setVisibility(View.GONE);
            buttonRemoveList.setVisibility(View.VISIBLE);
        } else {
            buttonRemoveList.setVisibility(View.GONE);
            buttonAddList.setVisibility(View.VISIBLE);
        }


        // The listener goes on the outer container, so one handler serves both states; with null,
        // no listener is set.
        if (onClickListener != null) {
            llVODComponentAddListButton.setOnClickListener(onClickListener);
        }

        // Every call appends a fresh view.
        parentLayout.addView(view);

    }

}
