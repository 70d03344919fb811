package app.backplane.settings;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/********************************************************
 * This class (and subclasses) cache one row of settings read 
 * through a content provider and reload it whenever the 
 * provider reports a change. Pending values are written 
 * to the provider by persist.
*********************************************************/
public abstract class ProviderSettings {
	
	/**
	 * Observer object for reporting changes to settings.
	 */
	public static class SettingsObserver extends ContentObserver {
		public Context context;
		private final WeakReference<ProviderSettings> ownerRef;
		public Handler handler;
		
		/**
		 * Constructor
		 * @param context The context whose resolver is used to unregister the observer
		 * @param owner The settings to reload on change
		 * @param resolver The ContentResolver to use
		 * @param uri the URI to observe
		 */
		public SettingsObserver(Context context, ProviderSettings owner,  ContentResolver resolver, Uri uri)
		{
			super(null);
			this.context = context;
			this.ownerRef = new WeakReference<ProviderSettings>(owner);
			this.handler = new Handler(Looper.getMainLooper());
			// Descendant notifications are on, so a change to any uri under this one also triggers
			// a reload.
			resolver.registerContentObserver(uri, true, this);
		}
		
		@Override
		public void onChange(boolean selfChange) {
			// onChange may arrive on any thread, so the reload is posted to the main looper.
			handler.post(new Runnable(){

				@Override
				public void run() {
					ProviderSettings current = ownerRef.get();
					if (current != null) {
						current.load();
					}
				}
				
			});
		}
		
	};
	
	public final Context context;
    public final String key;  
    public ContentValues values = new ContentValues();
    public ContentValues pendingValues = new ContentValues();
    
    public SettingsObserver observer = null;

    public boolean loaded = false;
      
    /**
     * Create from cache content key
     * @param context
     * @param key
     */
    public ProviderSettings(Context context, String key) {
        this.key = key;
        // A null context falls back to CommonUtil.appContext.
        this.context = (context != null) ? context : CommonUtil.appContext;
    }
    
    /**
     * @return whether the settings are loaded and not empty
     */
    public synchronized boolean isLoaded() {
    	// One load attempt is made while unloaded. A failure is logged, and the method then
    	// reports not loaded.
    	if(!loaded)
    	{
    		try
    		{
    			loadSettings();
    		}
    		catch(Exception e)
    		{
    			CnCLogger.Log.w(ProviderSettings.class.getName(), "isLoaded: Error loading content");
    		}
    	}
		// A loaded but empty row still counts as not loaded.
		return loaded && (values != null) && (values.size() >0);
	}
	
	public abstract void loadSettings();

	public abstract void createDefaults();
	
	/**
	 * Return the URI for the given key.
	 * @param key
	 * @return Uri
	 */
	public abstract Uri getContentUri(String key);
	
	/**
	 * Return the columns to project when the settings are loaded.
	 * @return String[]
	 */
	public abstract String[] getProjection();
	
	/**
	 * Read the settings from the provider, creating and persisting 
	 * defaults when none exist, and observe the settings uri.
	 */
	public synchronized void load () {
		ContentResolver resolver = context.getContentResolver();
		Uri uri = getContentUri(key);
		ContentProviderClient provider = null;
		
		Cursor c = null;
		try {
			provider = resolver.acquireContentProviderClient(uri);
			if (provider == null) {
				// Without a provider client, loaded stays false and the cached values are left
				// unchanged.
				return;
			}
			
			c = provider.query(uri, getProjection(), null, null, null);
			if(c != null && c.getCount() > 0)
			{
				c.moveToFirst();
				// Clearing first drops keys that are absent from the new row. Only the first row
				// is read.
				values.clear();
				DatabaseUtils.cursorRowToContentValues(c, values);
			}
			else
			{
				// A missing or empty row is replaced by defaults written through persist.
				createDefaults();
				persist(context);				
			}
			
			// The new observer is registered before the old one is removed, so no change goes
			// unobserved in between.
			SettingsObserver obs = new SettingsObserver(context, this, resolver, uri);
			
			// Remove any existing observer before adding a new one
			if(this.observer != null)
			{
				try
				{
					this.observer.context.getContentResolver().unregisterContentObserver(this.observer);
				}
				catch(Exception e){}
				this.observer = null;
			}
			observer = obs;
			// This is set only after a successful read. An exception leaves the previous state.
			loaded = true;
		} catch (Exception e) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d(CacheSettings.class.getName(), "load exception: ", e);
			}		
		}
		finally {
			if (c != null) {
				c.close();
			}
			if (provider != null) { 
				// ContentProviderClient.close exists from API 24. Older releases use release.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					provider.close();
				} else {
					provider.release();
				}
			}
		}
	}
	/**
	 * Write the pending values to the provider.
	 * @return true if nothing was pending or the values were written
	 */
	public synchronized boolean persist (Context context) {
		// Send to DB
		if (pendingValues.size() > 0) {	
			ContentResolver resolver = context.getContentResolver();
			Uri uri = getContentUri(key);
			boolean success = false;
			ContentProviderClient provider = null;
			// Pending values are merged into the cache before the write, so the cache shows them
			// even if the write fails.
			values.putAll(pendingValues);
			try {
				provider = resolver.acquireContentProviderClient(uri);
				if (provider != null) {
					// Without an _id the row does not exist yet, so the full values are inserted
					// and the new id is taken from the returned uri.
					if (!values.containsKey("_id")) {
						Uri returned = provider.insert(uri, values);
						if (returned == null) {
							// something has gone wrong
							CnCLogger.Log
									.w(CacheSettings.class.getName(),
											"Failed to insert settings, null id");
						}
						String sId = returned.getLastPathSegment();
						values.put("_id", Integer.parseInt(sId));
						success = true;
					} else {
						String where = "_id=" + values.getAsInteger("_id");
						// An existing row gets only the pending columns, matched by _id. A zero
						// count leaves success false.
						int i = provider.update(uri, pendingValues, where, null);
						if (i > 0) { 
							success = true;
						}
					}
				}
				if (success) {
					// Pending values are kept after a failure so the next persist retries them.
					pendingValues.clear();
				}
			} catch (Exception e) {
				CnCLogger.Log.w(ProviderSettings.class.getSimpleName(),
						"Failed to persist values: ", e);
				success = false;
			} finally {
				if (provider != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						provider.close();
					} else {
						provider.release();
					}
				}
			}
			return success;
		}
		// When nothing is pending, the provider is not contacted.
		return true;
	}

	@Override
	public void finalize() throws Throwable {
		if(this.observer != null)
		{
			try
			{
				this.observer.context.getContentResolver().unregisterContentObserver(this.observer);
			}
			catch(Exception e){}
			this.observer = null;
		}
		super.finalize();
	}
    
}
