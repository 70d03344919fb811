// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android:sdk, not served by any registry).
package com.zopim.android.sdk.model;

/** The visitor's name and e-mail shown to the agent. */
public class VisitorInfo {
    private final String name;
    private final String email;

    private VisitorInfo(Builder builder) {
        name = builder.name;
        email = builder.email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
