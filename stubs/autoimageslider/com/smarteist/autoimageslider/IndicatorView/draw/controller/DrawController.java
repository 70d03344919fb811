// Stand-in for the autoimageslider library's indicator controller (not served by a registry): only its click callback.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
