/*
 * Gives the main screen's fragments a shared cell listener, the metadata screen for the device and
 * the analytics screen names. Play taps go to the application's player. List, favourite and
 * history taps reach the API through ListListener only when an active user with a token exists,
 * and otherwise do nothing; download taps are ignored. The token is read afresh by token() on
 * every tap, so a login or logout takes effect without rebuilding the fragment.
 */
package br.com.quarerio.android.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodauth.model.UserModel;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MetadataSmartActivity;
import br.com.quarerio.android.activities.MetadataTabletActivity;
import br.com.quarerio.android.listeners.ListListener;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerAbstract;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

/**
 * The fragments of the main screen: the metadata screen their cells open, and what a cell's
 * buttons do. The cells change the local tables themselves and hand the title id here, which
 * sends the change to the API for a logged user.
 */
public abstract class BaseFragment extends Fragment {

    protected MediasRecyclerAbstract.CellClickListener cellClickListener = new MediasRecyclerAbstract.CellClickListener() {
        @Override
        public void clickPlay(GenericVO vo) {
            // The cast requires the host to be an AppCompatActivity; "lista" is the origin label
            // for plays started from a list cell.
            CustomApplication.sharedInstance().callPlayer((AppCompatActivity) getActivity(), vo, "lista");
        }

        @Override
        public void clickDownload() {
        }

        @Override
        public void clickAddMyList(int id) {
            // A null token means there is no active user or no activity, and the tap then reaches
            // no API.
            String token = token();
            if (token != null) {
                ListListener.addMyList(getActivity(), id, token);
            }
        }

        @Override
        public void clickRemoveMyList(int id) {
            String token = token();
            if (token != null) {
                ListListener.removeMyList(getActivity(), id, token);
            }
        }

        @Override
        public void clickAddFavorite(int id) {
            String token = token();
            if (token != null) {
                ListListener.addFavorite(getActivity(), id, token);
            }
        }

        @Override
        public void clickRemoveFavorite(int id) {
            String token = token();
            if (token != null) {
                ListListener.removeFavorite(getActivity(), id, token);
            }
        }

        @Override
        public void clickRemoveHistory(GenericVO vo) {
            String token = token();
            if (token != null) {
                // Unlike the other callbacks this one receives the whole vo and sends its
                // idGloboVideos.
                ListListener.removeRecentlyWatched(getActivity(), vo.getIdGloboVideos(), token);
            }
        }
    };

    private String token() {
        // getActivity is null once the fragment is detached, so a late callback gets a null token
        // instead of reading preferences without a Context.
        UserModel user = getActivity() == null ? null : Preferences.sharedInstance(getActivity()).getActiveUser();
        return user == null ? null : user.getAccess_token();
    }

    /** The metadata screen of this device: the tablet one on large screens. */
    public Class getRedirectActivity() {
        // Needs an attached fragment, since isTablet reads the activity's resources.
        return Device.isTablet(getActivity()) ? MetadataTabletActivity.class : MetadataSmartActivity.class;
    }

    /** The analytics screen name of a list tab. */
    public String makega(GenericRecyclerType type) {
        // Each listed type maps to its own resource, and SPECIALS and SPECIAL share one; any other
        // type gets the same shape as EDITORIAL, the menu name, a slash and the enum name in lower
        // case.
        switch (type) {
            case FEATURED:
                return getString(R.string.ga_screen_featured);
            case EDITORIAL:
                return getString(R.string.ga_screen_menu) + "/editorial";
            case OPEN:
                return getString(R.string.ga_screen_menu_open);
            case RELEASES:
                return getString(R.string.ga_screen_menu_releases);
            case SPECIALS:
            case SPECIAL:
                return getString(R.string.ga_screen_menu_special);
            case MYLIST:
                return getString(R.string.ga_screen_menu_profile_myList);
            case FAVORITE:
                return getString(R.string.ga_screen_menu_profile_favorite);
            case RECENTLY:
                return getString(R.string.ga_screen_menu_profile_history);
            default:
                return getString(R.string.ga_screen_menu) + "/" + type.name().toLowerCase();
        }
    }
}
