/*
 * Inflates the menu's profile block: a circular photo and a service image loaded by Glide, plus a
 * shortened first name.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class MenuProfileManager {

    private static final int LIMIT_TABLET = 15;
    private static final int LIMIT_SMART = 9;

    public static View build(Context c, String PATH,String nome, String URI, boolean isTablet) {

        View v = GenericHelper.getInflatedView(c, R.layout.component_menu_profile);
        int limite = isTablet ? LIMIT_TABLET : LIMIT_SMART;

        CircleImageView image = (CircleImageView) v.findViewById(R.id.menu_profile_image);
        Glide.with(c)
                .load(PATH)
                .into(image);

        TextView nameTV = (TextView) v.findViewById(R.id.menu_item_text);
        // Only the text before the first space is shown. It is cut to 15 characters on tablets or
        // 9 on phones, then "..." is added; a 12-character first word on a phone becomes its first
        // 9 characters plus "...". A null name throws NullPointerException here.
        String primeiroNome = nome.split(" ")[0];
        if (primeiroNome.length() > limite) {
            primeiroNome = primeiroNome.substring(0, limite) + "...";
        }
        nameTV.setText(primeiroNome);
        
        ImageView service = (ImageView) v.findViewById(R.id.menu_profile_service);
        Glide.with(c)
                .load(URI)
                .into(service);
        return v;
    }
}
