/*
 * Renders InAppFragment's purchase screen from each ResultState it observes. Loading calls
 * showContent, and Error and NetworkError both hand an ErrorModel to showError. Success fills the
 * whole screen: visibility, the purchase-enabled flag, the styled title and subtitle, the buy
 * button label, the plan list and the buy button's click listener. Any other state is ignored.
 */
package app.purchase;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.InAppPurchase;
import br.com.jalvenex.data.model.Labels;
import br.com.jalvenex.data.model.Plan;
import br.com.jalvenex.purchase.InAppFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.collections.EmptyList;

import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

public final class InAppStateObserver implements Observer {
   public final InAppFragment fragment;

   public InAppStateObserver(InAppFragment fragment) {
      this.fragment = fragment;
   }

   public final void onChanged(Object value) {
      InAppFragment fragment = this.fragment;
      ResultState state = (ResultState)value;
      if (state instanceof ResultState.Loading) {
         fragment.showContent();
      } else if (state instanceof ResultState.Error) {
         ErrorModel error = ((ResultState.Error)state).error;
         // An Error without a model still shows something: a model that holds only the generic
         // error title.
         if (error == null) {
            error = new ErrorModel(fragment.getString(R.string.generic_error_title));
         }

         fragment.showError(error);
      } else if (state instanceof ResultState.NetworkError) {
         // Network errors get a model built from fixed title and message resources and the network
         // error drawable.
         fragment.showError(new ErrorModel(fragment.getString(R.string.network_error_title), fragment.getString(R.string.network_error_message), () -> kotlin.Unit.INSTANCE, null, R.drawable.ic_network_error));
      } else if (state instanceof ResultState.Success) {
         InAppPurchase purchase = (InAppPurchase)((ResultState.Success)state).data;
         // Content is shown and loading is hidden.
         fragment.setContentVisibility(View.VISIBLE);
         fragment.getViewDataBinding().contentLayout.setVisibility(View.VISIBLE);
         fragment.getViewDataBinding().loadingLayout.setVisibility(View.GONE);
         fragment.getViewDataBinding().setLoading(false);
         // A null isPurchaseEnabled counts as enabled, so only an explicit false turns purchasing
         // off.
         Boolean enabled = purchase.isPurchaseEnabled();
         boolean purchaseEnabled;
         if (enabled == null) {
            purchaseEnabled = true;
         } else {
            purchaseEnabled = enabled;
         }

         // isLoading holds the purchase-enabled flag here; GloboIdLoginHandler shows the
         // not-selling message when it is false.
         fragment.isLoading = purchaseEnabled;
         fragment.getViewDataBinding().setPurchase(purchase);

         // Title: the highlighted part is drawn in yellow
         TextView titleView = fragment.getViewDataBinding().titleText;
         Labels titleLabels = purchase.getLabels();
         String subtitle = "";
         String title;
         // A missing labels object or title falls back to an empty string, so SpannableString
         // always gets text.
         if (titleLabels == null || (title = titleLabels.getTitle()) == null) {
            title = "";
         }

         Labels highlightLabels = purchase.getLabels();
         String titleHighlight;
         if (highlightLabels == null || (titleHighlight = highlightLabels.getTitleHighlight()) == null) {
            titleHighlight = "";
         }

         SpannableString titleText = new SpannableString(title);
         ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.yellow_highlight));
         // Only the first case-sensitive match is styled. Example: the title "Get the full plan"
         // with the highlight "full plan" gives start 8 and end 17.
         int highlightStart = StringsKt.indexOf(title, titleHighlight, 0, false);
         // A result of -1 leaves the title unstyled. The span is exclusive at both ends, so it
         // does not grow when text is inserted at its edges.
         if (highlightStart != -1) {
            titleText.setSpan(highlightSpan, highlightStart, titleHighlight.length() + highlightStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         }
         titleView.setText(titleText);

         // Subtitle: every highlighted part is drawn in bold
         TextView subtitleView = fragment.getViewDataBinding().subtitleText;
         Labels subtitleLabels = purchase.getLabels();
         // When the labels or their subtitle are missing, subtitle keeps the empty default set
         // above.
         if (subtitleLabels != null) {
            String labelSubtitle = subtitleLabels.getSubtitle();
            if (labelSubtitle != null) {
               subtitle = labelSubtitle;
            }
         }

         Labels highlightsLabels = purchase.getLabels();
         String noBuyButton = null;
         Iterable highlights;
         if (highlightsLabels == null) {
            highlights = null;
         } else {
            highlights = highlightsLabels.getSubtitleHighlights();
         }

         // A null highlight list becomes an empty list, so the loop below adds no spans.
         Iterable subtitleHighlights = highlights == null ? EmptyList.INSTANCE : highlights;
         SpannableString subtitleText = new SpannableString(subtitle);

         // Each highlight gets its own span.
         for (String highlight : (Iterable<String>)subtitleHighlights) {
            // Each highlight is searched from the start, so a repeated phrase is bolded only at
            // its first occurrence, and a highlight that is not found (-1) is skipped. Example:
            // the subtitle "Cancel anytime, no fees" with the highlights "anytime" and "no fees"
            // gets bold spans over 7..14 and 16..23.
            int start = StringsKt.indexOf(subtitle, highlight, 0, false);
            int end = highlight.length() + start;
            if (start != -1) {
               subtitleText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
         }

         subtitleView.setText(subtitleText);
         PlanAdapter adapter = fragment.getAdapter();
         Labels buttonLabels = purchase.getLabels();
         // A missing labels object leaves the adapter's buyButtonName null.
         adapter.buyButtonName = buttonLabels != null ? buttonLabels.getBuyButton() : noBuyButton;
         adapter = fragment.getAdapter();
         purchase.getAppId();
         List<Plan> plans = purchase.getPlans();
         // When plans are present, the adapter's list is replaced in full and every row is
         // redrawn; a null plan list keeps whatever plans were shown before.
         if (plans != null) {
            adapter = fragment.getAdapter();
            adapter.getPlans().clear();
            adapter.getPlans().addAll(plans);
            adapter.notifyDataSetChanged();
         }

         MaterialButton subscribeButton = fragment.getViewDataBinding().buyButton;
         // The buy button gets a PurchaseClickListener built from this fragment and the purchase
         // just rendered.
         app.ui.ViewUtils.setClickListener(subscribeButton, new PurchaseClickListener(fragment, purchase));
      }

   }
}
