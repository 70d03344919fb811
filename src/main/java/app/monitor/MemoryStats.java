/*
 * Captures a snapshot of device memory from ActivityManager, in kilobytes, when constructed, and
 * reports it next to live JVM Runtime figures. The constructor zeroes every field and then calls
 * readMemoryInfo. If that read fails, the fields stay zero and only the exception's class name is
 * logged, at debug level. toString reads Runtime again on each call, so its runtime numbers are
 * current while the device numbers are from the last readMemoryInfo.
 */
package app.monitor;

import android.app.ActivityManager;
import android.content.Context;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;


/**
 * Holds memory statistics.
 */
public final class MemoryStats {
	
	/**
	 * Bytes from MemoryInfo divided by 1024, e.g. totalMem 4,294,967,296 gives 4,194,304.
	 */
	public long totalMemKb, availMemKb;
	public int largeMemoryClass;
	
	public MemoryStats(Context ctx) {
		totalMemKb = availMemKb = 0;
		largeMemoryClass = 0;
		Runtime.getRuntime();
		readMemoryInfo(ctx);
	}
	
	/**
	 * Get free memory in KB from Runtime class.
	 * 
	 * @return free runtime memory KB
	 */
	public long runtimeFreeKb() {
		return Runtime.getRuntime().freeMemory()/1024;
	}
	
	/**
	 * Read memory info from the ActivityManager.
	 */
	public void readMemoryInfo(Context ctx) {
        try {
        	ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        	ActivityManager activityManager = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
        	activityManager.getMemoryInfo(mi);
        	// getLargeMemoryClass reports the large-heap limit per app in megabytes, not
        	// kilobytes.
        	this.largeMemoryClass =  activityManager.getLargeMemoryClass();
    		this.totalMemKb = mi.totalMem / 1024L;
    		this.availMemKb = mi.availMem / 1024L;
        } catch (Exception ex) {
        	CnCLogger logger = CnCLogger.Log;
        	if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
        		logger.d("This exception [%s] was gracefully handled and is being logged for tracking purposes.",
        				ex.getClass().getCanonicalName());
        	}
        }
    } 

	@Override
	public String toString() {
		// "used" is computed from the stored snapshot, e.g. total 4,000,000 minus free 1,500,000
		// gives 2,500,000. "runtimeAvailableKb" is Runtime.totalMemory, the heap currently
		// reserved, not the free heap.
		StringBuilder json = new StringBuilder("{ \"runtimeFreeKb\": ").append(this.runtimeFreeKb())
				.append(", \"runtimeAvailableKb\": ").append(Runtime.getRuntime().totalMemory()/1024)
				.append(", \"runtimeMaxKb\": ").append(Runtime.getRuntime().maxMemory()/1024)
				.append(", \"totalMem\": ").append(this.totalMemKb)
				.append(", \"freeMem\": ").append(this.availMemKb)
				.append(", \"used\": ").append(this.totalMemKb-this.availMemKb)
				.append(", \"process maxMb\": ");
		// The megabyte value of largeMemoryClass is written under the "process maxMb" key.
		return json.append(largeMemoryClass).append(" }").toString();
	}
}
