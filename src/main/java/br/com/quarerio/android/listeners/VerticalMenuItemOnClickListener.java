/*
 * Routes a tap on the vertical menu to a screen. It matches the top-level item's title against
 * fixed uppercase labels and calls the matching ScreenManager method with the activity held since
 * construction. The category list is read only for the genre entry, where the sub-item position
 * indexes into it. The login and genre entries also send an analytics event through GAJalvenex,
 * and any title that matches no label falls through to the profile screen.
 */
package br.com.quarerio.android.listeners;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.entity.Category;
import br.com.quarerio.android.R;
import br.com.quarerio.android.ScreenManager;
import br.com.quarerio.android.analytics.GAJalvenex;
import br.com.quarerio.android.vodcomponents.app.VerticalMenu.MenuClickListener;

import java.util.ArrayList;

public class VerticalMenuItemOnClickListener implements MenuClickListener {

    private AppCompatActivity appCompatActivity;
    private ArrayList<Category> categories;

    public VerticalMenuItemOnClickListener(AppCompatActivity appCompatActivity, ArrayList<Category> categories) {
        this.appCompatActivity = appCompatActivity;
        this.categories = categories;
    }

    @Override
    public void onClick(String itemTitle, int position, String subItemTitle, int subPosition) {
        Log.d("Vertical menu", "on click ");
        // Matching uses the exact displayed title string, so a changed label lands in the default
        // branch, and a null itemTitle throws NullPointerException from the string switch.
        switch (itemTitle) {
            case "IN\u00cdCIO":
                ScreenManager.gotoHome(appCompatActivity);
                break;
            case "FILMES LIBERADOS":
                ScreenManager.gotoOpen(appCompatActivity);
                break;
            case "LAN\u00c7AMENTOS":
                ScreenManager.gotoReleases(appCompatActivity);
                break;
            case "ESPECIAIS":
                ScreenManager.gotoSpecials(appCompatActivity);
                break;
            case "CONHE\u00c7A":
                ScreenManager.gotoKnowFragment(appCompatActivity);
                break;
            case "ENTRAR":
                ScreenManager.gotoLogin(appCompatActivity);
                GAJalvenex.eventLogin(appCompatActivity.getString(R.string.ga_menu_vertical), appCompatActivity.getString(R.string.ga_channel));
                break;
            case "G\u00caNEROS":
                if (categories != null && categories.size() > 0) {
                    // subPosition must be a valid index into categories, or get throws
                    // IndexOutOfBoundsException; with three categories, subPosition 2 opens the
                    // third.
                    Category category = categories.get(subPosition);
                    if (category != null && category.getTitle() != null)
                        ScreenManager.gotoCategory(appCompatActivity, category);

                    // The event is sent whenever the list is non-empty, even when navigation was
                    // skipped because the entry or its title was null.
                    GAJalvenex.eventCategory(subItemTitle, appCompatActivity.getString(R.string.ga_channel));
                }
                break;
            case "ENCONTROU ALGUM ERRO?":
                ScreenManager.gotoError(appCompatActivity);
                break;
            // Every title not listed above opens the profile screen.
            default:
                ScreenManager.gotoProfile(appCompatActivity);
                break;
        }

    }
}
