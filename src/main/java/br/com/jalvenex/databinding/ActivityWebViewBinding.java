/*
 * Gives typed access to three views of activity_web_view: an included view, a progress bar and a
 * web view, each set once by the generated subclass from the bound views. The two inflate
 * factories differ only in whether a parent and an attach flag are given; bind wraps a view
 * already inflated from the layout.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

/**
 * Base binding for the provider login web page (activity_web_view): the toolbar, the page's
 * progress bar and the web view, with the inflate and bind factories the data-binding compiler
 * writes.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so code that needs the views inside the included layout must look
     * them up or cast.
     */
    @NonNull
    public final View includedView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View includedView, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedView = includedView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters even when attachToRoot is false; when it is true, the
        // inflated hierarchy is also added to root.
        return (ActivityWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root view comes back unattached.
        return (ActivityWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, null, false, null);
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return (ActivityWebViewBinding) ViewDataBinding.bind(null, view, R.layout.activity_web_view);
    }
}
