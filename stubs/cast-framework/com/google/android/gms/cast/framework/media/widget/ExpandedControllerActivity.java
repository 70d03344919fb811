// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

/**
 * The full-screen controller of the media on the receiver: a seek bar and four button slots that
 * subclasses may fill.
 */
public abstract class ExpandedControllerActivity extends AppCompatActivity {
    private final ImageView[] buttons = new ImageView[4];
    private SeekBar seekBar;
    private UIMediaController uiMediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        seekBar = new SeekBar(this);
        root.addView(seekBar);
        LinearLayout row = new LinearLayout(this);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new ImageView(this);
            buttons[i].setMinimumWidth(48);
            buttons[i].setMinimumHeight(48);
            row.addView(buttons[i]);
        }
        root.addView(row);
        setContentView(root);
        uiMediaController = new UIMediaController(this);
    }

    @Override
    protected void onDestroy() {
        uiMediaController.dispose();
        super.onDestroy();
    }

    public final ImageView getButtonImageViewAt(int slotIndex) {
        return buttons[slotIndex];
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public UIMediaController getUIMediaController() {
        return uiMediaController;
    }
}
