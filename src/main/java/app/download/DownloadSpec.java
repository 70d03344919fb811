/*
 * Chooses download tuning for the running Android version once, in a static block, and exposes it
 * as defaultSpec. threadsFor bounds a priority from settings by the spec's download thread count.
 * toString reports the stored values alongside fixed constants such as timeouts and buffer sizes.
 */
package app.download;

import android.os.Build;

import com.briridor.virtuososdk.client.ISettings;

public final class DownloadSpec {
    public final static DownloadSpec defaultSpec;
    
    public final String name;
    public final int targetApi;

    public final
    int downloadThreads,
        updateThreads;

    public final int maxPreparedThreads;

    public
    final long chunkSize;

    static {
        int level = Build.VERSION.SDK_INT;
        // Levels 23 and above map to 23, levels 21 and 22 map to 21, and every lower level maps to
        // 18.
        int api = level >= 23 ? 23: level == 22 || level == 21 ? 21 : 18;
        int processors = Runtime.getRuntime().availableProcessors();
        // At least 2 threads before doubling: 8 processors give (8 - 2) * 2 = 12, and 3 processors
        // give 2 * 2 = 4.
        int downloadThreads = (processors - 2) < 2 ? 2 : processors - 2;
        downloadThreads *= 2;
        // At least 3: 8 processors give 4, and 4 processors give 3.
        int updateThreads = (processors / 2) < 3 ? 3 : processors / 2;

        switch (api) {
            case 18:
                defaultSpec = new DownloadSpec("Default Profile For API <= 18",
                                               21,
                                               30,
                                               3,
                                               processors,
                                               30,
                                               2 * 1024 * 1024);
                break;
            case 19:
                defaultSpec = new DownloadSpec("Default Profile For Kitkat",
                                               19,
                                               10,
                                               3,
                                               processors,
                                               30,
                                               2 * 1024 * 1024);
                break;
            case 21:
                defaultSpec = new DownloadSpec("Default Profile For Lollipop",
                                               21,
                                               30,
                                               3,
                                               processors,
                                               30,
                                               2 * 1024 * 1024);
                break;
            // Newer levels scale with the processor count, with four prepare slots per download
            // thread (48 for 12 threads) and 3 MiB chunks; the older profiles use fixed counts and
            // 2 MiB chunks.
            default:
                defaultSpec = new DownloadSpec("Default Profile For API 23+",
                                               23,
                                               downloadThreads,
                                               updateThreads,
                                               processors,
                                               downloadThreads * 4,
                                               3 * 1024 * 1024);
        }
    }

    public DownloadSpec(
        String name, int targetApi,
        int downloadThreads, int updateThreads,
        int fileWriterThreads, int maxPrepareThreads, long chunkSize) {
        
        this.name = name;
        this.targetApi = targetApi;
        this.downloadThreads = downloadThreads;
        this.updateThreads = updateThreads;
        this.chunkSize = chunkSize;
        this.maxPreparedThreads = maxPrepareThreads;
    }

    public static DownloadSpec getDefault() {
        return defaultSpec;
    }

    /**
     * A positive priority caps the thread count: with 12 download threads, priority 5 gives 5 and
     * priority 20 gives 12; zero or a negative priority falls back to 12.
     */
    public int threadsFor(final ISettings settings) {
        final int priority = settings.getPriority();

        if (priority > 0) {
            return priority < downloadThreads ? priority : downloadThreads;
        } else {
            return downloadThreads;
        }

    }

    /**
     * mTargetsLowRam, the timeouts, the segment limit, the buffer sizes and mNumFileWriters are
     * constants written here, not fields.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Spec{");
        sb.append("mName=").append(name);
        sb.append(", mTargetApi=").append(targetApi);
        sb.append(", mTargetsLowRam=").append(false);
        sb.append(", downloadThreads=").append(downloadThreads);
        sb.append(", updateThreads=").append(updateThreads);
        sb.append(", mMaxPreparedThread=").append(maxPreparedThreads);
        sb.append(", mConnectionReadTimeout=").append(60000);
        sb.append(", mSocketTimeout=").append(30000);
        sb.append(", mMaxSegmentsPerThread=").append(10);
        sb.append(", mInputBufferSize=").append(16 * 1024);
        sb.append(", mMemoryBufferSize=").append(2 * 1024 * 1024);
        sb.append(", mNumFileWriters=").append(4);
        sb.append(", mChunkSize=").append(chunkSize);
        sb.append('}');
        return sb.toString();

    }

    /**
     * The same 16 KiB constant that toString reports as mInputBufferSize.
     */
    public int getInputBufferSize() {
        return 16 * 1024;
    }
}
