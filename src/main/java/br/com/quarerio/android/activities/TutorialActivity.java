/*
 * Supplies the pages for the tutorial base activity: two inflated static layouts and a third page
 * built at runtime. The third page loads service provider logos asynchronously and opens the main
 * screen from its continue button or from a tap anywhere on it. A user-state receiver is
 * registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
 * Orientation follows the same screen-size rule as the splash screen.
 */
package br.com.quarerio.android.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.alsavel.vodauth.model.ServiceProviderModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.quarerio.android.R;
import br.com.quarerio.android.analytics.GAJalvenex;
import br.com.quarerio.android.receivers.UserStateChangedReceiver;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.VODAuthenticator.VODUserProfile;
import br.com.quarerio.android.vodcomponents.app.VODTutorial.VODTutorialActivity;

import java.util.ArrayList;

public class TutorialActivity extends VODTutorialActivity {
    private UserStateChangedReceiver userStateChangedReceiver;
    private ArrayList<View> viewPages = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //forcar orientacao vertical e horizontal.
        Configuration config = getBaseContext().getResources().getConfiguration();
        // Screens smaller than the large size class are held in portrait; larger ones follow the
        // sensor in landscape.
        if (!getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            config.orientation = Configuration.ORIENTATION_LANDSCAPE;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Registered here and unregistered in onDestroy, so the receiver stays active for this
        // activity's whole lifetime.
        userStateChangedReceiver = new UserStateChangedReceiver(this);
        registerReceiver(userStateChangedReceiver, new IntentFilter(UserStateChangedReceiver.USER_STATE_CHANGE_RECEIVER));
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        unregisterReceiver(userStateChangedReceiver);
    }

    /**
     * Returns the pages in display order: two static layouts, then the provider page from
     * buildPage3.
     */
    @Override
    public ArrayList<View> getTutorialPages() {
        //Tela 1
        viewPages.add(GenericHelper.getInflatedView(this, R.layout.tutorial_page_1));

        //Tela 2
        viewPages.add(GenericHelper.getInflatedView(this, R.layout.tutorial_page_2));

        //Tela 3
        viewPages.add(buildPage3());

        return viewPages;
    }

    /**
     * Cria a terceira tela com as provedoras no tutorial
     * @return view para exibicao
     */
    public View buildPage3() {
        // Infla o layout onde ficarão os logos
        View viewProviders = GenericHelper.getInflatedView(this, R.layout.tutorial_page_3);

        // Declared final so the asynchronous callbacks below can fill or hide this container after
        // the page has been returned.
        final LinearLayout llServiceProvider = (LinearLayout) viewProviders.findViewById(R.id.tutorial_page_3_service_providers);

        ApiClientAuth apiClientAuth = new ApiClientAuth();
        // The provider list arrives after buildPage3 has returned, so the logos appear in a page
        // that may already be on screen.
        apiClientAuth.getServiceProvider(getResources().getString(R.string.product_id),"http://streaming-app.example",
                new ApiClientAuth.ApiCallback<ArrayList<ServiceProviderModel>>() {
                    @Override
                    public void onResponse(ArrayList<ServiceProviderModel> serviceProviderModels) {
                        VODUserProfile.buildServiceProvider(TutorialActivity.this,
                                llServiceProvider,
                                serviceProviderModels,
                                true,
                                false);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // String.valueOf turns a null exception message into "null". Hiding the
                        // container leaves the page with only its text and button.
                        Log.e("getProviderService", String.valueOf(throwable.getMessage()), throwable);
                        llServiceProvider.setVisibility(View.GONE);
                    }
                });

        // The font path comes from a string resource; createFromAsset throws a RuntimeException if
        // that asset does not exist.
        Typeface tp = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font_tutorial_button));
        Button btnContinue = (Button) viewProviders.findViewById(R.id.btn_tutorial_page_3_continue);
        btnContinue.setTypeface(tp);
        // The continue button opens the main screen and records an analytics event, while a tap
        // elsewhere on the page opens it without the event.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMainActivity();
                GAJalvenex.eventLogin(TutorialActivity.this.getString(R.string.ga_tutorial_experimente), TutorialActivity.this.getString(R.string.ga_channel));
            }
        });

        //adiciona listener para chamar a tela principal através de um clique na tela
        viewProviders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMainActivity();
            }
        });

        return viewProviders;
    }

    /**
     * Chama a tela principal do aplicativo e finaliza a tela tutorial
     */
    private void callMainActivity() {
        // Passes on the launch intent's action and data, as the splash screen does, so a deep link
        // reaches the main screen; finish removes the tutorial from the back stack.
        Intent it = new Intent(this, MainActivity.class);
        it.setAction(getIntent().getAction());
        it.setData(getIntent().getData());

        startActivity(it);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the tutorial without opening the main screen.
        finish();
    }
}
