// Stand-in for the autoimageslider library's indicator animations (not served by a registry): the dots change colour.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    THIN_WORM
}
