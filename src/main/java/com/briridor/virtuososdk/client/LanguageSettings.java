package com.briridor.virtuososdk.client;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Audio and text language filter, built from a "code::audio::text" list.
 */
public class LanguageSettings {
	
	public static class LanguageEntry {
		public final String code;
		public final boolean audio;
		public final boolean text; 
		
		public LanguageEntry(String code, boolean audio, boolean text) {
			this.code = code;
			this.audio = audio;
			this.text = text;
		}
	}

	/**
	 * Keys are codes lowercased with Locale.US, while each entry's code keeps its original case.
	 */
	public HashMap<String, LanguageEntry> languages = new HashMap<String, LanguageEntry>();
	/**
	 * Counts of entries that allow audio and text. Zero means no filter for that kind. A repeated
	 * code replaces the earlier map entry but is counted again.
	 */
	public int audioCount = 0;
	public int textCount = 0;
	
    public LanguageSettings() {
    	this(null);
    }
    
    /**
     * language must be non-null; both callers guard with isEmpty first.
     */
    public final String normalizeLanguage(String language) {
    	return language.toLowerCase(Locale.US);
    }
    
    /**
     * Allowed when the language is empty, nothing is configured, or no entry allows text.
     * Otherwise the code must be listed with text on: "en::0::1" allows "EN" but not "fr".
     */
    public boolean isTextAllowed(String language) {
    	if (TextUtils.isEmpty(language)) {
    		return true;
    	}
		if (languages.size() == 0) {
			return true;
		}
		if (textCount == 0) {
			return true;
		}
		LanguageEntry entry = languages.get(normalizeLanguage(language));
		if (entry == null) {
			return false;
		}
		return entry.text;
    }

    public boolean isAudioAllowed(String language) {
    	if (TextUtils.isEmpty(language)) {
    		return true;
    	}
		if (languages.size() == 0) {
			return true;
		}
		if (audioCount == 0) {
			return true;
		}
		LanguageEntry entry = languages.get(normalizeLanguage(language));
		if (entry == null) {
			return false;
		}
		return entry.audio;
    }
    
    /**
     * A null or empty string leaves no filter, so everything is allowed.
     */
    public LanguageSettings(String langString) {
    	if (!TextUtils.isEmpty(langString)) {
    	    // String format is a comma seperated list of entries, where entries are
    		// split into fields by '::' and the first field is the language code, 2nd
    		// field (if present) is set to 1 to indicate audio is allowed, 3rd (if present) is
    		// set to 1 to indicate subtitles are allowed.
    		// e.g. en::0::1,de::0::1
    		String[] entries = langString.split(",");
    		if (entries != null && entries.length > 0) {
    			for (String entry : entries) {
    				String[] entryFields = entry.split("::");
    				if (entryFields != null && entryFields.length > 0) {
    					// Only the exact string "1" turns a flag on.
    					boolean audioAllowed = entryFields.length >= 2 ? entryFields[1].equals("1") : false;
    					// The text flag is read only when there are exactly three fields; with
    					// four fields it stays off.
    					boolean subsAllowed = entryFields.length == 3 ? entryFields[2].equals("1") : false;
    					LanguageEntry langEntry = new LanguageEntry(entryFields[0], audioAllowed, subsAllowed);
    					if (audioAllowed) {
    						audioCount++;
    					}
    					if (subsAllowed) {
    						textCount++;
    					}
    					languages.put(normalizeLanguage(entryFields[0]), langEntry);
    				}
    			}
    		}
		}
    }

	

}
