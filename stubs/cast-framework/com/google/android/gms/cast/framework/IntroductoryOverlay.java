// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.View;

/** A one-time hint over the cast button: the stand-in remembers that it was shown. */
public class IntroductoryOverlay {
    private final Builder builder;
    private boolean shown;

    private IntroductoryOverlay(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        shown = true;
    }

    public void remove() {
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }

    public String getTitleText() {
        return builder.activity.getString(builder.titleText);
    }

    public static class Builder {
        private final Activity activity;
        private final View view;
        private int titleText;
        private int buttonText;
        private boolean singleTime;

        public Builder(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        public Builder setTitleText(int titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setButtonText(int buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setSingleTime() {
            this.singleTime = true;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(this);
        }
    }
}
