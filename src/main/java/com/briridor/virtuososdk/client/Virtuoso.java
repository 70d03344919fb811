package com.briridor.virtuososdk.client;

import android.content.Context;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;

/**<b>Virtuoso</b>
 * This is the main class that is used to interact with the engine. 
 * 
 *
 */
public class Virtuoso {

	public VirtuosoContentBox contentBox = null;

	/**
	 * Only the application context is passed on, so an Activity given here is not retained by
	 * these calls.
	 */
	public Virtuoso(Context ctx) {
        CommonUtil.initReleaseInfo(ctx.getApplicationContext());
        contentBox = new VirtuosoContentBox(ctx.getApplicationContext());
    }

}
