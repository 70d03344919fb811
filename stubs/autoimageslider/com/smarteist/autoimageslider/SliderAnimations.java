// Stand-in for the autoimageslider library's page transformations (not served by a registry): every value slides pages.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
