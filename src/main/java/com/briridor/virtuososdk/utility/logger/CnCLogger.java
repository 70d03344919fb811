/*
 * Provides the process-wide logger. Each level method captures the caller's frame, thread, process
 * and user ids into a LogRecordTask and submits it to a single log thread, which passes it to a
 * java.util.logging Logger. That Logger's rotating file handler formats each record with
 * LogFormatter, which returns the file line and prints the same record to logcat. The level and
 * the file-logging flag live in SharedPreferences: initialise loads them, and ConfigReceiver
 * changes them at runtime from an in-app broadcast. Until initialise finishes on a non-main
 * thread, every record is queued whatever its level, and OverrunPolicy trims the oldest queued
 * records when the queue grows too large.
 */
package com.briridor.virtuososdk.utility.logger;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;

import app.download.api.executor.BaseThreadPoolExecutor;
import app.download.api.executor.NamedThreadFactory;
import app.sdk.core.logging.LogLevelDefaults;
import app.http.range.logging.LogFileHandler;
import app.monitor.StorageMonitor;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * A single-constant enum, so Log is the one instance; its constructor builds the executor that
 * every record passes through.
 */
public enum CnCLogger
{
    Log;

    private ExecutorService executor;

    /**
     * Listens for the logging-configuration action and applies the optional "filelog" boolean and
     * "loglevel" int extras to the shared logger.
     */
    public static class ConfigReceiver extends BroadcastReceiver
    {
        public ConfigReceiver()
        {
            // Registers itself on construction. From API 33 the receiver is not exported; below it,
            // a sender needs the app's signature permission. Either way only broadcasts from this
            // app reach it.
            IntentFilter filter = new IntentFilter("virtuoso.internal.intent.action.CONFIGURE_VIRTUOSO_SERVICE_LOGGING");
            ConcurrentHashMap<Integer, Set<ComponentName>> registeredReceivers = CommonUtil.ReceiverBroadcaster.receiverCache;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                CommonUtil.appContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                CommonUtil.appContext.registerReceiver(this, filter, CommonUtil.appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) 
        {
            if (intent == null)
            {
                return;
            }
            
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
            {
                return;
            }
            
            CnCLogger Log = CnCLogger.Log;
            // Runs before anything else because the setters below read the preferences and level
            // that initialise loads; on the main thread this call only posts initialisation and
            // returns.
            Log.initialise(context);
            if (action.equals("virtuoso.internal.intent.action.CONFIGURE_VIRTUOSO_SERVICE_LOGGING"))
            {

                Log.always("received log configure action");

                //parse the intent for logging settings
                Bundle b = intent.getExtras();
                if(b != null)
                {
                    if(b.containsKey("filelog"))
                    {
                        // Applied only when the key is present, so an intent that carries just a
                        // level leaves file logging as it is.
                        setFileLogging(Log, b.getBoolean("filelog", false));
                    }

                    //handle levels. Required to specify a valid level
                    int loglevel = intent.getExtras().getInt("loglevel", -1);
                    // -1 marks an absent extra; any other value is mapped through levelForValue,
                    // and a null result is ignored by applyLogLevel.
                    if (loglevel == -1)
                        Log.always("no loglevel change to action on.");
                    else {
                        CnCLogLevel l = CnCLogLevel.levelForValue(loglevel);
                        setLogLevel(Log, l);
                    }
                }

            }
        }

    }

    /**
     * Non-static so that run() can reach the enclosing logger. The constructor captures the call
     * site, thread, process and user ids and the time on the calling thread, because run()
     * executes later on the log thread.
     */
    public class LogRecordTask extends LogRecord implements Runnable
    {

        public final int lineNumber;
        public final String fileName;
        public final int processId;
        public final int userId;
        public LogRecordTask(Level level, StackTraceElement callerElement, String msg, Object...params)
        {
            super(level, msg);
            String source = callerElement.getClassName();
            // On API 24 and below, a class name of 23 or more characters keeps only its last 23;
            // for example, a 30-character name keeps characters 7 to 29.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && (source.length() >= CnCLogger.getClassNameLimit())) {
                source = source.substring((source.length() - CnCLogger.getClassNameLimit()));
            }
            setSourceClassName(source);
            setSourceMethodName(callerElement.getMethodName());
            setLoggerName((String) CnCLogger.getLoggerName().get());
            if (params != null && params.length > 0)
            {
                // A trailing Throwable becomes the record's thrown value and is removed from the
                // format arguments, so e("Issue initializing", ex) ends up with no parameters and
                // the formatter prints the stack trace.
                if (params[params.length - 1] instanceof Throwable)
                {
                    // to allow saving the throwable in the instance variable
                    setThrown((Throwable)params[params.length - 1]);

                    Object[] paramsWithoutThrowable = (params.length == 1) ? new Object[] {} : Arrays.copyOf(params, params.length - 1);
                    setParameters(paramsWithoutThrowable);
                }
                else
                {
                    setParameters(params);
                }
            }
            Thread.currentThread().getName();
            // Records the submitting thread's id, not the log thread's, because this runs in the
            // constructor.
            setThreadID(android.os.Process.myTid());
            setMillis(System.currentTimeMillis());
            lineNumber = callerElement.getLineNumber();
            fileName = callerElement.getFileName();
            processId = android.os.Process.myPid();
            userId = android.os.Process.myUid();
        }

        @Override
        public void run()
        {
            // Hands the record to the java.util.logging Logger, whose level and handlers decide
            // whether it is written; LogFormatter's logcat output happens only when a handler
            // using it formats the record.
            loggerOf(CnCLogger.this).log(this);
        }

        @Override
        public String toString()
        {
            // Layout: " uid/pid[tid] Class::method[line]: message", using the raw, unformatted
            // message.
            return new StringBuilder(" ")
                    .append(userId).append("/")
                    .append(processId)
                    .append("[").append(getThreadID())
                    .append("] ")
                    .append(getSourceClassName()).append("::").append(getSourceMethodName())
                    .append("[").append(lineNumber).append("]")
                    .append(": ").append(getMessage()).toString();
        }
    }

    /**
     * Builds the file line and, as a side effect of each format call, prints the same record to
     * logcat with the shortened class name as the tag.
     */
    public static class LogFormatter extends SimpleFormatter
    {
        public Date date = new Date();
        public Object[] dateArgs = new Object[1];
        public static MessageFormat dateFormat;
        @Override
        public synchronized String format(LogRecord inputRecord) {
            final StringBuffer d = new StringBuffer();
            final long m = inputRecord.getMillis();
            date.setTime(m);
            dateArgs[0] = date;
            StringBuffer text = new StringBuffer();
            // Created lazily, once. The pattern ends in a space, which separates the timestamp
            // from the ids that follow it.
            if (dateFormat == null) {
                dateFormat = new MessageFormat("{0,date,dd.MM.yyyy HH:mm:ss:SSS }");
            }
            dateFormat.format(dateArgs, text, null);
            d.append(text);
            // The caller's class name is preferred; the logger name is used only for records with
            // no source class.
            String name = inputRecord.getLoggerName();
            if (inputRecord.getSourceClassName() != null) {
                name = inputRecord.getSourceClassName();
            }
            // Shortens the package prefix, e.g. "com.briridor.virtuososdk.X" becomes "cncsdk.X".
            final String displayName = name.replace("com.briridor.virtuoso", "cnc");


            //user id
            // pid
            // thread id
            //class
            // method
            // linenumber

            LogRecordTask rec = null;
            // Ids, file name and line are added only for LogRecordTask records, giving for example
            // "<date> 10123/4567[4570] INFO cncsdk.Foo::run Foo.java(42): message" plus CRLF;
            // other LogRecords get only the date, level, name and message.
            if(inputRecord instanceof LogRecordTask)
            {
                rec = (LogRecordTask)inputRecord;
                d.append(rec.userId).append("/").append(rec.processId).append("[").append(inputRecord.getThreadID())
                        .append("]");
            }
            d.append(" ").append(inputRecord.getLevel().getLocalizedName()).append(" ").append(displayName);

            // detail is the logcat body: method, location, level, message and stack trace, without
            // the date and ids that go into the file line.
            StringBuffer detail = new StringBuffer();
            //add in line number if handler is attached to a logrecordtask
            if(rec != null){
                String line = "::"+inputRecord.getSourceMethodName()
                        +" " + rec.fileName+"("+rec.lineNumber+"): ";
                d.append(line);
                detail.append(line);
            }
            detail.append(inputRecord.getLevel().getLocalizedName()).append(": ");
            final String msg = formatMessage(inputRecord);
            detail.append(msg);
            d.append(msg).append("\r\n");
            // The stack trace is appended to both outputs; a failure while printing it is
            // swallowed, so the message is still returned and sent to logcat.
            if (inputRecord.getThrown() != null) {
                try {
                    detail.append("\r\n");
                    final StringWriter sw = new StringWriter();
                    final PrintWriter pw = new PrintWriter(sw);
                    inputRecord.getThrown().printStackTrace(pw);
                    pw.close();
                    detail.append(sw.toString());
                    d.append(sw.toString());
                }
                catch (Exception ex) {}
            }

            CnCLogLevel verbose = CnCLogLevel.VERBOSE;
            // The logcat priority comes from the record level through CnCLogLevel.priority.
            android.util.Log.println(CnCLogLevel.levelForValue(inputRecord.getLevel().intValue()).priority,
                    displayName,
                    detail.toString());
            return d.toString();
        }
        @Override
        public synchronized String formatMessage(LogRecord record)
        {

            String output = super.formatMessage(record);
            if ((output.indexOf("%") >= 0)
                    && (record.getParameters() != null) && record.getParameters().length > 0) {
                output = String.format(output, record.getParameters());
            }
            return output;
        }

    }

    /**
     * Static entry points that ConfigReceiver uses to reach the private instance methods of the
     * given logger.
     */
    public static void setLogLevel(CnCLogger Log, CnCLogLevel l)
    {
        Log.applyLogLevel(l);
    }

    public static void setFileLogging(CnCLogger Log, boolean enabled)
    {
        Log.configureFileLogging(enabled);
    }

    // Size limit for the internal log queue prior to log overrun handling kicking in
    private final static int LOG_OVERRUN_THRESHOLD = 10000;
    // Maximum size of log statements before it gets split into multiple logs
    private final static int MAX_MESSAGE_LENGTH = 4000;

    //Used to offset the logger name to ensure it does not exceed the android platform max length of 23 characters.
    private static int classNameLimit = 23;

    /**
     * Executor hooks that keep the unbounded log queue in check: a submit that finds
     * LOG_OVERRUN_THRESHOLD or more tasks queued first trims the oldest ones under queueLock.
     */
    public class OverrunPolicy implements BaseThreadPoolExecutor.ExecutorHooks
    {
        /**
         * Held only while a submitting thread trims the queue; onAfterExecute takes it and
         * releases it, so the log thread pauses until a trim is done.
         */
        public final ReentrantLock queueLock = new ReentrantLock();
        /**
         * The executor's own work deque, passed in by the constructor so that size checks and
         * trimming act on the real queue.
         */
        public final BlockingDeque<Runnable> queue;

        public OverrunPolicy(BlockingDeque<Runnable> queue)
        {
            this.queue = queue;
        }

        @Override
        public void onSubmitted(Runnable job, Future<?> future) {
            //no op
        }

        @Override
        public void onBeforeExecute(Thread t, Runnable r) {
            //no op
        }

        @Override
        public void onAfterExecute(Runnable r, Throwable t)
        {
            //waits here while a submitting thread holds the queue lock to trim the queue
            queueLock.lock();
            queueLock.unlock();
        }

        @Override
        public void onBeforeRun(Runnable r, Thread t) 
        {
            //no op
        }

        @Override
        public boolean onAfterRun(Runnable r, Throwable t) {
            return true;
        }

        @Override
        public boolean acceptExecute(Runnable job) 
        {
            return false;
        }

        @Override
        public boolean acceptSubmit(Runnable job) 
        {
            boolean oktoadd = true;
            // The size is first checked without the lock so the common path takes no lock; it is
            // checked again under the lock because another thread may already have trimmed.
            if (queue.size() >= LOG_OVERRUN_THRESHOLD)
            {
                //just block on the log lock rather then keep checking threads
                queueLock.lock();
                if (queue.size() >= LOG_OVERRUN_THRESHOLD) 
                {
                    try
                    {
                        ArrayList<Runnable> list = new ArrayList<Runnable>();
                        // Removes a tenth of the threshold from the head, which holds the oldest
                        // records: with 10000 queued, 1000 are dropped and 9000 remain, so the
                        // warning reads "removed 1000 entries, current size: 9000".
                        queue.drainTo(list, LOG_OVERRUN_THRESHOLD / 10);
                        // The source frame is a fixed index into the trimming thread's stack, not
                        // one found by findCaller.
                        LogRecordTask task = new LogRecordTask(Level.WARNING, Thread.currentThread().getStackTrace()[1], "Log overrun, removed %d entries, current size: %d", list.size(), queue.size());
                        FutureTask<Object> newJob = new FutureTask<Object>(task, null);
                        // Put at the head, so the warning runs next, ahead of the older records
                        // still queued.
                        queue.putFirst(newJob);

                        //try and persuade GC to kick in
                        System.gc();
                        System.gc();

                    }
                    catch (Exception e)
                    {
                        //swallow
                    }
                }

                queueLock.unlock();
            }
            // Always true: trimming makes room but never refuses the new record.
            return oktoadd;
        }
    }

    /**
     * Logger name shared by all records, in ComponentName's "package/class" form, set once by
     * initialise.
     */
    private static final AtomicReference<String> loggerName = new AtomicReference<String>(null);
    private final AtomicReference<Logger> javaLogger = new AtomicReference<Logger>(null);
    private final AtomicReference<Level> level = new AtomicReference<Level>(null); 

    /**
     * File pattern base + "/logs/%g.log", set once in initialise and read by initFileHandler.
     */
    private static final AtomicReference<String> logFilePattern = new AtomicReference<String>(null);

    /**
     * Lazily resolved storage paths; each is cached only once a non-null value or a created
     * directory is obtained, so a failed attempt is retried on the next call.
     */
    private static final AtomicReference<String> basePath = new AtomicReference<String>(null);
    private static final AtomicReference<String> logPath = new AtomicReference<String>(null);
    private static final AtomicReference<String> logZipPath = new AtomicReference<String>(null);

    /**
     * Holds the level and the file flag; it stays null until initialise, and configureFileLogging
     * and applyLogLevel need it to be set.
     */
    private final AtomicReference<android.content.SharedPreferences> prefs = new AtomicReference<android.content.SharedPreferences>(null);
    private LogFileHandler.RotationListener listener = new LogFileHandler.RotationListener() {
        @Override
        public void onRotationNeeded() {
            // the log folder was removed: it is made again and the next record rotates
            ((CommonUtil.StorageHelper) null).ensureDirectoryExists(new File(getBasePath() + "/logs/zip/"));
        }
    };
    // defines whether to log to file; disabled by default.
    private static final AtomicBoolean logToFile = new AtomicBoolean(false);
    //reference to the file handler.
    private static LogFileHandler fileHandler;

    /**
     * The receiver kept registered; later ones created in initialise are unregistered.
     */
    private static AtomicReference<ConfigReceiver> receiver = new AtomicReference<ConfigReceiver>(null);

    // class name used to skip logger frames when locating the caller
    private static String loggerClassName = CnCLogger.class.getName();

    // -1 not initialised, 0 initialising, 1 initialised
    private final AtomicInteger initState = new AtomicInteger(-1);

    // This condition is released once the logger has been initialised
    private final CnCReentrantLock lock = new CnCReentrantLock();
    /**
     * Predicate for condition.await(), which releases once initState reaches 1.
     */
    private final CnCReentrantLock.PredicateCondition condition = lock.newPredicateCondition(new CnCReentrantLock.ReleasePredicate() {
        @Override
        public boolean test(Object dummy) {
            return initStateOf(CnCLogger.this).get() == 1;
        }
    });
    /**
     * One formatter for every file handler this logger creates; its methods are synchronized.
     */
    private final LogFormatter formatter = new LogFormatter();

    CnCLogger()
    {
        LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
        // Core and maximum of one thread on an unbounded deque, so records are handled one at a
        // time in submission order, apart from overrun warnings put at the head.
        executor = new BaseThreadPoolExecutor(1, 1, new NamedThreadFactory("log", 4), deque);
        ((ThreadPoolExecutor) executor).setRejectedExecutionHandler(new LogRejectionHandler());
        ((BaseThreadPoolExecutor) executor).hooks = new OverrunPolicy(deque);
    }

    public static LogFileHandler getFileHandler()
    {
        return fileHandler;
    }

    public static int getClassNameLimit() {
        return classNameLimit;
    }

    public static AtomicReference getLoggerName() {
        return loggerName;
    }

    public static String LogPath(Context context)
    {
        String base = getBasePath();
        if (base != null)
        {
            // Caches base + "/logs/" only after the directory exists; returns null while the base
            // path is unknown and nothing is cached.
            if (logPath.get() == null && ((CommonUtil.StorageHelper) null).ensureDirectoryExists(new File(base + "/logs/")))
            {
                logPath.compareAndSet(null, base + "/logs/");
            }
        }
        return logPath.get();
    }

    public static String LogZipPath(Context context)
    {
        String base = getBasePath();
        if (base != null)
        {
            if (logZipPath.get() == null && ((CommonUtil.StorageHelper) null).ensureDirectoryExists(new File(base + "/logs/zip/")))
            {
                logZipPath.compareAndSet(null, base + "/logs/zip/");
            }
        }
        return logZipPath.get();
    }

    public static Logger loggerOf(CnCLogger logger)
    {
        return logger.getLogger();
    }

    public static void setupFileHandler(CnCLogger logger)
    {
        logger.initFileHandler();
    }

    public static boolean isLogToFile()
    {
        return logToFile.get();
    }

    public static AtomicInteger initStateOf(CnCLogger logger)
    {
        return logger.initState;
    }

    /**
     * Only swaps the static reference that getFileHandler returns; the handler already attached to
     * the Logger stays, and the new one is not attached.
     */
    public static LogFileHandler setFileHandler(LogFileHandler handler)
    {
        fileHandler = handler;
        return handler;
    }

    /**
     * Asks the storage helper for the storage directory. compareAndSet keeps the first value
     * written by racing threads, and a null result leaves the cache empty so the next call asks
     * again.
     */
    private static final String getBasePath()
    {
        if (basePath.get() == null)
        {
            File file = ((CommonUtil.StorageHelper) null).getStorageDirectory(CommonUtil.appContext, "/", false, "virtuoso");
            basePath.compareAndSet(null, file != null ? file.getAbsolutePath() : null);
        }
        return basePath.get();
    }

    /**
     * Falls back to initialise(null) when no level is set yet. If the level is still null
     * afterwards, for example on the main thread where initialise only posts work, the default
     * level is returned.
     */
    private Level currentLevel()
    {
        if (level.get() == null)
        {
            initialise(null);
            if (level.get() == null)
            {
                return LogLevelDefaults.DEFAULT_LEVEL;
            }
        }
        return level.get();
    }

    /**
     * Storage and directory problems are only reported to logcat, and creating the handler is
     * still attempted. Each call attaches another handler and replaces the static reference;
     * initialise calls it once, from the thread that wins initialisation.
     */
    private void initFileHandler()
    {
        StorageMonitor monitor = StorageMonitor.getInstance();
        if (!monitor.isStorageAvailable() && !monitor.checkStorage(CommonUtil.appContext))
        {
            android.util.Log.e("com.briridor.CnCLogger", "Cannot access external storage");
        }
        if (!((CommonUtil.StorageHelper) null).ensureDirectoryExists(new File(getBasePath() + "/logs/zip/")))
        {
            android.util.Log.e("com.briridor.CnCLogger", "Cannot create log directory");
        }
        try
        {
            Level current = currentLevel();
            // The Logger and the handler both get the current level, so records below it are
            // filtered at both points.
            getLogger().setLevel(current);
            fileHandler = new LogFileHandler(logFilePattern.get(), 524288, 4, true);
            fileHandler.setFormatter(formatter);
            fileHandler.setLevel(current);
            fileHandler.setFilter(null);
            fileHandler.listener = listener;
            getLogger().addHandler(fileHandler);
        }
        catch (IOException ex)
        {
            android.util.Log.e("com.briridor.CnCLogger", "problem init: ", ex);
        }
    }

    public void always(String s, Object... os)
    {
        log(CnCLogLevel.ALWAYS, s, os);
    }

    public void i(String s, Object... os)
    {
        log(CnCLogLevel.INFO, s, os);
    }

    /**
     * Once initState is 1, every call returns at once. Off the main thread, the first caller with
     * a usable context moves initState from -1 to 0 and loads the settings, while concurrent
     * callers block in condition.await until the state reaches 1.
     */
    public void initialise(Context context)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            // initialisation must not run on the main thread
            if (initState.get() != 1)
            {
                // The lock wait, SharedPreferences commits and directory creation below would
                // block the main thread, so the work is posted as an InitialiseTask instead.
                CommonUtil.postToLooper(new InitialiseTask(context));
            }
            return;
        }
        if (initState.get() != 1)
        {
            Context appContext;
            if (context == null)
            {
                appContext = CommonUtil.appContext;
            }
            else
            {
                appContext = context.getApplicationContext();
            }
            // The first usable context also becomes the global CommonUtil.appContext, which
            // getBasePath and receiver registration rely on.
            if (appContext != null && CommonUtil.appContext == null)
            {
                CommonUtil.appContext = appContext;
            }
            lock.lock();
            try
            {
                // Only one thread wins the -1 to 0 transition and performs the setup.
                if (appContext != null && initState.compareAndSet(-1, 0))
                {
                    logFilePattern.compareAndSet(null, getBasePath() + "/logs/%g.log");
                    prefs.compareAndSet(null,
                            appContext.getSharedPreferences("com.briridor.virtuososdk.logging", 0));
                    int storedLevel = prefs.get().getInt("com.briridor.virtuososdk.logging.logging_level", -1);
                    // A first run stores the default level so that later starts read the same
                    // value.
                    if (storedLevel == -1)
                    {
                        SharedPreferences.Editor editor = prefs.get().edit();
                        Level defaultLevel = LogLevelDefaults.DEFAULT_LEVEL;
                        editor.putInt("com.briridor.virtuososdk.logging.logging_level", defaultLevel.intValue());
                        storedLevel = defaultLevel.intValue();
                        editor.commit();
                    }
                    // prefs must be set before this call, which reads them and may write them; a
                    // stored flag wins over the in-memory one.
                    configureFileLogging(prefs.get().getBoolean("com.briridor.virtuososdk.logging.to_file", logToFile.get()));
                    // level and javaLogger are set before initFileHandler because currentLevel()
                    // and getLogger() call initialise again while they are null.
                    level.set(CnCLogLevel.levelForValue(storedLevel));
                    loggerName.compareAndSet(null, new ComponentName(appContext, CnCLogger.class).flattenToString());
                    javaLogger.compareAndSet(null, Logger.getLogger(loggerName.get()));
                    initFileHandler();
                    initState.set(1);
                }
                // Blocks until initState is 1; the winning thread passes straight through because
                // it has just set it.
                condition.await();
                // A ConfigReceiver registers itself when constructed, so every thread that gets
                // here registers one; compareAndSet keeps the first, and the others are
                // unregistered.
                ConfigReceiver configReceiver = new ConfigReceiver();
                if (!receiver.compareAndSet(null, configReceiver))
                {
                    // a receiver is already registered, drop the new one
                    try
                    {
                        ConcurrentHashMap<Integer, Set<ComponentName>> registeredReceivers = CommonUtil.ReceiverBroadcaster.receiverCache;
                        CommonUtil.appContext.unregisterReceiver(configReceiver);
                    }
                    catch (Exception ex)
                    {
                        //swallow
                    }
                }
            }
            catch (InterruptedException ex)
            {
                e("Issue initializing", ex);
                // An interrupted wait puts state 0 back to -1, letting a later call claim
                // initialisation again.
                initState.compareAndSet(0, -1);
            }
            finally
            {
                // Each thread on its way out signals the underlying condition once before
                // unlocking, so waiting threads are woken in turn.
                condition.condition.signal();
                lock.unlock();
            }
        }
    }

    public boolean isLevel(Level level)
    {
        // Exact match only, not a threshold; false until a level has been set.
        return level != null && this.level.get() != null && this.level.get().equals(level);
    }

    public boolean shouldLog(Level level)
    {
        // Compares against the configured level; the default until initialisation has read it.
        Level current = this.level.get();
        // When the level is Level.OFF, whose value is Integer.MAX_VALUE, only a level with that
        // same value passes.
        return level.intValue() >= (current != null ? current : LogLevelDefaults.DEFAULT_LEVEL).intValue();
    }

    public void v(String s, Object... os)
    {
        log(CnCLogLevel.VERBOSE, s, os);
    }

    public void w(String s, Object... os)
    {
        log(CnCLogLevel.WARN, s, os);
    }

    public void d(String s, Object... os)
    {
        log(CnCLogLevel.DEBUG, s, os);
    }

    public void e(String s, Object... os)
    {
        log(CnCLogLevel.ERROR, s, os);
    }

    // the long names used across the engine for the short ones above
    public void debug(String s, Object... os)
    {
        d(s, os);
    }

    public void warning(String s, Object... os)
    {
        w(s, os);
    }

    public void error(String s, Object... os)
    {
        e(s, os);
    }

    /**
     * severe() goes through a(), which logs java.util.logging's Level.SEVERE rather than a
     * CnCLogLevel.
     */
    public void severe(String s, Object... os)
    {
        a(s, os);
    }

    public void a(String s, Object... os)
    {
        log(Level.SEVERE, s, os);
    }

    /**
     * Writes the preference only when it differs, then sets the in-memory flag from the stored
     * value; both steps log at ALWAYS level.
     */
    private void configureFileLogging(boolean enabled)
    {
        always("enable log to file: " + enabled);
        if (prefs.get().getBoolean("com.briridor.virtuososdk.logging.to_file", false) != enabled)
        {
            SharedPreferences.Editor editor = prefs.get().edit();
            editor.putBoolean("com.briridor.virtuososdk.logging.to_file", enabled);
            editor.commit();
        }
        logToFile.set(prefs.get().getBoolean("com.briridor.virtuososdk.logging.to_file", enabled));
        always("Log to file enabled: " + logToFile.get());
    }

    /**
     * Ignores null or unchanged levels, persists the new value, then updates the in-memory level,
     * the Logger and the file handler, so the next initialise reads back the same level.
     */
    private void applyLogLevel(CnCLogLevel newLevel)
    {
        if (newLevel == null)
        {
            return;
        }
        Level current = currentLevel();
        if (current.equals(newLevel))
        {
            Log.always("Attempt to set loglevel to equal level.");
            return;
        }
        int value = newLevel.intValue();
        int stored = prefs.get().getInt("com.briridor.virtuososdk.logging.logging_level", -1);
        if (stored != value)
        {
            SharedPreferences.Editor editor = prefs.get().edit();
            editor.putInt("com.briridor.virtuososdk.logging.logging_level", value);
            editor.commit();
        }
        else
        {
            value = stored;
        }
        CnCLogLevel resolved = CnCLogLevel.levelForValue(value);
        Log.always("Setting logging  level: " + current + " to newlevel: " + resolved);
        // compareAndSet only replaces the level read by currentLevel() above.
        level.compareAndSet(current, resolved);
        javaLogger.get().setLevel(resolved);
        if (fileHandler != null)
        {
            fileHandler.setLevel(resolved);
        }
    }

    /**
     * Calls initialise(null) on first use; on the main thread that only posts work, so this can
     * still return null.
     */
    private Logger getLogger()
    {
        if (javaLogger.get() == null)
        {
            initialise(null);
        }
        return javaLogger.get();
    }

    private void log(Level logLevel, String s, Object... os)
    {
        int state = initState.get();
        int start = 0;
        // before initialisation completes everything is queued
        if (!(state == 1 && (logLevel.intValue() < currentLevel().intValue() || currentLevel().intValue() == Level.OFF.intValue())))
        {
            StackTraceElement caller = findCaller(Thread.currentThread().getStackTrace());
            // Messages of 4000 or more characters are split into parts of 3995 characters: 10000
            // characters give [0,3995), [3995,7990) and [7990,10000), prefixed "1: " to "3: ". The
            // caller frame is found once, and every part gets the same arguments.
            if (s.length() < MAX_MESSAGE_LENGTH)
            {
                enqueue(new LogRecordTask(logLevel, caller, s, os));
            }
            else
            {
                // split long messages into numbered parts
                int length = s.length();
                int part = 1;
                int end;
                for (; start < length; start = end)
                {
                    end = MAX_MESSAGE_LENGTH + start - 5;
                    if (end >= length)
                    {
                        end = length;
                    }
                    String chunk = s.substring(start, end);
                    enqueue(new LogRecordTask(logLevel, caller, part + ": " + chunk, os));
                    part++;
                }
            }
        }
    }

    /**
     * Skips frames up to and including the first frame of this class, then any further frames of
     * this class, and returns the frame after them. With this class at frames 2 and 3, the first
     * loop exits with index 3, the second moves to 4, and frame 4 is returned. Nested classes have
     * names with $ and do not match.
     */
    private StackTraceElement findCaller(StackTraceElement[] elements)
    {
        StackTraceElement element = null;
        if (elements != null && elements.length > 0)
        {
            // find the first logger frame, then the first frame after the logger frames
            int index = 1;
            boolean isLogger;
            do
            {
                isLogger = elements[index].getClassName().equalsIgnoreCase(loggerClassName);
                index++;
            } while (!isLogger && index < elements.length);
            if (isLogger)
            {
                boolean stillLogger;
                do
                {
                    stillLogger = elements[index].getClassName().equalsIgnoreCase(loggerClassName);
                    if (stillLogger)
                    {
                        index++;
                    }
                } while (stillLogger && index < elements.length);
                if (!stillLogger)
                {
                    element = elements[index];
                }
            }
            // With no frame of this class, frame 4 is used when the stack has more than four
            // frames; otherwise the result is null.
            if (element == null && elements.length > 4)
            {
                element = elements[4];
            }
            return element;
        }
        return element;
    }

    private void enqueue(LogRecordTask task)
    {
        executor.submit(task);
    }

    /**
     * Takes a message and arguments but records nothing, at any level.
     */
    public void dev(String s, Object... os) {}
}
