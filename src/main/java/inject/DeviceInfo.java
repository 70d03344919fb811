/*
 * Mutable holder for the Context and the lazily cached device id.
 */
package inject;

import android.content.Context;

public class DeviceInfo {

	public String deviceId = null;
	public Context context = null;

	public DeviceInfo(Context context){
		this.context = context;
	}
}
