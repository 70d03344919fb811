/*
 * Writes java.util.logging records to a rotating set of files whose names come from a pattern with
 * %h, %t, %g, %u and %% placeholders. The constructor picks the first unique index from 0 to 100
 * whose generation-0 ".lck" file it can claim, both in the static in-process locks map and through
 * a file lock, then opens generation 0 for appending or rotates. publish() writes through a
 * CountingOutputStream and, once bytesWritten reaches limit, rotateFiles() shifts the generations
 * up by one and reopens generation 0 empty. close() ends the stream, then releaseLock() frees the
 * lock file.
 */
package app.http.range.logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.logging.ErrorManager;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class LogFileHandler extends StreamHandler {
    /**
     * Lock paths held by handlers in this process, keyed and valued by path; every access
     * synchronizes on the map so two handlers cannot claim the same unique index.
     */
    public static final HashMap<String, String> locks = new HashMap<>();
    /**
     * Called by rotateFiles() when the log directory is missing, in which case rotation is
     * skipped.
     */
    public RotationListener listener;
    public CountingOutputStream countingStream;
    public String pattern;
    /**
     * limit is the byte count that triggers rotation, 0 meaning never; count is the number of
     * generation files.
     */
    public int limit, count;
    /**
     * One file per generation, all resolved with the same unique index; index 0 is the active
     * file.
     */
    public File[] files;
    public boolean append;
    public String lockPath;
    /**
     * Kept open while the lock is held, since its channel carries the file lock; releaseLock()
     * closes it.
     */
    public FileOutputStream lockStream;

    public LogFileHandler(String pattern, int limit, int count, boolean append) throws IOException, SecurityException {
        if (limit < 0 || count < 1 || pattern.length() < 1) {
            throw new IllegalArgumentException();
        }
        LogManager.getLogManager().checkAccess();
        LogManager logManager = LogManager.getLogManager();
        String cname = LogFileHandler.class.getName();
        // Properties are looked up under the class name plus a suffix; pattern, limit, count and
        // append read here are replaced by the constructor arguments further down, so only level,
        // filter, formatter and encoding take effect.
        this.pattern = logManager.getProperty(cname + ".pattern");
        if (TextUtils.isEmpty(this.pattern)) {
            this.pattern = "%h/virt%u.log";
        }

        try {
            String limits = logManager.getProperty(cname + ".limit");
            // A missing property makes parseInt throw, which falls back to the default below.
            this.limit = Integer.parseInt(limits);
        } catch (Exception ex) {
            this.limit = 0;
        }

        try {
            String counts = logManager.getProperty(cname + ".count");
            this.count = Integer.parseInt(counts);
        } catch (Exception ex) {
            this.count = 1;
        }

        try {
            String aname = logManager.getProperty(cname + ".append");
            this.append = Boolean.parseBoolean(aname);
        } catch (Exception ex) {
            this.append = false;
        }

        try {
            String levelName = logManager.getProperty(cname + ".level");
            setLevel(Level.parse(levelName));
        } catch (Exception ex) {
            setLevel(Level.FINE);
        }

        try {
            String filterName = logManager.getProperty(cname + ".filter");
            boolean fval = Boolean.parseBoolean(filterName);
            // A "true" or "false" property installs a filter that accepts or rejects every record;
            // without the property no filter is set.
            setFilter(filterName == null ? null : new ConstantFilter(fval));
        } catch (Exception ex) {
            setFilter(null);
        }

        try {
            String formatterName = logManager.getProperty(cname + ".formatter");
            Class<?> klass = Class.forName(formatterName);
            // The named class needs a public no-argument constructor and must be a Formatter; any
            // failure, including a missing property, falls back to SimpleFormatter.
            setFormatter((Formatter) klass.newInstance());
        } catch (Exception ex) {
            setFormatter(new SimpleFormatter());
        }

        try {
            String encoding = logManager.getProperty(cname + ".encoding");
            // An unsupported name throws UnsupportedEncodingException; the fallback of null means
            // the platform default encoding.
            setEncoding(encoding);
        } catch (Exception ex) {
            try {
                setEncoding(null);
            } catch (Exception ex2) {
                // doing a setEncoding with null should always work.
            }
        }

        if (this.limit < 0) {
            this.limit = 0;
        }
        if (this.count <= 0) {
            this.count = 1;
        }

        // From here on the arguments win over the property values read above.
        this.pattern = pattern;
        this.limit = limit;
        this.count = count;
        this.append = append;
        Context appContext = CommonUtil.appContext;

        if (count < 1) {
            throw new IllegalArgumentException("file count = " + this.count);
        }
        if (limit < 0) {
            this.limit = 0;
        }

        // Failures that openStream or rotateFiles report through reportError are stored here
        // instead of printed, then rethrown after the files are opened.
        CapturingErrorManager em = new CapturingErrorManager();
        setErrorManager(em);

        boolean success = false;
        // Tries unique indexes 0 through 100, 101 candidates in all; with count 1 and pattern
        // "%h/virt%u.log" these lock virt0.log.lck, virt1.log.lck and so on.
        for (int unique = 0; unique <= 100; unique++) {

            File mainFile = resolveFile(this.pattern, 0, unique);
            this.lockPath = mainFile.toString() + ".lck";
            // Generate an output stream to the zero'th file and lock it.
            // If it is already locked, try the next unique name.
            synchronized (locks) {
                // Checked under the map's lock, so a path claimed by another handler in this
                // process is skipped without touching the file system.
                if (locks.get(lockPath) != null) {
                    // We assume that a lock already exists.
                    continue;
                }

                FileChannel channel = null;
                try {
                    if (!logDirExists(appContext)) {
                        createLogDir(appContext);
                    }
                    // Opening the stream creates or truncates the .lck file; an IOException moves
                    // on to the next index.
                    lockStream = new FileOutputStream(lockPath);
                    channel = lockStream.getChannel();

                } catch (IOException ix) {
                    // We got an exception creating the file.
                    // Try the next one.
                    continue;
                }

                try {
                    // tryLock returns null when another process holds the lock, so this index is
                    // taken; the channel is closed and the next index tried.
                    FileLock fl = channel.tryLock();
                    if (fl == null) {
                        // We failed to get a lock on the file.
                        // Try the next one.
                        try {
                            channel.close();
                        } catch (IOException ix2) {
                        }
                        continue;
                    }
                } catch (IOException ix) {
                    // Locking is not supported here; proceed without the lock.
                }

                // We got the file lock.  Everything seems OK.
                String key = lockPath;
                // Recorded only after the lock attempt succeeds or locking is unsupported, so
                // releaseLock() later removes exactly this entry.
                locks.put(key, key);
            }

            // Generation names share this unique index: with count 3 and pattern "%h/virt%u.log"
            // they are virt0.log.0, virt0.log.1 and virt0.log.2.
            files = new File[this.count];
            for (int i = 0; i < this.count; i++) {
                files[i] = resolveFile(this.pattern, i, unique);
            }

            // Appending keeps existing content and starts the byte count at the file's length;
            // otherwise rotation shifts old generations and truncates generation 0.
            if (this.append) {
                if (!logDirExists(appContext)) {
                    createLogDir(appContext);
                }
                openStream(files[0], true);
            } else {
                rotateFiles(appContext);
            }

            Exception ix = em.exception;
            // An open failure frees the lock and is rethrown unchanged when it is an IOException
            // or SecurityException, otherwise wrapped; the loop does not move on to another index
            // in that case.
            if (ix != null) {
                releaseLock();
                if (ix instanceof IOException) {
                    throw (IOException) ix;
                } else if (ix instanceof SecurityException) {
                    throw (SecurityException) ix;
                } else {
                    throw new IOException("Exception: " + ix);
                }
            }

            // Later errors go to a plain ErrorManager again, so the captured exception only covers
            // construction.
            setErrorManager(new ErrorManager());
            success = true;
            break;
        }
        // Reached only when all 101 indexes were taken or their lock files could not be opened.
        if (!success) {
            // We failed to get a unique lock file.
            throw new IOException("Couldn't get lock for " + pattern);
        }
    }

    /**
     * Builds the path left to right: each '/' commits the text so far as a directory, %t or %h
     * restart from the temp or home directory and drop anything before them, %g and %u insert
     * generation and unique, and %% gives one percent sign. The letter after % is lowercased, so
     * %H works too; any other % sequence is kept as literal text.
     */
    public final File resolveFile(String pattern, int generation, int unique) throws IOException {
        File result = null;
        String fileName = "";
        boolean sawGeneration = false;
        boolean sawUnique = false;
        int i;

        for (i = 0; i < pattern.length(); i++) {
            char ch = pattern.charAt(i);
            char ch2 = 0;
            if (i + 1 < pattern.length()) {
                ch2 = Character.toLowerCase(pattern.charAt(i + 1));
            }
            if (ch == '/') {
                if (result == null) {
                    result = new File(fileName);
                } else {
                    result = new File(result, fileName);
                }
                fileName = "";
                continue;
            } else if (ch == '%') {
                if (ch2 == 't') {
                    String tmpDir = System.getProperty("java.io.tmpdir");
                    if (tmpDir == null) {
                        tmpDir = System.getProperty("user.home");
                    }
                    result = new File(tmpDir);
                    fileName = "";
                    i++;
                    continue;
                } else if (ch2 == 'h') {
                    result = new File(System.getProperty("user.home"));
                    fileName = "";
                    i++;
                    continue;
                } else if (ch2 == 'g') {
                    fileName = fileName + generation;
                    sawGeneration = true;
                    i++;
                    continue;
                } else if (ch2 == 'u') {
                    fileName = fileName + unique;
                    sawUnique = true;
                    i++;
                    continue;
                } else if (ch2 == '%') {
                    fileName = fileName + '%';
                    i++;
                    continue;
                }
            }
            fileName = fileName + ch;
        }

        // Without %g the generations would collide, so ".<generation>" is appended, e.g. virt0.log
        // becomes virt0.log.2; ".<unique>" is appended the same way for unique above 0 without %u.
        if (count > 1 && !sawGeneration) {
            fileName = fileName + "." + generation;
        }

        if (unique > 0 && !sawUnique) {
            fileName = fileName + "." + unique;
        }

        if (fileName.length() > 0) {
            if (result == null) {
                result = new File(fileName);
            } else {
                result = new File(result, fileName);
            }
        }

        return result;
    }

    public void releaseLock() {
        // With no lock held or one already released, repeated calls do nothing.
        if (lockPath == null) {
            return;
        }
        try {
            // Closing the stream also closes its channel, which ends the file lock.
            lockStream.close();
        } catch (Exception ex) {

        }
        // Free cache and lock file.
        synchronized (locks) {
            locks.remove(lockPath);
        }
        File temp = new File(lockPath);
        temp.delete();
        lockPath = null;
        lockStream = null;
    }

    public final void openStream(File file, boolean append) throws IOException {
        int omitted = 0;

        if (append) {
            // Existing bytes count toward limit, so an appended file already at the limit rotates
            // after the next record; the length is cast to int.
            omitted = (int) file.length();
        }
        FileOutputStream fout = new FileOutputStream(file.toString(), append);
        BufferedOutputStream bof = new BufferedOutputStream(fout, 2000);
        countingStream = new CountingOutputStream(bof, omitted);
        // StreamHandler.setOutputStream writes the formatter's tail to any previous stream,
        // flushes and closes it before switching.
        setOutputStream(countingStream);
    }

    @Override
    public synchronized void close() throws SecurityException {
        super.close();
        releaseLock();
    }

    public final boolean createLogDir(Context context) {
        String logDir = CnCLogger.LogPath(context);

        if (TextUtils.isEmpty(logDir))
            return false;

        // The last character of the path from CnCLogger.LogPath is dropped before it is used as
        // the directory; logDirExists does the same.
        logDir = logDir.substring(0, logDir.length() - 1);

        File directory = new File(logDir);
        // At each call site logDirExists has just returned false, so anything found here is a
        // plain file that would block creation and is removed.
        if (directory.exists()) directory.delete();

        // directory creation is delegated to the storage helper
        boolean result = CommonUtil.StorageHelper.ensureDirectoryExists(directory);

        if (!result) {
            Log.e(LogFileHandler.class.getName(), "could not create log dir");
        }
        return result;
    }

    public final boolean logDirExists(Context context) {
        String logDir = CnCLogger.LogPath(context);

        if (TextUtils.isEmpty(logDir))
            return false;

        logDir = logDir.substring(0, logDir.length() - 1);
        File directory = new File(logDir);
        // False both when nothing exists at the path and when a plain file is there.
        return directory.isDirectory();
    }

    public final synchronized void rotateFiles(Context context) {

        // With a listener set, a missing directory hands rotation to it and returns; without one
        // rotation proceeds and any open failure is reported instead.
        if (!logDirExists(context)) {
            if (listener != null) {
                listener.onRotationNeeded();
                return;
            }
        }

        Level oldLevel = getLevel();
        // Level OFF makes isLoggable reject records while the stream is closed and files move.
        setLevel(Level.OFF);

        super.close();
        // Shifts from the oldest end: with count 3, .1 replaces .2, then .0 becomes .1, and the
        // previous oldest file is deleted; with count 1 nothing moves and generation 0 is just
        // truncated.
        for (int i = count - 2; i >= 0; i--) {
            File f1 = files[i];
            File f2 = files[i + 1];
            if (f1.exists()) {
                if (f2.exists()) {
                    f2.delete();
                }
                f1.renameTo(f2);
            }
        }
        try {
            // Opened without append, so generation 0 starts empty and the counter restarts at 0.
            openStream(files[0], false);
        } catch (IOException ix) {
            // We don't want to throw an exception here, but we
            // report the exception to any registered ErrorManager.
            reportError(null, ix, ErrorManager.OPEN_FAILURE);
        }
        setLevel(oldLevel);
    }

    @Override
    public boolean isLoggable(LogRecord record) {
        // don't log record when the counting stream is null -- we can't log to
        // the file yet.
        if (countingStream == null) {
            return false;
        }

        if (record == null) {
            return false;
        }

        int levelValue = getLevel().intValue();
        // Example: at level FINE (500) an INFO record (800) passes and FINER (400) is rejected;
        // level OFF rejects everything, which rotateFiles relies on.
        if (record.getLevel().intValue() < levelValue || levelValue == Level.OFF.intValue()) {
            return false;
        }
        Filter filter = getFilter();
        if (filter == null) {
            return true;
        }
        return filter.isLoggable(record);
    }

    @Override
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        super.publish(record);
        // Flushing pushes the characters buffered by StreamHandler's writer into the counting
        // stream, so bytesWritten is current before the limit check.
        flush();

        // Example: with limit 1000, a record that takes bytesWritten from 950 to 1020 triggers
        // rotation and the new file counts from 0; limit 0 never rotates.
        if (limit > 0 && countingStream.bytesWritten >= limit) {
            AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public Object run() {
                    rotateFiles(CommonUtil.appContext);
                    return null;
                }
            });
        }
    }

    public interface RotationListener {
        void onRotationNeeded();
    }

    /**
     * Wraps the buffered file stream and counts the bytes passed through the three-argument write,
     * which publish() compares against limit.
     */
    public class CountingOutputStream extends OutputStream {
        public OutputStream out;
        public int bytesWritten;

        public CountingOutputStream(OutputStream out, int omittedBytes) {
            this.out = out;
            this.bytesWritten = omittedBytes;
        }

        @Override
        public void close() throws IOException {
            out.close();
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }

        @Override
        public void write(int b) throws IOException {
            out.write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] buff) throws IOException {
            // Routed through the three-argument write so the count and the CnCLogger.isLogToFile
            // check apply.
            write(buff, 0, buff.length);
        }

        @Override
        public void write(byte buff[], int off, int len) throws IOException {
            // Bytes are written and counted only while CnCLogger.isLogToFile() returns true. Otherwise they
            // are dropped without error.
            if (CnCLogger.isLogToFile()) {
                out.write(buff, off, len);
                bytesWritten += len;
            }
        }
    }

    /**
     * Keeps only the most recent exception and ignores message and code; the constructor reads it
     * after opening the files.
     */
    public static class CapturingErrorManager extends ErrorManager {
        public Exception exception;

        @Override
        public void error(String msg, Exception ex, int code) {
            exception = ex;
        }
    }

}
