/*
 * Builds a navigation drawer on the SDK's MaterialDrawer whose default navigation is just a
 * header, an account entry and a footer. It also switches the header between signed-in and
 * signed-out views. create must run before setSignInState, which reads the built drawer's header;
 * create leaves the drawer signed out. The avatar is loaded with Glide and cropped to a circle.
 */
package br.jalvenex.play.ui.widget.drawer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.drawer.MaterialDrawer;
import axis.android.sdk.service.model.Navigation;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.utils.TransformationCircleCrop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mikepenz.materialdrawer.Drawer;

public class JalvenexMaterialDrawer extends MaterialDrawer {

    /**
     * Null until create runs.
     */
    private Drawer drawer;

    public JalvenexMaterialDrawer(@NonNull Navigation navigation, Context context, boolean isSignInRequired, @LayoutRes int headerLayout) {
        super(navigation, context, isSignInRequired, headerLayout);
    }

    public Drawer create(Activity activity, int position, Drawer.OnDrawerItemClickListener onDrawerItemClickListener) {
        drawer = createDrawerBuilder(activity, position, onDrawerItemClickListener).build();
        setSignInState(activity, false, null, null);
        return drawer;
    }

    @Override
    protected void setupDefaultNavigation(Context context) {
        // Adds the header, account entry and footer, in that order.
        addHeader();
        addAccount();
        addFooter();
    }

    public void setSignInState(Context context, boolean isSignedIn, @Nullable String username, @Nullable String userPictureUrl) {
        // Both header views must exist in the header layout, or setting their visibility throws.
        View signedIn = drawer.getHeader().findViewById(R.id.drawer_account_header_signed_in);
        View signedOut = drawer.getHeader().findViewById(R.id.drawer_account_header_signed_out);

        if (isSignedIn) {
            signedIn.setVisibility(View.VISIBLE);
            signedOut.setVisibility(View.GONE);
        } else {
            signedIn.setVisibility(View.GONE);
            signedOut.setVisibility(View.VISIBLE);
        }

        TextView userName = (TextView) drawer.getHeader().findViewById(R.id.user_name);
        // A null username leaves whatever name was shown before.
        if (userName != null && username != null) {
            userName.setText(username);
        }

        // A null URL keeps the previous avatar instead of clearing it.
        if (userPictureUrl != null) {
            ImageView avatarImage = (ImageView) drawer.getHeader().findViewById(R.id.image_avatar);
            Glide.with(context)
                    .load(Uri.parse(userPictureUrl))
                    .transform(new BitmapTransformation[]{new TransformationCircleCrop(context)})
                    .into(avatarImage);
        }
    }
}
