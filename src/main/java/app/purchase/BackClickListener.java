/*
 * Click listener that forwards a view click to the PurchaseActivity's onBackPressed, so the button
 * acts exactly like the system back press.
 */
package app.purchase;

import android.view.View;

import androidx.activity.ComponentActivity;

import br.com.jalvenex.purchase.PurchaseActivity;

public final class BackClickListener implements View.OnClickListener {
   public final PurchaseActivity activity;

   public BackClickListener(PurchaseActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      ComponentActivity activity = this.activity;
      activity.onBackPressed();
   }
}
