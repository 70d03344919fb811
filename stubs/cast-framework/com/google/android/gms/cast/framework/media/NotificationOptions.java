// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

/** The media notification's actions, skip step and target activity. */
public class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final long skipStepMs;
    private final String targetActivityClassName;

    private NotificationOptions(Builder builder) {
        actions = builder.actions;
        compatActionIndices = builder.compatActionIndices;
        skipStepMs = builder.skipStepMs;
        targetActivityClassName = builder.targetActivityClassName;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices;
    }

    public long getSkipStepMs() {
        return skipStepMs;
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static class Builder {
        private List<String> actions = new ArrayList<>();
        private int[] compatActionIndices = new int[0];
        private long skipStepMs = 30000L;
        private String targetActivityClassName;

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            // Only each compat index's range is checked here. The library's setActions also throws
            // IllegalArgumentException for more than five actions or more than three compat
            // indices, and this stub accepts both.
            if (actions != null && compatActionIndices != null) {
                for (int index : compatActionIndices) {
                    if (index < 0 || index >= actions.size()) {
                        throw new IllegalArgumentException("Index " + index + " is out of range of actions");
                    }
                }
            }
            this.actions = actions;
            this.compatActionIndices = compatActionIndices;
            return this;
        }

        public Builder setSkipStepMs(long skipStepMs) {
            this.skipStepMs = skipStepMs;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            this.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
