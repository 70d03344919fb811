package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;

import com.briridor.virtuososdk.client.IFile;

import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;

/**
 * Engine-side view of a single file asset.
 *
 */
public interface IEngVFile extends IFile, IEngVAsset {

    /**
     * Redeclares setDuration from IEngVAsset with no new contract, so the value is still a
     * duration in seconds. Implementations of IEngVFile satisfy both declarations with one method.
     */
    @Override
    void setDuration(double duration);

    /**
     * Initialize the asset.
     * @param settings EngineSettings object
     * @param settingsRegistry SettingsRegistry object
     * @param context the Android context
     */
    void initialize(EngineSettings settings, SettingsRegistry settingsRegistry, Context context);

    /**
     * Returns the file name assigned to the asset.
     * @return file name
     */
    public String getFileName2();

    /**
     * Set the checksum
     * @param value checksum
     */
    void setChecksum(String value);

    /**
     * Set the file name.
     * @param name
     */
    void setFileName(String name);

    /** Sets the folder the file is stored in (the engine's download path for it). */
    void setLocalFolder(String folder);
}
