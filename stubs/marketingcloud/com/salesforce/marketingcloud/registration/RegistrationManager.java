// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry).
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The device's contact key and tags, kept locally. */
public class RegistrationManager {
    private final Set<String> tags = new LinkedHashSet<>();
    private String contactKey;

    public Editor edit() {
        return new Editor();
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    public String getContactKey() {
        return contactKey;
    }

    public class Editor {
        private final Set<String> newTags = new LinkedHashSet<>(tags);
        private String newContactKey = contactKey;

        public Editor clearTags() {
            newTags.clear();
            return this;
        }

        public Editor addTag(String tag) {
            newTags.add(tag);
            return this;
        }

        public Editor setContactKey(String key) {
            newContactKey = key;
            return this;
        }

        /**
         * Always returns true and only swaps in the new tags and key, whereas the Salesforce SDK
         * also sends the registration to its servers.
         */
        public boolean commit() {
            tags.clear();
            tags.addAll(newTags);
            contactKey = newContactKey;
            return true;
        }
    }
}
