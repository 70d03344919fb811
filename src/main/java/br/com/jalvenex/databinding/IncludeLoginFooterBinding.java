package br.com.jalvenex.databinding;

import android.view.View;
import android.widget.TextView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeLoginFooterBinding implements ViewBinding {

  private final View rootView;

  /**
   * The second argument is discarded; only the root view is kept.
   */
  public IncludeLoginFooterBinding(View rootView, TextView tvHelperCenterLink) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludeLoginFooterBinding bind(View rootView) {
    // on a missing view, break out with its id
    int id;
    missingId: {
      id = R.id.tv_helper_center_link;
      TextView tvHelperCenterLink = rootView.findViewById(id);
      if (tvHelperCenterLink == null) {
        break missingId;
      }

      return new IncludeLoginFooterBinding(rootView, tvHelperCenterLink);
    }
    // Only reached after a lookup returned null. id still holds the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
