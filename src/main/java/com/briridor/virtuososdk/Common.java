package com.briridor.virtuososdk;

import app.dash.config.DashConfig;

/**
 * A set of definitions referred to throughout the SDK.
 */
public final class Common 
{
	// action used to start the virtuoso service
	/**
	 * The downloads-paused notice (the action after the package prefix), which the foreground
	 * notification is also built for.
	 */
	public static final String NOTIFICATION_DOWNLOADS_PAUSED = ".NOTIFICATION_DOWNLOADS_PAUSED";

	public static final String START_VIRTUOSO_SERVICE_ACTION = new StringBuilder("virtuososdk.intent.action.START_VIRTUOSO_SERVICE_").append(DashConfig.licenseToken).toString();
	
	/**
	 * The states that a playlist item may be in.
	 */
	public enum PlaylistItemStatus {
		    UNINITIALIZED,
			NEXT_ITEM,
			CREATED,
			CREATE_IN_PROCESS,
			CREATE_FAILED,
			NOT_FOUND,
			USER_DELETED,
			AUTODOWNLOAD_CANCELLED;
	}
	
	public enum PlaylistDownloadOption {
		DOWNLOAD,
		SKIP_TO_NEXT,
		TRY_AGAIN_LATER,
		CANCEL_DOWNLOADING
	}
	
	public enum PlaylistStatus {
		ACTIVE,
		AUTODOWNLOAD_CANCELLED,
		ASSET_CREATE_FAILED,
		NO_ASSETS_REMAINING
	}

	public final static class LicenseError {

		// license error code
		public int code = 0;
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Produces, for example, "LicenseError4 : [LICENSE_NO_LICENSE]". No separator comes
			// before the code, and codes outside 0 to 10 print as UNDEFINED.
			StringBuilder b = new StringBuilder("LicenseError").append(code).append(" : [");
			
			switch (code) {
			case 0:  b.append("LICENSE_OKAY");  break;
			case 1:  b.append("LICENSE_VERIFY_SIG");  break;
			case 2:  b.append("LICENSE_VERIFY_SIG_EX");  break;
			case 3:  b.append("LICENSE_VERIFY_SIG_NO_KEYS");  break;
			case 4:  b.append("LICENSE_NO_LICENSE");  break;
			case 5:  b.append("LICENSE_INVALID_OBJ");  break;
			case 6:  b.append("LICENSE_FAIL_SDK");  break;
			case 7:  b.append("LICENSE_FAIL_DATE");  break;
			case 8:  b.append("LICENSE_FAIL_DAY");  break;
			case 9:  b.append("LICENSE_FAIL_DAY_TAMPER");  break;
			case 10:  b.append("LICENSE_FAIL_NON_TRUSTED_TIME");  break;
			default: b.append("UNDEFINED");  break;
			}				
			return b.append("]").toString();
		}

	}
	
	/**
	 * Static switch shared by the whole process. It starts false until something sets it.
	 */
	public final static class LicenseState {
		public static boolean enabled = false;
	}

	/** The switch above, as VirtuosoContentBox reads it (the app launch event was recorded). */
	public static final LicenseState licenseState = new LicenseState();
	
}
