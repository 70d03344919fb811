package app.backplane.settings;

import com.briridor.virtuososdk.client.LanguageSettings;

/**
 * Adds nothing; the process name is passed to LanguageSettings unchanged.
 */
public class BackplaneLanguageSettings extends LanguageSettings {
    public BackplaneLanguageSettings(String processName) {
        super(processName);
    }
}
