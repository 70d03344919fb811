/*
 * Expanded Cast controller screen that adds a Cast route button to its options menu, so the route
 * can be picked while viewing the controls.
 */
package co.pelberix.chromecast.ui;

import android.view.Menu;

import co.pelberix.chromecast.library.R;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.chromecast_expanded_controller_cast_button, menu);
        // Binds the inflated item to Cast route selection.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }
}
