package com.briridor.virtuososdk.internal.interfaces;

import android.os.Parcelable;

/**
 * The download engine's status as it travels between the service and its clients.
 */
public interface IVirtuosoDownloadEngineStatus extends Parcelable {
}
