/*
 * Settings that add an enabled flag, isWifiOnly2, a retry maximum, parent settings and a limit.
 */
package app.download.api;

import com.briridor.virtuososdk.client.ISettings;

public interface EngineSettings extends ISettings {
    boolean isEnabled();
    boolean isWifiOnly2();
    int getMaxRetries();
    ISettings getParentSettings();
    int getLimit();
}
