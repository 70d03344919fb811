package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Logger2{

    public static final Tree[] EMPTY_TREES = new Tree[0];

    /**
     * Loops read treeArray, not this list. Until treeArray is replaced, it stays EMPTY_TREES and
     * every forestTree call does nothing.
     */
    public static final List<Tree> trees = new ArrayList<Tree>();
    public static volatile Tree[] treeArray = EMPTY_TREES;

    public abstract static class Tree {


        /**
         * Per thread and one-shot: tag() sets it and the next log on the same thread consumes it.
         */
        public final ThreadLocal<String> currentTag = new ThreadLocal<String>();


        /** Log a debug message with optional format args. */
        public void logDebug(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        /** Log a debug exception and a message with optional format args. */
        public void logDebugWithThrowable(Throwable t, String message, Object... args) {
            log(Log.DEBUG, t, message, args);
        }



        /** Log an error message with optional format args. */
        public void logError(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        /** Log an error exception and a message with optional format args. */
        public void logErrorWithThrowable(Throwable t, String message, Object... args) {
            log(Log.ERROR, t, message, args);
        }



        /**
         * Full printStackTrace output, including causes, as one string.
         */
        public final String stackTraceOf(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        /** Log an info message with optional format args. */
        public void logInfo(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        public abstract void writeLog(int priority, String tag, String message, Throwable t);

        public final void log(int priority, Throwable t, String message, Object... args) {
            // The tag is removed once read, so it applies to one message only. Later messages on
            // this thread get a null tag until tag() is called again.
            String tag = currentTag.get();
            if (tag != null) {
                currentTag.remove();
            }
            // An empty message is treated like null, so only the throwable, if any, is logged.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                // With no message, the stack trace becomes the message.
                message = stackTraceOf(t);
            } else {
                // Formats only when args are given, so a message containing '%' with no args is
                // logged verbatim.
                if (args != null && args.length > 0) {
                    message = String.format(message, args);
                }
                if (t != null) {
                    // The trace follows the formatted text after a newline; t is still passed on
                    // separately.
                    message += "\n" +  stackTraceOf(t);
                }
            }


            writeLog(priority, tag, message, t);
        }

        /** Log a warning message with optional format args. */
        public void logWarn(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }

        /** Log a warning exception. */
        public void logWarnThrowable(Throwable t) {
            // With a null message the stack trace alone is logged. If t is also null, nothing is
            // written.
            log(Log.WARN, t, null);
        }

        /** Log a warning exception and a message with optional format args. */
        public void logWarnWithThrowable(Throwable t, String message, Object... args) {
            log(Log.WARN, t, message, args);
        }
    }


    /**
     * Sets the tag on every tree currently in treeArray, for this thread only. Returns forestTree
     * so a call can follow, e.g. tag("net").logInfo(...).
     */
    public static Tree tag(String tag) {
        for (Tree tree : treeArray) {
            tree.currentTag.set(tag);
        }
        return forestTree;
    }


    /**
     * Fans each call out to every tree in the treeArray snapshot read at loop start. Calling log()
     * directly on it reaches writeLog and throws.
     */
    public static final Tree forestTree = new Tree() {

        @Override public void logDebug(String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logDebug(message, args);
            }
        }

        @Override public void logDebugWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logDebugWithThrowable(t, message, args);
            }
        }



        @Override public void logError(String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logError(message, args);
            }
        }

        @Override public void logErrorWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logErrorWithThrowable(t, message, args);
            }
        }



        @Override public void logInfo(String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logInfo(message, args);
            }
        }

        @Override public void writeLog(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }

        /** Log a warning message with optional format args. */
        @Override public void logWarn(String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logWarn(message, args);
            }
        }

        /** Log a warning exception. */
        @Override public void logWarnThrowable(Throwable t) {
            for (Tree tree : treeArray) {
                tree.logWarnThrowable(t);
            }
        }

        /** Log a warning exception and a message with optional format args. */
        @Override public void logWarnWithThrowable(Throwable t, String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.logWarnWithThrowable(t, message, args);
            }
        }
    };


}
