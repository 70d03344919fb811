/*
 * Keeps a set of directories present on disk. A WatchedPath uses Android's FileObserver to watch a
 * parent directory for deletion and recreates the parent and its child directories when it
 * disappears. Building a top-level WatchedPath creates one child WatchedPath per child path, then
 * calls ensureWatching. That repeats restart (stop, verify while creating missing directories,
 * start) until the watch runs on a verified tree or verification fails. Starting a parent starts
 * children not yet watching or verified, and stopping it stops all of them. FileWatcher is a
 * lazily built single instance that also offers ensurePathExists for any one directory.
 */
package app.monitor;

import android.os.FileObserver;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Class that ensures watched file paths do not get removed
 *
 */

@SuppressWarnings("WeakerAccess")
public class FileWatcher {

    /**
     * Counts constructor runs. The constructor is private and only InstanceHolder calls it, so the
     * count is expected to stay at 1.
     */
    public static int instanceCount = 0;

    private FileWatcher() {
        instanceCount++;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Instantiated %s times", instanceCount);
        }
        watchers = new ConcurrentHashMap<>();
    }

    public final boolean ensurePathExists(File path) {
        boolean success = true;
        // A path that already exists returns true without any creation attempt.
        if (!path.exists()) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("The path '%s' does not yet exist - creating", path.getAbsolutePath());
            }

            success = ((CommonUtil.StorageHelper) null).ensureDirectoryExists(path);

            // Creation can report failure while the directory exists anyway, for example when
            // another caller created it in between; an existing directory counts as success.
            if (!success && path.exists()) {
                success = true;
            }
            if (!success) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("The path '%s' does not exist after creation - create failed", path.getAbsolutePath());
                }
            }
        }
        return success;
    }

    public static class InstanceHolder {
        /**
         * Holder idiom: the instance is built on first access to InstanceHolder, and JVM class
         * initialization guarantees this happens once, even with concurrent callers.
         */
        public static final FileWatcher instance = new FileWatcher();
    }

    /** The single instance, as the storage manager reads it. */
    public static class Holder {
        /**
         * Holder.INSTANCE and InstanceHolder.instance refer to the same object.
         */
        public static final FileWatcher INSTANCE = InstanceHolder.instance;
    }

    /** ensurePathExists, under the name the storage manager calls it by. */
    public final boolean ensureDirectory(File path) {
        return ensurePathExists(path);
    }

    /** A watched download root with its dependent folders. */
    public class DirectoryWatcher extends WatchedPath {
        public DirectoryWatcher(String parent, String... children) {
            super(parent, children);
        }
    }

    @SuppressWarnings("NullableProblems")
    public class WatchedPath extends FileObserver {

        public String path;

        /**
         * Child paths keyed by their path string. Each child watches only for its own deletion.
         */
        public ConcurrentHashMap<String, WatchedPath> children = new ConcurrentHashMap<>();
        /**
         * watching tracks whether this FileObserver is running. verified tracks whether the last
         * verify or start found the structure present.
         */
        public AtomicBoolean watching = new AtomicBoolean(false);
        public AtomicBoolean verified = new AtomicBoolean(false);
        private AtomicInteger errorCount = new AtomicInteger(0);
        public ReentrantLock lock = new ReentrantLock();

        public String label = "0";

        /**
         * Create a WatchedPath for a given parent and children and start watching it.
         *
         * @param parent   The main parent path
         * @param children A set of children that must exist when the parent exists and vice versa
         */
        public WatchedPath(String parent, String... children) {
            // The top-level path subscribes to DELETE and DELETE_SELF, but onEvent acts only on
            // DELETE_SELF.
            super(parent, DELETE | DELETE_SELF);
            this.path = parent;
            for (int i = 0; i < children.length; ++i) {
                // Children use the int constructor. It does not start watching, and here it
                // receives no further children, so the tree is at most two levels deep.
                this.children.put(children[i], new WatchedPath(i, children[i]));
            }
            // Only top-level paths start themselves; children start from their parent's
            // startWatching.
            ensureWatching();
        }

        public WatchedPath(int labelCount, String parent, String... children) {
            super(parent, DELETE_SELF);
            this.path = parent;
            // Field initializers have already set label to "0", so the child at index 2 becomes
            // "0_2".
            this.label = label + "_" + labelCount;
            for (int i = 0; i < children.length; ++i) {
                this.children.put(children[i], new WatchedPath(i, children[i]));
            }
        }

        public void restart() {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("+ %s with path: %s", label, path);
            }
            // Stopping first clears watching, so startWatching below does not return early. It
            // also stops every child.
            this.stopWatching();
            // source is used only in log output; passing this path's own label marks the request
            // as coming from a restart.
            this.verify(label);
            this.startWatching();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("- %s with path: %s", label, path);
            }
        }

        /**
         * Verifies the dependants and creates the path if it does not exist.
         *
         * @return A boolean indicating whether the path structure has been verified
         */
        public final boolean verify(String source) {

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Verification request from %s for %s with path: %s", TextUtils.isEmpty(source) ? "null" : source, label, path);
                CnCLogger.Log.d("Verifying dependants for: %s", label);
            }
            boolean success = true;
            Enumeration<WatchedPath> enumeration = children.elements();
            while (enumeration.hasMoreElements()){
                WatchedPath dependant = enumeration.nextElement();
                // All children are verified even after one fails, so every missing child directory
                // still gets a creation attempt.
                if (!dependant.verify(label)) {
                    CnCLogger.Log.e("Verification of dependant %s with path:  %s  FAILED", dependant.label, dependant.path);
                    success = false;
                }
            }
            // The parent path is checked only after its children have been verified.
            if (!new File(path).exists()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("path for %s does not exist creating", label);
                }
                boolean created = ((CommonUtil.StorageHelper) null).ensureDirectoryExists(new File(path));
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("main path creation returned: %s", created);
                }
                if (!created) {
                    success = false;
                }
            }
            // Stored so that startWatching refuses to run on a structure that failed verification.
            verified.set(success);
            return success;
        }

        /***
         * Restarts the watch until the directory structure has been verified and the watch
         * is running, or until verification fails.
         */
        public void ensureWatching() {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("+ %s with path: %s", label, path);
            }
            try {
                // Serializes restarts of this path between the constructing thread and
                // FileObserver event callbacks. A child's lock is taken while the parent's lock is
                // held.
                lock.lock();
                // Repeats while the watch is running but the path vanished during start. Stops
                // when verification fails, since the watch cannot start then.
                do {
                    restart();
                }
                while (watching.get() && !verified.get());
            }
            finally {
                lock.unlock();
            }
        }

        @Override
        public void onEvent(int event, String path) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("%s Received event %s for %s", label, event, path);
            }

            // Only an event equal to DELETE_SELF triggers recovery. A DELETE event for an entry
            // inside the parent is logged and ignored.
            if (event == DELETE_SELF) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("%s Received a Self Deletion event for %s", label, path);
                }
                ensureWatching();
            }
        }

        @Override
        public void startWatching() {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d(" %s with path: %s", label, path);
            }
            if (watching.get()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Already watching %s with path: %s will return NOOP.", label, path);
                }
                return;
            }
            else if (!verified.get()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Cannot watch - not verified %s with path: %s will return NOOP.", label, path);
                }
                return;
            }
            // The native watch starts before the flag is set and before any child is started.
            super.startWatching();
            watching.set(true);
            // Start all the children
            Enumeration<WatchedPath> enumeration = children.elements();
            while (enumeration.hasMoreElements()) {
                WatchedPath dependant = enumeration.nextElement();
                // A child that is already watching and verified is left alone. After stopWatching,
                // which stops every child, a parent restart therefore restarts all of them.
                if (!dependant.watching.get() || !dependant.verified.get()) {
                    dependant.ensureWatching();
                }
            }
            // Rechecked after starting. If the directory disappeared in the meantime, verified
            // turns false and the loop in ensureWatching runs restart again.
            verified.set(new File(this.path).exists());
        }

        @Override
        public void stopWatching() {
            if (watching.get()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("stopwatching %s with path: %s", label, path);
                }
                super.stopWatching();
                watching.set(false);
                // Stop all the children
                Enumeration<WatchedPath> enumeration = children.elements();
                while (enumeration.hasMoreElements()) {
                    WatchedPath dependant = enumeration.nextElement();
                    dependant.stopWatching();
                }
            }
            else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Already not watching %s with path: %s will return NOOP.", label, path);
                }
            }
        }
    }

    public ConcurrentHashMap<String, WatchedPath> watchers;
    public ReentrantLock lock = new ReentrantLock();

}
