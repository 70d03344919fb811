package app.asset.parsing;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

import app.vending.AssetConverter;
import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;


/**
 * The Integrity Manager cleans up the download directories.  Files on disk which have no matching
 * record in the content provider are treated as orphans and deleted, and records of downloaded
 * items whose files no longer exist are removed from the database.
 */
public class IntegrityManager extends Thread {

	/**
	 * This value keeps track of the last time the Integrity Manager scanned the
	 * SDK temp download directory.
	 */
	public static long lastScanTime = 0;
	/**
	 * Must report isLoaded before run does any work; run polls it once a second.
	 */
	public final SettingsRegistry settings;

	/**
	 * This global variable is used to store the base context of the Integrity Manager. 
	 * This context is set when the Integrity Manager is created.
	 */
	public final  Context appContext;
	public final String authority;
	public final EngineSettings destinations;

	/**
	 * Constructor method for the Integrity Manager class.
	 */
	public IntegrityManager( Context context, String authority, EngineSettings destinations, SettingsRegistry settings) {
		CnCLogger log = CnCLogger.Log;
		if (log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
			CnCLogger.Log.d("IntegrityManager: constructing");
		}
		// Keeping the application context avoids holding a shorter-lived context for the lifetime
		// of this thread.
		appContext = context.getApplicationContext();
		this.authority = authority;
		this.destinations = destinations;
		this.settings = settings;
	}

	// Projection to be performed on a cursor query.
	public static final String[] fullProjection = new String[]{
			"_id",
			"filePath",
			"uuid",
			"contentState"
	};
	// Projection to be performed on a cursor query.
	public static final String[] pathProjection = new String[]{
			"_id",
			"filePath"
	};


	/**
	 * This method scans the remote (ad content) directory for orphaned files.
	 * If it finds orphaned files, it deletes them.
	 * If no files are found, or if there is an error accessing the download path, this method will
	 * do nothing.
	 */
	public final void removeOrphanedFiles(String downloadPath) {
		if (TextUtils.isEmpty(downloadPath)) { return; }

		//Create and initialize the file object (this represents the remote download directory).
		File adDirectory = new File(downloadPath);
		final File[] files = adDirectory.listFiles();
		//listFiles() returns null when the download directory is not accessible.
		if (files == null) { return; }

		ContentResolver resolver = appContext.getContentResolver();
		for (File currentFile : files) {
			Cursor rightCursor = null;
			// A directory is looked up with a trailing slash, e.g. /dl/ads/x is queried as
			// "/dl/ads/x/". A record must store a directory's path that way to match.
			String name = currentFile.getAbsolutePath();
			if (currentFile.isDirectory()) {
				name = name.concat("/");
			}
			try {
				final Uri uriQuery = AssetConverter.pathLookupUri(authority);
				rightCursor = resolver.query(
						uriQuery,
						pathProjection,
						"filePath=?",
						new String[]{name},
						null
				);


				// Without a cursor the records cannot be checked, so the file is kept.
				if (rightCursor == null) { continue; }
				if (rightCursor.getCount() == 0) {
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
						CnCLogger.Log.i("deleting orphaned ad content: " + currentFile.toString());
					}
					boolean deleted = false;
					if (currentFile.isFile()) {
						deleted = currentFile.delete();
					}else if (currentFile.isDirectory()) {
						// Only one level is emptied, and each child's result is ignored. A
						// non-empty subdirectory makes the final delete fail, which is only
						// logged.
						File[] fileList = currentFile.listFiles();
						if (fileList != null && fileList.length > 0) {
							for (File aFileList : fileList) {
								aFileList.delete();
							}
						}
						deleted = currentFile.delete();
					}
					if (!deleted) {
						CnCLogger.Log.w("delete failed: " + name);
					}
				}
			} finally {
				if (rightCursor != null) { rightCursor.close(); }
			}
		}


	}


	/**
	 * This method scans the download directory for files, compares them with the records in the
	 * database and deletes orphaned files.  It then removes the records of downloaded items whose
	 * files no longer exist on disk.
	 */
	public final void reconcileContent(String downloadPath, String remoteDownloadPath) {
		if (TextUtils.isEmpty(downloadPath)) { return; }
		//Create file object with the path to the downloads directory.
		File contentDir = new File(downloadPath);
		final File[] files = contentDir.listFiles();
		//If the download directory cannot be listed we return early
		if (files == null) { return; }


		ContentResolver resolver = appContext.getContentResolver();

		for (File currentFile : files) {
			Cursor cursor = null;
			String name = currentFile.getAbsolutePath();
			// The remote directory is left to removeOrphanedFiles. The check runs before the slash
			// is added and ignores case, so "/dl/ads" matches but "/dl/ads/" never does.
			if (name.equalsIgnoreCase(remoteDownloadPath)) { continue; }

			if (currentFile.isDirectory()) {
				name = name.concat("/");
			}
			try {
				final Uri uriQuery = AssetConverter.contentUri(authority);
				cursor = resolver.query(
						uriQuery,
						fullProjection,
						"filePath=?",
						new String[]{name},
						null
				);


				// Without a cursor the records cannot be checked, so the file is kept.
				if (cursor == null) { continue; }
				if (cursor.getCount() == 0) {
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
						CnCLogger.Log.i("deleting orphaned content: " + currentFile.toString());
					}
					boolean deleted = false;
					if (currentFile.isFile()) {
						deleted = currentFile.delete();
					}else if (currentFile.isDirectory()) {
						File[] fileList = currentFile.listFiles();
						if (fileList != null && fileList.length > 0) {
							for (File aFileList : fileList) {
								aFileList.delete();
							}
						}
						deleted = currentFile.delete();
					}
					if (!deleted) {
						CnCLogger.Log.w("delete failed: " + name);
					}
				} else {
					cursor.moveToFirst();
					// a record in a deletion state still has its file: trigger the deletion observer
					if (cursor.getInt(cursor.getColumnIndex("contentState")) > 0) {
						final Uri uriUpdate = Uri.parse("content://" + authority + "/assets/deletion");
						appContext.getContentResolver().notifyChange(uriUpdate, null);
					}
				}

			} finally {
				if (cursor != null) { cursor.close(); }
			}
		}

		Cursor cursor = null;
		try {
			final Uri uriQuery = AssetConverter.contentUri(authority);
			// Second phase: completed rows (pending 0, contentState 0) whose file is gone lose
			// their database records. Rows with errorType 11 are excluded here; DeletionManager's
			// loader selects those.
			cursor = resolver.query(
					uriQuery,
					fullProjection,
					"pending=0 AND errorType != 11 AND contentState=0",
					null,
					null
			);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
					String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
					String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
						CnCLogger.Log.i("Checking to see if downloaded item at " + filePath + " still exists on disk.");
					}
					// A null filePath makes new File throw. The exception is caught in run, which
					// ends the scan and skips removeOrphanedFiles.
					if (!(new File(filePath)).exists()) {
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
							CnCLogger.Log.i("Downloaded content was deleted, but database item still exists.  Deleting database item.");
						}
						if (!deleteRecords(rowId, uuid)) {
							CnCLogger.Log.w("delete from db failed for uuid: " + uuid);
						}else{
							final Uri uriUpdate = Uri.parse("content://" + authority + "/assets/downloaded");
							appContext.getContentResolver().notifyChange(uriUpdate, null);
						}
					}
				}while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) { cursor.close(); }
		}


	}




	/**
	 * Same three deletes as DeletionManager.deleteFromDb. Here too the content-row count
	 * overwrites the manifest count before the greater-than-zero check.
	 */
	public final boolean deleteRecords(int id, String uuid) {
		boolean ret = true;
		int manifestVal = 0;
		int segVal = 0;
		try {
			ContentResolver resolver = appContext.getContentResolver();
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("attempting to delete segments for " + uuid);
			}
			String[] selectionArgs = new String[]{uuid};
			segVal = resolver.delete(AssetConverter.segmentsUri(authority), "parentUuid=?", selectionArgs);
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("deleted " + segVal + " segments from the db.");
				CnCLogger.Log.d("attempting to delete from root manifest " + uuid);
			}
			manifestVal = resolver.delete(AssetConverter.manifestUri(authority), "uuid=?", selectionArgs);
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("deleted " + manifestVal + " records from root");
				CnCLogger.Log.d("attempting to delete " + uuid);
			}
			manifestVal = resolver.delete(AssetConverter.contentUri(authority), "_id=" + id, null);
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("deleted " + manifestVal + " from db.");
			}
			if (segVal+manifestVal <= 0) {
				// nothing was deleted from either the segments or the content table
				ret = false;
			}
		} catch (Exception e) {
			CnCLogger.Log.e("deleteFromDb(): delete issue ", e);
			ret = false;
		}
		return ret;
	}


	/**
	 * Waits for the settings registry to load, then, at most once every 30 minutes unless a reset
	 * was requested, removes orphaned fragments, files and database records.
	 */
	@Override
	public void run() {
		// first wait for settings to load
		while (!settings.isLoaded()) {
			// An interrupt is logged and the loop keeps waiting, so interrupting the thread does
			// not end it before settings load.
			try {
				CnCLogger log = CnCLogger.Log;
				if (log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("Integrity manager waiting on registry");
				}
				//Sleep this thread for one second in order to not take up too much processing power
				long WAIT_TIME = 1000;
				Thread.sleep(WAIT_TIME);
			} catch (InterruptedException ex) {
				CnCLogger.Log.w("Integrity manager wait failed");
			}
		}

		// Any non-empty value forces the next scan. It is cleared first so that it applies only
		// once.
		if (!TextUtils.isEmpty(settings.get("reset_integrity"))) {
			settings.put("reset_integrity","");
			IntegrityManager.lastScanTime = 0;
		}

		long currentTime = System.currentTimeMillis();
		// 1800000 ms is 30 minutes. A run at 10 minutes (600000 ms) after the last scan returns
		// here, and a lastScanTime of 0 always scans.
		if ((currentTime - IntegrityManager.lastScanTime) < 1800000L &&
				IntegrityManager.lastScanTime != 0) {
			// the last scan happened less than 30 minutes ago
			return;
		}
		// The timestamp is set before scanning, so a scan that fails still delays the next one by
		// 30 minutes.
		IntegrityManager.lastScanTime = currentTime;
		CnCLogger log = CnCLogger.Log;
		if (log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("Integrity scan: Start");
		}
		try {
			// An exception from any step, including loading these paths, is logged and skips the
			// steps that follow.
			final String downloadPath = settings.loadValue(appContext, destinations);
			final String remoteDownloadPath = settings.loadDefault(appContext, destinations);

			if (log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("Retrieved Base Destination Path : " + downloadPath);
			}

			//Remove orphaned fragments
			purgeOrphanedFragments();
			//Call method which will scan file list for orphaned files
			reconcileContent(downloadPath, remoteDownloadPath);
			//Call method which will scan file list for orphaned files
			removeOrphanedFiles(remoteDownloadPath);
		} catch (Exception ex) {
			CnCLogger.Log.w(new StringBuilder("Integrity Manager encountered an error during run: ").append(ex).toString());
		}

		if (log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
			CnCLogger.Log.i("Integrity scan: Stop");
		}
	}

	public final void purgeOrphanedFragments() {
		try {
			// The selection is null, so the provider decides which fragment rows this URI removes.
			// A failure is only logged.
			final Uri orphanedUri = Uri.parse("content://" + authority + "/fragment/orphaned");

			final ContentResolver resolver = appContext.getContentResolver();
			final int count = resolver.delete(orphanedUri,
					null,
					null);
			if (count != 0) {
				CnCLogger.Log.w("Deleted orphaned fragments from database: " + count);
			}
		} catch (Exception ex) {
			CnCLogger.Log.e("Exception caught while doing orphaned segment checks ",ex);
		}
	}
}
