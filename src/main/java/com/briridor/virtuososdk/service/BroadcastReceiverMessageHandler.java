package com.briridor.virtuososdk.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.download.api.executor.BaseThreadPoolExecutor;
import app.download.api.executor.ConcurrentHashSet;
import app.download.api.executor.NamedThreadFactory;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Passes {@link BroadcastReceiver} {@link Intent intents} on to the registered {@link BaseBroadcastHandler handlers}.
 *
 * Processing is handled by an internal {@link BaseThreadPoolExecutor executor}. if there are more than 1 {@link BaseBroadcastHandler handlers}
 * registered for a single filter in the API the message would be passed down to all of them.
 */

public final class BroadcastReceiverMessageHandler
{
    private final BaseThreadPoolExecutor executor;

    private final int poolSize;

    /**
     * A concurrent set lets registration change while onReceive iterates. A handler already
     * present is not added again.
     */
    private final Set<BaseBroadcastHandler> handlers = new ConcurrentHashSet<>();

    public BroadcastReceiverMessageHandler()
    {
        this(1);
    }
    public BroadcastReceiverMessageHandler(int _poolSize)
    {
        // Sizes below 1 become 1, e.g. 0 or -3 give 1. The first size argument is fixed at 1 and
        // this value is the second.
        poolSize = Math.max(1,_poolSize);
        executor = new BaseThreadPoolExecutor(1,poolSize,new NamedThreadFactory("msg_handler", Thread.NORM_PRIORITY));
    }
    /**
     * Will clear all handlers
     * */
    public void clear()
    {
        // Each handler's codes are cleared before it is dropped. A task already queued for it then
        // returns early in handleReceive without calling handleMessage, though it still counts
        // down.
        for(BaseBroadcastHandler handler : handlers)
        {
            handler.clear();
        }
        handlers.clear();
    }

    /**
     * Will pass this intent to all handlers that can handle it. the pending result is finished once all of them are done
     * @param _context The receiver context for the intent
     * @param _intent the intent received
     * @param _pendingResult the pending result of the downstream receiver
     * */
    public void onReceive(final Context _context, final Intent _intent, final BroadcastReceiver.PendingResult _pendingResult)
    {
        CnCLogger.Log.dev("checking handlers[total:%s] for handling of : %s ",handlers.size(),_intent);
        // The count starts at 1 for this thread, so a task that finishes while the loop is still
        // submitting cannot bring it to zero and finish the pending result early. Example: two
        // matching handlers raise it to 3, the decrement below leaves 2, and the last task to
        // finish takes it to 0.
        final AtomicInteger pendingCounter = new AtomicInteger(1); //the initial count for the current thread counter.
        for(final BaseBroadcastHandler messageHandler : handlers)
        {
            // Checked here to decide whether to submit, and checked again in handleReceive on the
            // worker thread, because codes can be removed between submit and run.
            if(messageHandler.canHandleIntent(_intent))
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                {
                    CnCLogger.Log.v("found handler[%s] for intent : %s", messageHandler.getClass().getSimpleName(),_intent.getAction());
                }
                executor.submit(new HandlerTask(messageHandler,_pendingResult,pendingCounter)
                {
                    @Override
                    public Context getContext()
                    {
                        return _context;
                    }

                    @Override
                    public Intent getIntent()
                    {
                        return _intent;
                    }
                });
            }
        }
        // Exactly one caller sees zero: this thread when no handler matched or every task already
        // ran, otherwise the last task to finish. That caller is the one that calls finish.
        if(pendingCounter.decrementAndGet()==0)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("no handler found for intent : %s",_intent);
            }
            _pendingResult.finish();
        }
    }

    /**
     * add message handlers
     * @param _handlers the handlers to register
     * */
    public void registerMessageHandler(BaseBroadcastHandler... _handlers)
    {
        // A null array is ignored. Handlers are matched by set membership, so unregistering
        // requires the same handler object.
        if(_handlers!=null)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
            {
                CnCLogger.Log.v("Trying to add [%s] handlers.",_handlers.length);
            }
            int registered=0;
            for (int i=0;i<_handlers.length;i++) {
                BaseBroadcastHandler handler = _handlers[i];
                if (handlers.add(handler)) {
                    registered++;
                    CnCLogger.Log.dev("Added handler[%s].",handler.getClass().getSimpleName());
                }
                else
                {
                    CnCLogger.Log.dev("Ignored handler[%s].",handler.getClass().getSimpleName());
                }
            }
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
            {
                CnCLogger.Log.v("Managed to add [%s] handlers. Total registered now %s",registered,handlers.size());
            }
        }
    }

    /**
     * remove message handlers
     * @param _handlers the handlers to unregister
     * */
    public void unregisterMessageHandler(BaseBroadcastHandler... _handlers)
    {
        if(_handlers!=null)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
            {
                CnCLogger.Log.v("Trying to remove [%s] handlers.",_handlers.length);
            }
            int removed=0;
            for (int i=0;i<_handlers.length;i++) {
                BaseBroadcastHandler handler = _handlers[i];
                if (handlers.remove(handler)) {
                    removed++;
                    CnCLogger.Log.dev("removed handler[%s].",handler.getClass().getSimpleName());
                }
                else
                {
                    CnCLogger.Log.w("Failed removing handler[%s]. Registered????",handler.getClass().getSimpleName());
                }
            }
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
            {
                CnCLogger.Log.v("Managed to remove [%s] handlers. Total registered now %s",removed,handlers.size());
            }
        }
    }

    /**
     * Handlers of messages
     * */
    public static abstract class BaseBroadcastHandler
    {
        /**
         * the supported intents for this receiver.
         * */
        final private Set<Integer> _handledIntentCodes = new ConcurrentHashSet<Integer>();
        /**
         * May be null. It is used only to fill in the component of supported intents that have
         * none, which makes it part of their filter hash.
         */
        final private ComponentName _component;
        /**
         * Constructor for base receiver
         * @param context the context used to build the target component
         * @param _class the class component to dispatch the intent to
         * @param _supportedIntents the supported intent filters for this receiver. The filter hash code of each intent will be registered for this receiver.
         * */
        public BaseBroadcastHandler(Context context, Class<?> _class,Intent... _supportedIntents) {
            this(new ComponentName(context,_class),_supportedIntents);
        }

        /**
         * Constructor for base receiver
         * @param _supportedIntents the supported intent filters for this receiver. The filter hash code of each intent will be registered for this receiver.
         * */
        public BaseBroadcastHandler(Intent... _supportedIntents) {
            this(null,_supportedIntents);
        }

        /**
         * Constructor for base receiver
         * @param component the target component. can be null
         * @param _supportedIntents the supported intent filters for this receiver. The filter hash code of each intent will be registered for this receiver.
         * */
        public BaseBroadcastHandler(ComponentName component, Intent... _supportedIntents) {
            CnCLogger.Log.dev("Constructing");
            _component = component;
            registerIntent(_supportedIntents);
        }

        /**
         * handle a message
         * @param _context the receiver context for the intent
         * @param intent the intent received
         */
        private void handleReceive(final Context _context,final Intent intent) {
            // A null intent is ignored. The calling task still counts down in its finally block.
            if(intent==null)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                {
                    CnCLogger.Log.d("%s Cannot handle a null intent",getClass().getSimpleName());
                }
                return;
            }
            // Matching uses Intent.filterHashCode, which covers filter fields such as action,
            // data, type, component and categories but not extras. Intents that differ only in
            // extras therefore share one code.
            final int actionCode = intent.filterHashCode();
            if(!_handledIntentCodes.contains(actionCode))
            {
                CnCLogger.Log.w("%s intent hashcode [%s] for %s is not registered.",getClass().getSimpleName(),actionCode,intent.getAction());
                return;
            }
            CnCLogger.Log.dev("intent hashcode [%s] okay, calling impl [%s] to handle message for %s .",actionCode,getClass().getSimpleName(),intent.getAction());
            handleMessage(_context,intent);
            CnCLogger.Log.dev("intent hashcode [%s] %s handled by %s.",actionCode,intent.getAction(),getClass().getSimpleName());
        }

        /**
         * implementation to handle messages. will only be called from the {@link BroadcastReceiverMessageHandler} if {@link #canHandleIntent(Intent)} allows it
         * @param _context the receiver context
         * @param intent the intent received
         * */
        public abstract void handleMessage(Context _context,Intent intent);

        public boolean canHandleIntent(Intent _intent)
        {
            if(_intent==null)
            {
                CnCLogger.Log.w("%s intent is null - cannot handle.",getClass().getSimpleName());
                return false;
            }
            final int actionCode = _intent.filterHashCode();
            if(!_handledIntentCodes.contains(actionCode))
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                {
                    CnCLogger.Log.v("%s cannot handle %s with code: %s.", getClass().getSimpleName(),_intent,actionCode);
                }
                return false;
            }
            else
            {
                return true;
            }
        }

        /**
         * The handler stays in the outer set but matches nothing until registerIntent is called
         * again.
         */
        public void clear()
        {
            _handledIntentCodes.clear();
        }
        /**
         * add supported intents for this handler
         * @param _supportedIntents the intents, which hashCode this instance will claim to support responding to
         * */
        public void registerIntent(Intent... _supportedIntents)
        {
            if(_supportedIntents!=null)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                {
                    CnCLogger.Log.v("%s Trying to add [%s] intents.",getClass().getSimpleName(),_supportedIntents.length);
                }
                int registered=0;
                for (int i=0;i<_supportedIntents.length;i++) {
                    Intent _intent = _supportedIntents[i];
                    // The component is written into the caller's Intent object. A received intent
                    // then needs the same component for its hash to match. An intent that already
                    // has a component keeps it.
                    if(_intent.getComponent()==null)
                    {
                        _intent.setComponent(_component);
                    }
                    final int actionCode = _intent.filterHashCode();
                    // A code that is already present is ignored, so registered counts only new
                    // codes.
                    if (_handledIntentCodes.add(actionCode)) {
                        registered++;
                        CnCLogger.Log.dev("%s Added hash[%s] for %s.",getClass().getSimpleName(),actionCode,_intent);
                    }
                    else //ignoring second registration
                    {

                        CnCLogger.Log.dev("%s Ignored hash %s for %s.",getClass().getSimpleName(),actionCode,_intent);
                    }
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                {
                    CnCLogger.Log.v("%s Managed to add [%s] intents.",getClass().getSimpleName(),registered);
                }
            }
        }

        /**
         * remove supported intents for this handler
         * @param _supportedIntents the intents, which hashCode this instance will no longer claim to support responding to
         * */
        public void unregisterIntent(Intent... _supportedIntents)
        {
            if(_supportedIntents!=null)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                {
                    CnCLogger.Log.v("%s Trying to remove [%s] intents.",getClass().getSimpleName(),_supportedIntents.length);
                }
                int removed=0;
                for (int i=0;i<_supportedIntents.length;i++) {
                    Intent _intent = _supportedIntents[i];
                    // No component is filled in here. To remove an intent that was registered
                    // without one, pass the same instance or an equal intent that already carries
                    // the component.
                    final int actionCode = _intent.filterHashCode();
                    if (_handledIntentCodes.remove(actionCode)) {
                        removed++;
                        CnCLogger.Log.dev("%s removed hash[%s] for %s.", getClass().getSimpleName(),actionCode, _intent);
                    } else //failed removing
                    {

                        CnCLogger.Log.w("%s Failed removing hash[%s] for %s. Registered????", getClass().getSimpleName(),actionCode, _intent);
                    }
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("%s Managed to remove [%s] intents." ,getClass().getSimpleName(),removed);
                }

            }
        }
    }

    /**
     * The constructor is private, so tasks are built only here. Each anonymous subclass supplies
     * the context and intent of one broadcast.
     */
    public abstract class HandlerTask implements Runnable
    {
        private BaseBroadcastHandler handler;
        private AtomicInteger pendingCount;
        private BroadcastReceiver.PendingResult result;

        private HandlerTask(BaseBroadcastHandler _handler,BroadcastReceiver.PendingResult _result, AtomicInteger _pendingResults)
        {
            handler = _handler;
            result = _result;
            pendingCount = _pendingResults;
            // The count is raised when the task is built, before submit, so it always covers the
            // task before the task can run and count down.
            pendingCount.incrementAndGet(); //increment the count.
        }

        public abstract Context getContext();

        public abstract Intent getIntent();

        @Override
        public void run()
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
            {
                CnCLogger.Log.v("trying task for [%s] handler.",handler.getClass().getSimpleName());
            }
            // Throwable is caught so any failure in a handler, Errors included, is logged on the
            // worker thread and the count still drops.
            try
            {
                handler.handleReceive(getContext(),getIntent());
            }
            catch (Throwable t)
            {
                CnCLogger.Log.e("handler[%s] failed handling intent: %s",handler.getClass().getSimpleName(),getIntent().getAction(),t);
            }
            finally
            {
                // This runs in finally, so a handler that throws still counts down; otherwise the
                // pending result would never be finished. An IllegalStateException from finish is
                // only logged.
                try
                {
                    //check if able to finish the result.
                    if(pendingCount.decrementAndGet()==0)
                    {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                        {
                            CnCLogger.Log.v("Finishing pending result " +result.toString());
                        }
                        result.finish(); //finish the broadcast
                    }
                }
                catch(IllegalStateException e)
                {
                    CnCLogger.Log.w( "Illegal state on broadcast finishing broadcast receiver");
                }
            }
        }
    }
}
