/*
 * Drives a login WebView and pulls an authorization code out of its redirect. The constructor
 * enables JavaScript and installs this object as the WebView's client. onPageStarted watches each
 * navigation: the first URL on the expected response host that contains "code=" hides the WebView,
 * shows the progress bar and passes the code to the listener. Load errors hide the view and report
 * the error code, unless the failing URL carries a code. Set the listener before that redirect
 * happens, or the code is kept only in a private field.
 */
package br.com.alsavel.vodauth.webView;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ProfileWebViewClient extends WebViewClient{

	private static final String TAG = "WebViewClient";
	
	private final WebView webView;
	private final ProgressBar progressBar;
	private OnGetCodeListener codeListener;
	private String code;
	/**
	 * Guards the hand-off so the code is delivered at most once per instance; nothing resets it.
	 */
	private boolean pegou = false;

    /**
     * ProfileWebViewClient constructor
     *
     * @param webView The Profile's WebView
     * @param pbWebViewProgress Progress bar hidden when a page finishes loading
     */
	public ProfileWebViewClient(WebView webView, ProgressBar pbWebViewProgress) {
		super();
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// Because the client registers itself here, callers need not call setWebViewClient.
		webView.setWebViewClient(this);
		
		this.webView =  webView;
		this.progressBar = pbWebViewProgress;
	}
	
    @Override
    public void onPageFinished(WebView view, String url) {
     
    	super.onPageFinished(view, url);
    	if(progressBar.getVisibility() == View.VISIBLE){
    		progressBar.setVisibility(View.GONE);
    	}    
    }  
	
	@Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d(TAG, "URL " + url);
        
        if(url.contains("http://quarerio.auth.response.com") && url.contains("code=") && !pegou){
            Log.d(TAG, "URL COM CODE " + url);
            webView.setVisibility(View.GONE);
        	progressBar.setVisibility(View.VISIBLE);
            code = getCode(url);

            if(codeListener != null){
            	codeListener.getUserCode(code);
            }
            pegou = true;
        }
        
    }
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.d(TAG, "Codes " + errorCode + " " + description + " " + failingUrl);
		view.setVisibility(View.GONE);
		
		if(codeListener != null){
			// Skips the status callback when the failing load is the code-carrying URL, because
			// onPageStarted has already passed that code on.
			if(!failingUrl.contains("code=")){
				codeListener.getStatusCode(errorCode);	
			}
		}
	}
	
	private String getCode(String url){
		// Takes the text after the last "code=": "...?code=abc" yields "abc", while
		// "...?code=abc&state=x" yields "abc&state=x". A URL without "code=" comes back whole.
		String[] s = url.split("code=");
		
		String code = s[s.length - 1];
			
		return code;
	}
	
    public static interface OnGetCodeListener{
    	public void getUserCode(String code);
    	public void getStatusCode(int status);
    }
	
    /**
     * Set the listener that catches when the server has returned the User's code
     * @param codeListener listener that catches the User's code
     */
    public void setOnGetCodeListener(OnGetCodeListener codeListener){
    	this.codeListener = codeListener;
    }
	
}
