package app.hls.playlist2;

import com.briridor.virtuososdk.client.IAsset;

	/**
	 * Simple class to hold the results of checking for download permission
	 */
	public class PermissionResult {
		/**
		 * Until a callback fills it, the result reads as not permitted, with no asset and
		 * resultCode 0.
		 */
		public boolean permitted = false;
		public boolean permittedPlaylist = false;
		public IAsset asset = null;
		public int resultCode;
	}
