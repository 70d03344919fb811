/*
 * Navigation contract: open a page by key, optionally with arguments, go back, and get the
 * ActionsMediator.
 */
package axis.android.sdk.client.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface Navigator {
    void navigateTo(String pageKey);

    void navigateTo(String pageKey, @Nullable Bundle arguments);

    void navigateUp();

    ActionsMediator getMediator();
}
