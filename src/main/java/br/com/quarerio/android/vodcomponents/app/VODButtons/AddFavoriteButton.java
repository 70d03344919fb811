/*
 * Inflates the favorite toggle layout, shows one of its add and remove children according to
 * isFavorited, and appends the view to the given parent.
 */
package br.com.quarerio.android.vodcomponents.app.VODButtons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

public class AddFavoriteButton extends GenericHelper {

    public static void build(@NonNull Context context, @NonNull ViewGroup parentLayout, View.OnClickListener onClickListener, boolean isFavorited) {

        View view = getInflatedView(context, R.layout.vod_component_add_favorite_button);

        LinearLayout llVODComponentAddListButton = (LinearLayout) view.findViewById(R.id.vod_component_add_favorite_button_linear_layout);
        LinearLayout buttonFavorite = (LinearLayout) view.findViewById(R.id.vod_component_add_favorite_button_add);
        LinearLayout buttonRemoveFavorite = (LinearLayout) view.findViewById(R.id.vod_component_add_favorite_button_remove);

        // A favorited item shows the remove child and hides the add one, and the reverse
        // otherwise, so exactly one of the two is visible after build.
        if (isFavorited) {
            buttonFavorite.setVisibility(View.GONE);
            buttonRemoveFavorite.setVisibility(View.VISIBLE);
        } else {
            buttonRemoveFavorite.setVisibility(View.GONE);
            buttonFavorite.setVisibility(View.VISIBLE);
        }


        // The listener goes on the outer container, so one handler serves both states; a null
        // listener leaves the button without one.
        if (onClickListener != null) {
            llVODComponentAddListButton.setOnClickListener(onClickListener);
        }

        // Each call appends a new view, so calling build twice adds two buttons.
        parentLayout.addView(view);

    }

}
