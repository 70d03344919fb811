package com.briridor.virtuososdk.client;

import android.os.Parcelable;

/**
 * This interface provides access to the device information as defined in Backplane.
 */
public interface IBackplaneDevice extends Parcelable {
    /** 
     * Returns the unique identifier of the device 
     * 
     * @return the unique ID.
     */
    String id();
    
    /** 
     * Returns the name of the device 
     * @return the name of the device 
     */
    String getDeviceName();
    
    /**
     * Returns the model of the device
     * @return the model of the device
     */
    String getDeviceModel();

    /**
     * Returns the version of the app that is currently running
     * @return the version of the app that is currently running on the device
     */
    String getAppVersion();
    
    /**
     * Returns the platform that the inteface refers to i.e iOS, Android etc
     * @return the name of the platform
     */
    String getPlatform();
    
    /**
     * Returns the serial number of the device
     * @return the serial number of the device
     */
    String getSerialNumber();
}
