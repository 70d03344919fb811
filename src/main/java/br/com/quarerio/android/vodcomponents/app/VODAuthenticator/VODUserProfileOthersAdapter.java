/*
 * Feeds the other-profiles grid. It shows the user's profiles from the second entry onward and can
 * end with a "Novo Perfil" cell for creating a profile. getCount decides whether that extra cell
 * exists, and getView shifts every position by one, so entry 0 of the profile list is never drawn.
 */
package br.com.quarerio.android.vodcomponents.app.VODAuthenticator;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodauth.entity.Profile;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class VODUserProfileOthersAdapter extends BaseAdapter {
    private UserModel userModel;
    private Context context;
    private Fragment fragment;

    /**
     * Each constructor leaves the other source field null. getView prefers the fragment's context
     * whenever a fragment was given.
     */
    public VODUserProfileOthersAdapter(Context c, UserModel user) {
        this.context  = c;
        this.userModel = user;
    }

    public VODUserProfileOthersAdapter(Fragment f, UserModel user) {
        this.fragment  = f;
        this.userModel = user;
    }

    @Override
    public int getCount() {
        int size = 0;

        try {

            // For n profiles, the count is n only when n is below the product's allowed number and
            // the current profile is the main one. Otherwise it is n - 1. Example: with 3
            // profiles, a limit of 5 and the main profile, the grid gets 3 cells: profiles 1 and 2
            // plus "Novo Perfil". Any exception, such as a null profile list, yields a count of 0.
            if(userModel.getUser().getProfiles().size()<userModel.getProduct().getPerfis_permitidos() && userModel.getUser().getProfile().isPrincipal())
                size = userModel.getUser().getProfiles().size();
            else
                size = userModel.getUser().getProfiles().size()-1;
        } catch (Exception ex) {}

        return size;
    }


    @Override
    public Profile getItem(int position) {
        // Indexes the raw profile list; getView calls it with the already shifted position.
        return userModel.getUser().getProfiles().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(fragment!=null)
            context=fragment.getContext();

        // A new view is inflated on every call, and convertView is not reused.
        View inflatedItem = GenericHelper.getInflatedView(context, R.layout.vod_component_user_others_profiles_item);

        if (inflatedItem != null) {
            LinearLayout llVODComponentUserOthersProfilesItemButton = (LinearLayout) inflatedItem.findViewById(R.id.vod_component_user_others_profiles_item_button);
            CircleImageView VODComponentUserOthersProfilesItemUserAvatar  = (CircleImageView) inflatedItem.findViewById(R.id.vod_component_user_others_profiles_item_user_avatar );
            TextView VODComponentUserOthersProfilesItemUserName = (TextView) inflatedItem.findViewById(R.id.vod_component_user_others_profiles_item_user_name);
            TextView VODComponentUserOthersProfilesMainFlag = (TextView) inflatedItem.findViewById(R.id.vod_component_user_others_profiles_main_flag);

            // After the shift, cell 0 shows profile 1. When the shifted position reaches the list
            // size, which happens only for the last cell when the count is n, that cell becomes
            // the create-profile slot.
            position++;
            if (position < userModel.getUser().getProfiles().size()) {
                //Add the User Avatar to the View
                Glide.with(context)
                        .load(getItem(position).getAvatar())
                        .into(VODComponentUserOthersProfilesItemUserAvatar );

                VODComponentUserOthersProfilesItemUserName.setText(getItem(position).getNome());

                // The edit button is added only when the viewer's own profile is the main one and
                // a fragment is available.
                if (userModel.getUser().getProfile().isPrincipal() && fragment!=null) {
                    ProfileButton.buildEdit(fragment, llVODComponentUserOthersProfilesItemButton, userModel, getItem(position));
                }

                if (getItem(position).isPrincipal())
                    VODComponentUserOthersProfilesMainFlag.setVisibility(View.VISIBLE);
                else
                    VODComponentUserOthersProfilesMainFlag.setVisibility(View.GONE);
            } else {
                VODComponentUserOthersProfilesItemUserName.setText("Novo Perfil");

                if (fragment!=null) {
                    ProfileButton.buildCreate(fragment, llVODComponentUserOthersProfilesItemButton, userModel);
                }
            }
        }

        return inflatedItem;
    }
}
