/*
 * Builds the screen for a resolved PageRoute as a fragment or an intent; AxisMainActivity treats a
 * null result from either as a page that is not implemented.
 */
package axis.android.sdk.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import axis.android.sdk.client.page.PageRoute;

public interface PageFactory<PT> {
    PT resolveTemplate(String name);

    Fragment getFragment(PageRoute route, @Nullable Bundle arguments);

    Intent getIntent(Context context, PageRoute route, @Nullable Bundle arguments);
}
