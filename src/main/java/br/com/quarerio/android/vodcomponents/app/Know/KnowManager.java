package br.com.quarerio.android.vodcomponents.app.Know;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodauth.model.ServiceProviderModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.VODAuthenticator.VODUserProfile;

import java.util.ArrayList;

/**
 * Builds the "know" screen (logo, steps, boxes and service providers)
 * and adds it to a parent view
 */
public class KnowManager {
    /**
     * LOCAL VARS
     */
    private ViewGroup viewParent;
    /**
     * An Activity is needed here for inflation and resources, and for building the provider list.
     */
    private final Activity context;
    /**
     * Root of the inflated screen. Every setter looks its children up here, so it must be inflated
     * before any of them runs.
     */
    private View v;

    /**
    * Constructor
    */
    public KnowManager(Activity context, ViewGroup viewParent) {
        this.context = context;
        this.viewParent = viewParent;
    }

    /**
     * Method to build the View
     */
    public void build(Drawable background, Drawable logo, String topText,
                      String s1title,
                      String s1description,
                      String s2title,
                      String s2description,
                      String s3title,
                      String s3description,
                      Drawable b1image,
                      String b1title,
                      String b1text,
                      Drawable b2image,
                      String b2title,
                      String b2text,
                      Drawable b3image,
                      String b3title,
                      String b3text)
    {
        // LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both the tablet and the phone layout must define every id used below. Otherwise
        // findViewById returns null and the matching setter throws.
        if(Device.isTablet(context))
            v = layoutInflater.inflate(R.layout.vod_component_know_tablet, null);
        else
            v = layoutInflater.inflate(R.layout.vod_component_know, null);

        //Set background of the layout
        setBackGround(background);

        // Set Logo
        setLogo(logo);

        // Set top text
        setTopText(topText);

        // Set Service Providers
        setServiceProviders();

        //Set step one
        setStepOne(s1title, s1description);

        //Set step two
        setStepTwo(s2title, s2description);

        //Set step three
        setStepThree(s3title, s3description);

        //Set box one
        setBoxOne(b1image, b1title, b1text);

        //Set box two
        setBoxTwo(b2image, b2title, b2text);

        //Set box three
        setBoxThree(b3image, b3title, b3text);


        // Attached only after all fields are filled. The provider box is filled asynchronously and
        // may change after attaching. Each build() call inflates and adds a new view, and v points
        // to the latest one.
        viewParent.addView(v);
    }

    /**
     * Fetches the Service Providers and builds them into the provider box
     */
    private void setServiceProviders() {
        // Declared final so the callbacks can reach the box after this method returns.
        final LinearLayout llServiceProvider = (LinearLayout) v.findViewById(R.id.vod_component_know_service_provider_box);
        ApiClientAuth apiClientAuth = new ApiClientAuth();
        // The product id comes from resources and the second argument is a fixed literal. The
        // response either fills the box or hides it.
        apiClientAuth.getServiceProvider(context.getResources().getString(R.string.product_id),
                "http://vodapp.auth.response.example",
                new ApiClientAuth.ApiCallback<ArrayList<ServiceProviderModel>>(){
                    @Override
                    public void onResponse(ArrayList<ServiceProviderModel> spList) {
                        // The list received from the API is rendered into the provider box.
                        VODUserProfile.buildServiceProvider(context, llServiceProvider, spList, true, false);
                    }

                    // On failure the whole box is removed from the layout, instead of being left
                    // empty.
                    @Override
                    public void onFailure(Throwable t) {
                        // Hide the provider box on failure
                        llServiceProvider.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets backGround img of View
     */
    private void setBackGround(Drawable background) {
        ImageView bg = (ImageView)v.findViewById(R.id.vod_component_know_background);
        // A null drawable clears the image.
        bg.setImageDrawable(background);
    }

    /**
     * Sets logo of View
     */
    private void setLogo(Drawable imgLogo) {
        ImageView logo = (ImageView)v.findViewById(R.id.vod_component_know_logo);
        logo.setImageDrawable(imgLogo);
    }

    /**
     * Sets top text of View
     */
    private void setTopText(String s) {
        TextView topText = (TextView) v.findViewById(R.id.vod_component_know_top_text);
        // A null string shows as empty text.
        topText.setText(s);
    }

    /**
     * Sets Step One Frase and Description
     */
    private void setStepOne(String s1title, String s1description) {
        TextView title = (TextView) v.findViewById(R.id.vod_component_know_step1_title);
        title.setText(s1title);

        TextView description = (TextView) v.findViewById(R.id.vod_component_know_step1_description);
        description.setText(s1description);
    }

    /**
     * Sets Step Two Frase and Description
     */
    private void setStepTwo(String s2title, String s2description) {
        TextView title = (TextView) v.findViewById(R.id.vod_component_know_step2_title);
        title.setText(s2title);

        TextView description = (TextView) v.findViewById(R.id.vod_component_know_step2_description);
        description.setText(s2description);
    }

    /**
     * Sets Step Tree Frase and Description
     */
    private void setStepThree(String s3title, String s3description) {
        TextView title = (TextView) v.findViewById(R.id.vod_component_know_step3_title);
        title.setText(s3title);

        TextView description = (TextView) v.findViewById(R.id.vod_component_know_step3_description);
        description.setText(s3description);
    }

    /**
     * Sets BoxOne image, title and text of View
     */
    private void setBoxOne(Drawable image, String b1title, String b1text) {
        //Image
        ImageView imagem = (ImageView) v.findViewById(R.id.vod_component_know_box1_image);
        // A null drawable leaves the box image empty.
        imagem.setImageDrawable(image);

        TextView title = (TextView) v.findViewById(R.id.vod_component_know_box1_title);
        title.setText(b1title);

        //Text
        TextView text = (TextView) v.findViewById(R.id.vod_component_know_box1_text);
        text.setText(b1text);
    }

    /**
     * Sets BoxTwo image, title and text of View
     */
    private void setBoxTwo(Drawable image, String b2title, String b2text) {
        //Image
        ImageView imagem = (ImageView) v.findViewById(R.id.vod_component_know_box2_image);
        imagem.setImageDrawable(image);

        TextView title = (TextView) v.findViewById(R.id.vod_component_know_box2_title);
        title.setText(b2title);

        //Text
        TextView text = (TextView) v.findViewById(R.id.vod_component_know_box2_text);
        text.setText(b2text);
    }

    /**
     * Sets BoxThree image, title and text of View
     */
    private void setBoxThree(Drawable image, String b3title, String b3text) {
        //Image
        ImageView imagem = (ImageView) v.findViewById(R.id.vod_component_know_box3_image);
        imagem.setImageDrawable(image);

        TextView title = (TextView) v.findViewById(R.id.vod_component_know_box3_title);
        title.setText(b3title);

        //Text
        TextView text = (TextView) v.findViewById(R.id.vod_component_know_box3_text);
        text.setText(b3text);
    }
}
