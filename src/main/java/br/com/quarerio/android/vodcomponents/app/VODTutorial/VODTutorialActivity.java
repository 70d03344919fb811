/*
 * Hosts a swipeable tutorial whose pages come from a subclass. Phones are locked to portrait and
 * tablets to landscape before the pager and its page indicator are wired. getTutorialPages is
 * called once in onCreate, and its views are handed to the pager adapter.
 */
package br.com.quarerio.android.vodcomponents.app.VODTutorial;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.Utils.SimpleViewPagerIndicator;

import java.util.ArrayList;

public abstract class VODTutorialActivity extends AppCompatActivity{

	ViewPager viewPager;
	PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.vod_component_activity_tutorial);

		// Both the resource configuration and the requested orientation are set, so lookups
		// through the base context's resources see the forced orientation as well.
		if (!Device.isTablet(this)) {
			Configuration config = getResources().getConfiguration();
			config.orientation = Configuration.ORIENTATION_PORTRAIT;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else {
			Configuration config = getBaseContext().getResources().getConfiguration();
			config.orientation = Configuration.ORIENTATION_LANDSCAPE;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		/*
        * Iniciando Components
		* */
        viewPager = (ViewPager) findViewById(R.id.pager);

		adapter = new VODTutorialViewPagerAdapter(this, getTutorialPages());

		viewPager.setAdapter(adapter);

		SimpleViewPagerIndicator pageIndicator = (SimpleViewPagerIndicator)findViewById(R.id.page_indicator);
		pageIndicator.setDrawableAtivo(R.drawable.tutorial_indicator_on);
		pageIndicator.setDrawableInativo(R.drawable.tutorial_indicator_off);
		pageIndicator.setViewPager((ViewPager)findViewById(R.id.pager));
		// Runs last, after the indicator has both drawables and is bound to the pager found by
		// R.id.pager, which already holds the adapter.
		pageIndicator.notifyDataSetChanged();
    }

	abstract public ArrayList<View> getTutorialPages();
}
