package com.briridor.virtuososdk.drm;

import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.UnsupportedDrmException;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.download.api.MediaSegment;
import app.hls.base.HlsMarker;
import app.drm.DrmExtractor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * An object that handles the logic used to obtain and persist DRM keys for media.
 */
public class KeyFetcher implements HlsMarker {

    /**
     * interface for clients that wish to be notified of the result of this download
     */
    public interface Callback {

        /**
         * Called when a key response has been received from the remote server (or
         * attempted to be retrieved).
         *
         * If no key response was generated, the exception will contain the reason.
         * In case of an error this function will be called with error codes.
         *
         * @param assetKey the Base64 encoded init data to which this key belongs
         * @param keyResponse the bytes for the keyResponse
         * @param e exception thrown
         * @param errorCode code if exception thrown
         */
        void onKeyResponse(String assetKey, byte[] keyResponse, Exception e, int errorCode);
        
        /**
         * Notifies the receiver that the DRM provisioning is complete.
         */
        void onProvisioned();
    }
     
       
  /**
   * Pairs the original request with its result. The result is either the server's bytes or the
   * Exception thrown; the handlers tell the two apart with instanceof Exception.
   */
  public class KeyMessage {
      public final KeyRequest request;
      public Object result;

      public KeyMessage(KeyRequest request) {
          super();
          this.request = request;
      }

  }

  /**
   * Holds the segment whose key fetch is waiting for device provisioning to finish.
   */
  public class PendingSource {
      public final MediaSegment source;

      public PendingSource(MediaSegment source) {
          super();
          this.source = source;
      }
  }

  /**
   * Before sending, keyResponse holds the outgoing MediaDrm.KeyRequest or ProvisionRequest. The
   * url field is given the scheme mime type in requestLicense and is passed as the mimeType
   * argument of getKeyRequest.
   */
  public static class KeyRequest {
      public final byte[] initData;
      public final String url;
      public Object keyResponse;

      public KeyRequest(byte[] initData, String url) {
          super();
          this.initData = initData;
          this.url = url;
      }

      /**
       * A null initData marks a provisioning-only request, so onProvisionResponse sends no key
       * request afterwards.
       */
      public KeyRequest() {
          super();
          this.initData = null;
          this.url = null;
      }
  }
    
  public class RequestException extends Exception {

    public RequestException(String detailMessage) {
          super(detailMessage);
      }
  }


    /**
     * License-server calls run on the request thread. Their results are handled on the response
     * thread, where MediaDrm is fed the responses.
     */
    public final HandlerThread requestThread;
    public final HandlerThread responseThread;
    public ResponseHandler responseHandler;
    public RequestHandler requestHandler;

    public final Context context;
    public final ILicenseManager licenseManager;
    public final Callback callback;
    public final HashMap<String, String> optionalParameters;

    public final UUID uuid;
    public MediaDrm mediaDrm;
    public boolean sessionOpened;
    public byte[] sessionId;
    
    // we must remember the "not provisioned" exception and record a flag as to whether we 
    // successfully opened a session, so that provisioning can be requested first.
    public boolean needsProvisioning;
    /**
     * Allows only one provisioning request at a time. It is cleared when the provisioning response
     * arrives and by release().
     */
    public boolean provisioningPending;
    
    public PendingSource pendingSource;
    
    public DrmExtractor parser = null;

    
    /**
     * UnsupportedSchemeException becomes error 1 and any other failure becomes error 2. A
     * NotProvisionedException from openSession is absorbed instead: sessionId stays unset and
     * needsProvisioning is set, so fetchKeys provisions first.
     */
    public KeyFetcher(Context context, UUID drmSchemeUuid, ILicenseManager licenseManager, Callback callback, HashMap<String, String> optionalParameters) throws UnsupportedDrmException {

        this.uuid = drmSchemeUuid;
        needsProvisioning = false;
        try {
            
            mediaDrm = new MediaDrm(drmSchemeUuid);
            sessionId = mediaDrm.openSession();
        }  catch (UnsupportedSchemeException e) {
            throw new UnsupportedDrmException(1, e);
        } catch (NotProvisionedException e) {
            // if we get this exception, we need to provision first
            needsProvisioning = true;
        } catch (Exception e) {
            throw new UnsupportedDrmException(2, e);
        }
        sessionOpened = true;
        provisioningPending = false;
        this.licenseManager = licenseManager;
        // optional parameters are not passed on to the key requests
        this.optionalParameters = null;
        this.context = context;
        this.callback = callback;
        this.responseThread = new HandlerThread("DrmResponseHandler");
        responseThread.start();
        responseHandler = new ResponseHandler(responseThread.getLooper());
        requestThread = new HandlerThread("DrmRequestHandler");
        requestThread.start();
        requestHandler = new RequestHandler(requestThread.getLooper());
        
    }

    /**
     * With exactly one scheme entry, that entry is used without checking it against uuid. With
     * several, the first entry matching uuid is used. No match, or null data, is reported to the
     * callback with code 100.
     */
    public final void requestLicense(VirtuosoDrmInitData drmInitData) {

        VirtuosoDrmInitData.SchemeInitData schemeInitData = null;
        if (drmInitData.schemeInitDataCount == 1) {
            schemeInitData = drmInitData.schemeInitDatas[0];
        } else {
            for (int i = 0; i < drmInitData.schemeInitDataCount; i++) {
                VirtuosoDrmInitData.SchemeInitData data = drmInitData.schemeInitDatas[i];
                if (data.matches(uuid)) {
                    schemeInitData = drmInitData.schemeInitDatas[i];
                    break;
                }
            }
        }

        if (schemeInitData == null) {
            CnCLogger.Log.w("No valid drm data for drm type uuid: " + uuid.toString());
            if (callback != null) {
                callback.onKeyResponse(null, null, new IllegalStateException("Media does not support uuid: " + uuid), 100);
            }
            return;
        }

        String mimeType = schemeInitData.mimeType;
        byte[] initData = schemeInitData.data;
        if (initData != null) {

            sendKeyRequest(new KeyRequest(initData, mimeType));
                
        } else {
            // don't know how to handle this one, abort immediately
            if (callback != null) {
                callback.onKeyResponse(null, null, new IllegalStateException("Media does not support uuid: " + uuid), 100);
            }
        }

    }
    
    /**
     * Builds an offline key request so the license can be persisted. The MediaDrm request is
     * created on the calling thread, and the server call runs on the request thread.
     * NotProvisionedException starts provisioning; any other exception goes to notifyError.
     */
    public final void sendKeyRequest(KeyRequest request) {
        
        try {
            try {
                MediaDrm.KeyRequest keyRequest = 
                        mediaDrm.getKeyRequest(sessionId, request.initData, request.url, MediaDrm.KEY_TYPE_OFFLINE, optionalParameters);
                request.keyResponse = keyRequest;
                requestHandler.obtainMessage(RequestHandler.REQ_KEY, request).sendToTarget();
            } catch (NotProvisionedException e) {
                // if we need to provision, and fail, then this exception will be thrown. Kick off the
                // provision request.
                handleKeyRequestError(request, e);
            }
        } catch (Exception e) {
            notifyError(e);
        } 
    }

    public final void handleKeyRequestError(KeyRequest request, Exception e) {

        // if the key request itself throws a notProvisioned exception, we'll need to do
        // the provisioning step.
        if (e instanceof NotProvisionedException) {
            requestProvisioning(request);
        } else {
            // any other type of error we will have to pass through to the application layer.
            notifyError(e);
        }


    }
    
    /**
     * The license is saved only when queryKeyStatus reports PersistAllowed as "true", ignoring
     * case. On success the callback gets code 10 and the init data as Base64 NO_WRAP, which is
     * also the key passed to saveKey. Otherwise it gets code 5 with a NotProvisionedException.
     */
    public final void persistLicenseResponse(byte[] initData, byte[] keyResponse) {
        
        HashMap<String, String> drmInfo = mediaDrm.queryKeyStatus(sessionId);
        // output for debug purposes
        if (CnCLogger.Log.isLevel(CommonUtil.CnCLogLevel.debug)) {
            for(Map.Entry<String,String> val:drmInfo.entrySet()) {
                CnCLogger.Log.d(val.getKey()+":"+val.getValue());
            }
        }
        
        boolean persistable = drmInfo.containsKey("PersistAllowed") &&
                "true".equalsIgnoreCase(drmInfo.get("PersistAllowed"));
        if (persistable) {

            String initDataStr = null;
            // for persistence we need data and type, encoded to a string representation.
            if (initData != null) {
                initDataStr = Base64.encodeToString(initData, Base64.NO_WRAP);
            }

            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("Atom Data { " + new String(initData) + ", " + initDataStr);
            }
            licenseManager.saveKey(this.context, initDataStr, keyResponse);
        
            if (callback != null) {
                callback.onKeyResponse(initDataStr, keyResponse, null, 10);
            }
        } else {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("License cannot be persisted");
            }
            if (callback != null) {
                callback.onKeyResponse(null, keyResponse, new NotProvisionedException("Could not persist license provided"), 5);
            }
        }
    }
    
    /**
     * A call made while provisioning is pending returns without sending anything. This class does
     * not retry that request.
     */
    public final void requestProvisioning(KeyRequest request) {
        // only one provisioning request is sent at a time
        if (provisioningPending)
            return;
        provisioningPending = true;
        request.keyResponse = mediaDrm.getProvisionRequest();
        requestHandler.obtainMessage(RequestHandler.REQ_PROVISION, request).sendToTarget();
    }
    
    /**
     * Clears any key specific configuration of the wrapped MediaDrm object and
     * quits all processing threads.
     */
    public void release() {
        // remove all pending messages
        if (responseHandler!=null)
            responseHandler.removeCallbacksAndMessages(null);
        if (requestHandler!=null)
            requestHandler.removeCallbacksAndMessages(null);
        // remove references to handlers
        responseHandler=null;
        requestHandler=null;
        // quit the threads
        responseThread.quit();
        requestThread.quit();
        // close the associated MediaDrm session
        if (sessionOpened)
            mediaDrm.closeSession(sessionId);
        // clear flags
        provisioningPending=false;
    }
    
    /**
     * Told whether the keys asked for were stored.
     */
    public interface Observer {
        void onKeysFetched();

        void onKeyFetchFailed();
    }

    /**
     * A fetcher that reports to an Observer: a stored key is onKeysFetched, anything else
     * onKeyFetchFailed.
     */
    public KeyFetcher(Context context, UUID drmSchemeUuid, ILicenseManager licenseManager, final Observer observer,
                      HashMap<String, String> optionalParameters) throws UnsupportedDrmException {
        this(context, drmSchemeUuid, licenseManager, new Callback() {
            @Override
            public void onKeyResponse(String assetKey, byte[] keyResponse, Exception e, int errorCode) {
                if (e == null) {
                    observer.onKeysFetched();
                } else {
                    observer.onKeyFetchFailed();
                }
            }

            @Override
            public void onProvisioned() {
            }
        }, optionalParameters);
    }

    /** Requests the keys of a segment whose media is fetched from its URL. */
    public void fetchKeysForSegment(MediaSegment segment) {
        fetchKeys(segment);
    }

    /** Requests the keys for init data already at hand. */
    public void fetchKeys(VirtuosoDrmInitData drmInitData) {
        requestLicense(drmInitData);
    }

    /**
     * Request keys for the provided media source
     * @param source the source to extract keys for
     */
    public void fetchKeys(MediaSegment source) {
        if (parser == null) {
            parser = new DrmExtractor(this, context);
        }

        if (needsProvisioning) {
            pendingSource = new PendingSource(source);
            requestProvisioning(new KeyRequest());
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("Requires provisioned session");
            }
            return;
        }

        boolean result = false;
        try {
            result = parser.probe(source.getUri());
        } catch (Exception e) {
            CnCLogger.Log.w("Failed to parse remote file for drm init data");
        }

        if (!result) {
            CnCLogger.Log.w("Failed to parse the drm protected media and create drm key requests for : " + source.getUri());
        }

    }

    /**
     * Error codes: IOException is 3, DeniedByServerException is 14, NotProvisionedException is 5,
     * and anything else is 1. Nothing is reported when there is no callback.
     */
    public void notifyError(Exception e) {

        if (callback != null) {
            int errorCode = 1;

            if (e instanceof IOException) {
                errorCode = 3;
            } else if (e instanceof DeniedByServerException) {
                errorCode = 14;
            } else if (e instanceof NotProvisionedException) {
                errorCode = 5;
            }

            callback.onKeyResponse(null, null, e, errorCode);
        }
    }
    
    public class ResponseHandler extends Handler {

        public ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case RequestHandler.REQ_PROVISION:
                onProvisionResponse((KeyMessage) msg.obj);
                break;
            case RequestHandler.REQ_KEY:
                onKeyResponse((KeyMessage) msg.obj);
                break;
            }
        }
        
    }
    
    /**
     * Runs the license-server calls and captures any exception as the result. The result is
     * forwarded with the same message code, which ResponseHandler uses to pick the handler.
     */
    public class RequestHandler extends Handler {
        public static final int REQ_PROVISION = 0x00;
        public static final int REQ_KEY = 0x01;

        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            KeyRequest request = null;
            Object result;
            try {
                request = (KeyRequest) msg.obj;
                if (request == null) {
                    throw new RequestException("request is null.");
                }

                switch (msg.what) {
                case RequestHandler.REQ_PROVISION:
                    result = licenseManager.executeProvisionRequest(uuid,
                            (MediaDrm.ProvisionRequest) request.keyResponse);
                    break;
                case RequestHandler.REQ_KEY:
                    result = licenseManager.executeKeyRequest(uuid,
                            (MediaDrm.KeyRequest) request.keyResponse);
                    break;
                default:
                    throw new RuntimeException();
                }

            } catch (Exception e) {
                result = e;
            }

            KeyMessage message = new KeyMessage(request);
            message.result = result;

            // Read once into a local, because release() may null the field at any time.
            Handler handler = responseHandler;
            if (handler != null) {
                handler.obtainMessage(msg.what, message).sendToTarget();
            }
        }
    }
    
    /**
     * Order matters here. The provisioning response is applied before a new session is opened, and
     * the pending source is fetched only after that session exists.
     */
    private void onProvisionResponse(KeyMessage message) {

        // regardless of what the outcome of this provisioning request, the provisioning is done. 
        provisioningPending = false;
        
        if (message.result instanceof Exception) {
            notifyError((Exception) message.result);
            return;
        }
        
        try {
            mediaDrm.provideProvisionResponse((byte[]) message.result);

            // This is a new mediaDrm block, reestablish a session id.
            if (needsProvisioning) {
                // we have now finished obtaining the new session. flag that we do not need to
                // fallback to attempting to get provisioned.
                needsProvisioning = false;
                sessionId = mediaDrm.openSession();
                if (pendingSource != null) {
                    fetchKeys(pendingSource.source);
                }
            }

            if (callback != null) {
                callback.onProvisioned();
            }

            // if the caller just wanted to provision the device for further downloads
            // we won't have a key request to make.
            KeyRequest request = message.request;
            if (request.initData != null) {
                sendKeyRequest(request);
            }

            return;

        } catch (DeniedByServerException e) {
            notifyError(e);
        } catch (NotProvisionedException e) {
            notifyError(e);
        } catch (Exception e) {
            notifyError(e);
        } 
    }
    
    /**
     * For offline keys, provideKeyResponse returns the key set id, and that id is what gets
     * persisted. Failures go through handleKeyRequestError, so a NotProvisionedException triggers
     * provisioning.
     */
    private void onKeyResponse(final KeyMessage message) {
        
        CnCLogger logger = CnCLogger.Log;
        if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
            logger.d("onKeyResponse");
        }
        if (message.result instanceof Exception) {
            logger.e("onKeyResponse : ", (Exception)message.result);
            handleKeyRequestError(message.request, (Exception)message.result);
            return;
        }

        try {
            byte[] keyResponse = mediaDrm.provideKeyResponse(sessionId, (byte[]) message.result);
            persistLicenseResponse(message.request == null ? null : message.request.initData, keyResponse);
        } catch (Exception e) {
            handleKeyRequestError(message.request, e);
        }
    }
   
}
