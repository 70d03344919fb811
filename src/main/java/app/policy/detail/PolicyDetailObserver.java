/*
 * Reacts to page-loading results for the policy detail fragment and updates its data binding.
 * Loading and success set the binding's showContent and loading flags. Network and other errors go
 * to the fragment's showError. A successful page has its last support-text entry rendered as
 * Markdown into the policyText view. A page with no such entry, or a rendering exception, also
 * ends in showError with a null model.
 */
package app.policy.detail;

import kotlin.Unit;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.data.model.TrackType;
import br.com.jalvenex.policy.policydetail.PolicyDetailFragment;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import io.noties.markwon.Markwon;

import java.util.List;
import java.util.ListIterator;

import androidx.lifecycle.Observer;
import timber.log.Timber;

public final class PolicyDetailObserver implements Observer {
    public final PolicyDetailFragment fragment;

    public PolicyDetailObserver(PolicyDetailFragment policyDetailFragment) {
        this.fragment = policyDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PolicyDetailFragment policyDetailFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(policyDetailFragment, "this$0");
        // While loading, showContent is true; the success branch switches it to false, and both
        // states clear the loading flag.
        if (resultState instanceof ResultState.Loading) {
            policyDetailFragment.getDataBinding().setShowContent(Boolean.TRUE);
            policyDetailFragment.getDataBinding().setLoading(Boolean.FALSE);
        } else if (resultState instanceof ResultState.NetworkError) {
            // Network failures get a model built here from string resources and the network-error
            // icon, with a callback that does nothing.
            policyDetailFragment.showError(new ErrorModel(policyDetailFragment.getString(R.string.network_error_title), policyDetailFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Error) {
            policyDetailFragment.showError(((ResultState.Error) resultState).error);
        } else if (resultState instanceof ResultState.Success) {
            PageContainer pageContainer = (PageContainer) ((ResultState.Success) resultState).data;
            policyDetailFragment.getDataBinding().setShowContent(Boolean.FALSE);
            policyDetailFragment.getDataBinding().setLoading(Boolean.FALSE);
            List<Entries> entryList = pageContainer.getPage().getEntries();
            // Look for the last support-text entry of the page
            ListIterator<Entries> listIterator = entryList.listIterator(entryList.size());
            // Walks backwards from the end, so the first match is the last SUPPORT_TEXT entry; if
            // the list runs out, obj becomes null. For entries [x, SUPPORT_TEXT a, SUPPORT_TEXT
            // b], b is chosen. An empty list yields null at once.
            while (true) {
                if (!listIterator.hasPrevious()) {
                    obj = null;
                    break;
                }
                obj = listIterator.previous();
                if (((Entries) obj).getTemplate() == TrackType.SUPPORT_TEXT) {
                    break;
                }
            }
            Entries entries = (Entries) obj;
            String text = entries == null ? null : entries.getText();
            // No support-text entry, or one whose text is null, ends the update with
            // showError(null) and renders nothing.
            if (text == null) {
                policyDetailFragment.showError(null);
                return;
            }
            try {
                Markwon markdownRenderer = policyDetailFragment.getMarkdownView();
                // When the fragment has no Markwon renderer, the text is not shown and no error is
                // raised.
                if (markdownRenderer != null) {
                    markdownRenderer.setMarkdown(policyDetailFragment.getDataBinding().policyText, text);
                }
            } catch (Exception exception) {
                Timber.d(exception, "Unable to load page content.", new Object[0]);
                policyDetailFragment.showError(null);
            }
        }
    }
}
