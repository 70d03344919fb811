/*
 * Click handler for one provider logo. It highlights its row right away and forwards the
 * provider's details to the adapter's listener. It holds the row views and the provider captured
 * at bind time, which is why the adapter creates a new instance on every bind.
 */
package app.login.toolbox.providers;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import br.com.jalvenex.data.login.Provider;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderCardClickListener extends Lambda implements Function1 {
   public final CardView cardView;
   public final ProviderAdapter.ProviderViewHolder holder;
   public final Function3<String, String, Boolean, Unit> clickListener;
   /**
    * The adapter passes the row's selection mark here, not the logo image.
    */
   public final ImageView imageView;
   public final Provider provider;

   public ProviderCardClickListener(ImageView imageView, CardView cardView, ProviderAdapter.ProviderViewHolder holder,
         Function3<? super String, ? super String, ? super Boolean, Unit> clickListener, Provider provider) {
      super(1);
      this.imageView = imageView;
      this.cardView = cardView;
      this.holder = holder;
      this.clickListener = (Function3<String, String, Boolean, Unit>) clickListener;
      this.provider = provider;
   }

   @Override
   public Object invoke(Object view) {
      // This matches what onBindViewHolder shows for the row whose URL equals
      // idpLoginUrl, without waiting for a rebind. Marks on other rows are not cleared here.
      this.imageView.setVisibility(View.VISIBLE);
      FrameLayout card = this.cardView;
      Context context = this.holder.itemView.getContext();
      card.setForeground(context.getDrawable(R.drawable.background_provider));
      // The migrated flag is compared with TRUE, so a null isMigrated is passed as false and the
      // third argument is never null.
      this.clickListener.invoke(this.provider.getLoginUrl(), this.provider.getIdpShortName(), Intrinsics.areEqual(this.provider.isMigrated(), Boolean.TRUE));
      return Unit.INSTANCE;
   }
}
