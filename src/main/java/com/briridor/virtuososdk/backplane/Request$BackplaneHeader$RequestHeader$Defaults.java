/*
 * Supplies default request header values through each constant's toString override: a fixed
 * protocol version, the OS release with its API level, the Build model string, and a fixed
 * magic-number text.
 */
package com.briridor.virtuososdk.backplane;

import android.os.Build;

/**
 * Request header defaults.
 */
public enum Request$BackplaneHeader$RequestHeader$Defaults {
    
    /** Default protocol version. */
    PROTOCOL_VERSION { 
        @Override
        public String toString() {
            return "0.5";
        }
    },
    
    /** Default device version. */
    DEVICE_VERSION { 
        @Override
        public String toString() {
            // Built on each call from the running OS; for example, release "13" with API level 33
            // gives "13 (33)".
            return new StringBuilder().append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")").toString();
        }
    },
    
    /** Default device model string. */
    DEVICE_MODEL { 
        @Override
        public String toString() {
            return Build.MODEL;
        }
    },
    
    /** Default magic number. */
    MAGIC_NUMBER { 
        @Override
        public String toString() {
            return "<MAGIC_NUMBER>";
        }
    }
}
