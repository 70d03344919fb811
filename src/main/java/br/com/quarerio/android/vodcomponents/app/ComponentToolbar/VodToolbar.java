/*
 * Static helpers that set up a shared Toolbar view in one of four layouts: logo only, title, title
 * with back button, or user title with a profile button. Each builder first calls
 * hideAllTollbarElements, which clears the title and hides the logo, right button and sponsor
 * image. It then shows only the views its layout needs and sets the back button itself. On
 * non-tablet devices, titles are shortened by verifySize, which cuts at the first separator and
 * truncates with an ellipsis.
 */
package br.com.quarerio.android.vodcomponents.app.ComponentToolbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.webView.Action;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.VODAuthenticator.ProfileOnClickListener;

public class VodToolbar {

    public static void buildDefault(Drawable drawableLogo, Toolbar toolbar) {
        hideAllTollbarElements(toolbar);

        toolbar.findViewById(R.id.toolbar_leftImgBtn).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.VISIBLE);
        ((ImageView)toolbar.findViewById(R.id.toolbar_logo)).setImageDrawable(drawableLogo);
    }

    public static void buildTitle(AppCompatActivity appCompatActivity, String title, Toolbar toolbar) {
        hideAllTollbarElements(toolbar);

        toolbar.findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(verifySize(appCompatActivity, title, 22, " "));
        toolbar.findViewById(R.id.toolbar_leftImgBtn).setVisibility(View.GONE);
    }

    public static void buildTitleWithBack(AppCompatActivity appCompatActivity, String title, Toolbar toolbar) {
        hideAllTollbarElements(toolbar);

        toolbar.findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.toolbar_leftImgBtn).setVisibility(View.VISIBLE);
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(verifySize(appCompatActivity, title, 24, ""));
    }

    public static void buildUser(Fragment fragment, AppCompatActivity appCompatActivity, UserModel userModel, String titleText, String buttonTitle, Toolbar toolbar) {
        hideAllTollbarElements(toolbar);
        toolbar.findViewById(R.id.toolbar_leftImgBtn).setVisibility(View.GONE);
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setVisibility(View.VISIBLE);
        // On phones the user title is limited to 9 characters; tablets show it in full.
        if (!Device.isTablet(appCompatActivity))
            titleView.setText(verifySize(appCompatActivity, titleText, 9, " "));
        else
            titleView.setText(titleText);


        Button rightButton = (Button) toolbar.findViewById(R.id.toolbar_rightBtn);
        // The button passes the CHANGE_PROFILE action and this user model to
        // ProfileOnClickListener; its last argument is null.
        rightButton.setOnClickListener(new ProfileOnClickListener(fragment, Action.Type.CHANGE_PROFILE, userModel, null));
        Typeface font = Typeface.createFromAsset(fragment.getContext().getAssets(), fragment.getContext().getString(R.string.font_profile_button));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(buttonTitle);
        rightButton.setTypeface(font);

    }



    //Métodos privados
    private static String verifySize(AppCompatActivity activity, String nome, int numMaxChar, String split) {
        // Tablets and an empty separator both return the name untouched; otherwise only names
        // longer than numMaxChar are cut.
        if (!Device.isTablet(activity)) {
            if (!split.equals("")) {
                if (nome.length() > numMaxChar) {
                    // Keeps the text before the first separator; with limit 9 and a space, 'Minha
                    // Lista Favorita' (20 characters) becomes 'Minha'.
                    nome = nome.split(split)[0];

                    // If the first part is still too long, it is cut to numMaxChar - 1 characters
                    // plus '...'. With limit 9, 'Documentaries' becomes 'Document...', which is 11
                    // characters.
                    if (nome.length() > numMaxChar)
                        nome = nome.substring(0, numMaxChar - 1) + "...";
                }
            }
        }
        return nome;
    }

    private static void hideAllTollbarElements(Toolbar tool) {
        ((TextView) tool.findViewById(R.id.toolbar_title)).setText("");
        // The logo and right button are hidden with GONE, but the sponsor image uses INVISIBLE and
        // so keeps its space. The back button is not touched here, so each builder sets it itself.
        tool.findViewById(R.id.toolbar_logo).setVisibility(View.GONE);
        tool.findViewById(R.id.toolbar_rightBtn).setVisibility(View.GONE);
        tool.findViewById(R.id.toolbar_sponsorImg).setVisibility(View.INVISIBLE);
    }
}
