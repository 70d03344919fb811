/*
 * Schedules and runs a background job that either clears or refreshes the playlist manager.
 * enqueueProcessing builds a one-time WorkManager request that is tagged and named
 * "process_playlists", runs only on an unmetered network with battery not low, and carries a
 * boolean "startup" input. doWork reads that input: a startup run clears the manager and turns
 * auto-download off, and any other run refreshes it. notifyStartupChanged passes the same flag
 * through a content provider update instead of WorkManager.
 */
package com.briridor.virtuososdk.autodownload;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.download.api.playlist.PlaylistManager;

import com.briridor.virtuososdk.manager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.HashMap;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Constraints;

public class PlaylistWorker extends VirtuosoBaseWorker {

	public static void enqueueProcessing(@NonNull Context c, boolean isStartup)
	{
		// WorkManager.getInstance requires WorkManager to be initialised for this context, or it
		// throws.
		WorkManager instance = WorkManager.getInstance(c);
		
		Constraints.Builder constraintsBuilder = new Constraints.Builder();
		constraintsBuilder.setRequiresBatteryNotLow(true);
		constraintsBuilder.setRequiredNetworkType(NetworkType.UNMETERED);
		Constraints cs = constraintsBuilder.build();
		
		// Data is built from a plain map, so the "startup" key must match the key doWork reads
		// back.
		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("startup", isStartup);
		Data d = new Data(map);
        Data.toByteArrayInternal(d);
		
		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PlaylistWorker.class);
		builder.setConstraints(cs);
		builder.setInputData(d);
		builder.addTag("process_playlists");
		OneTimeWorkRequest request = builder.build();
		
		// The unique name and the REPLACE policy cancel any pending or running "process_playlists"
		// request, so only the latest call's startup flag is processed.
		String uniqueWorkName = "process_playlists";
		instance.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request);
	}
	
	public static void notifyStartupChanged(@NonNull Context c, boolean isStartup)
	{		
		ContentResolver contentResolver = c.getContentResolver();
		ContentValues cvs = new ContentValues();
		cvs.put("startup", isStartup);
		contentResolver.update(Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/playlist_process"), cvs, null, null);
	}

	public PlaylistWorker(@NonNull Context context, @NonNull WorkerParameters wp) {
		super(context, wp);
	}
	
	/**
	 * Both fields are read once, when WorkManager constructs the worker, so a config change only
	 * affects workers created after it.
	 */
	public PlaylistManager playlistManager = CommonUtil.getSettings().prepareManager();
	public boolean enabled = CommonUtil.getManifestConfig().autoDownloadEnabled;
	
	@NonNull
	@Override
	public ListenableWorker.Result doWork() {
		// With auto-download disabled in the manifest config, the job reports success without
		// touching playlists, so WorkManager does not retry it.
		if(!enabled) {
			return new ListenableWorker.Result.Success();
		}
		
		// Only requests built by enqueueProcessing carry this tag; any other request for this
		// worker class fails.
		if(!getTags().contains("process_playlists")) {
			return new ListenableWorker.Result.Failure();
		}
		
        // A missing or non-Boolean "startup" value counts as false, so the run falls through to
        // refresh.
        boolean startup = getInputData().getKeyValueMap().get("startup") instanceof Boolean ? (Boolean)getInputData().getKeyValueMap().get("startup") : false;
		if(startup) {
			playlistManager.clearAll();
            playlistManager.setAutoDownload(false);
		}
		else {
			playlistManager.refresh();
		}
		return new ListenableWorker.Result.Success();
	}
}
