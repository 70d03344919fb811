package app.hls.playlist2;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;

import java.util.concurrent.CountDownLatch;

/**
 * This gets a permission check back from the sdk, and allows the permission details
 * to be filed into an existing permission result
 */
public class PermissionCallback implements IQueue.IQueuedAssetPermissionObserver {

	public final PermissionResult result;
    public final CountDownLatch latch;
    
    public PermissionCallback(PermissionResult groundResult, CountDownLatch latch) {
    	this.result = groundResult;
    	this.latch = latch;
    }
    
	/**
	 * All result fields are written before countDown(). A thread waiting on the latch therefore
	 * sees them filled once await returns. isV4SyntaxRequired is stored in permittedPlaylist.
	 */
	@Override
	public void c(boolean permitted, boolean isV4SyntaxRequired, IAsset permittedAsset,
			int errorCode) {
		result.permitted = permitted;
		result.permittedPlaylist = isV4SyntaxRequired;
		result.asset = permittedAsset;
		result.resultCode = errorCode;
		latch.countDown();
	}

}
