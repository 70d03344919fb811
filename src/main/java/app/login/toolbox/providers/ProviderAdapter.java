/*
 * Binds each provider in a lazily created list to a card that shows its logo and a selection mark.
 * A row counts as selected when its provider's login URL equals idpLoginUrl. Clicks on a logo go
 * to ProviderCardClickListener, which highlights the card and reports the provider to the listener
 * given at construction. The public idpLoginUrl, operatorCode and authProviderMigrated fields also
 * hold the chosen provider's state, which OperatorConfirmClickListener reads through the fragment.
 */
package app.login.toolbox.providers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;
import app.ui.ViewUtils;

import br.com.jalvenex.data.login.Provider;
import br.com.quarerio.android.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderAdapter extends RecyclerView.Adapter {
   /**
    * Receives the provider's login URL, its IDP short name and its migrated flag, in that order.
    */
   public final Function3<String, String, Boolean, Unit> clickListener;
   public boolean authProviderMigrated;
   public String idpLoginUrl;
   public final Lazy providers$delegate;
   public String operatorCode;

   public ProviderAdapter(Function3<? super String, ? super String, ? super Boolean, ?> clickListener) {
      super();
      this.clickListener = (Function3<String, String, Boolean, Unit>) clickListener;
      // Starting with an empty string means no row shows as selected until a URL is stored, unless
      // some provider's own login URL is empty.
      this.idpLoginUrl = "";
      this.operatorCode = "";
      // The list is built on the first getProviders call, starts empty, and the same instance is
      // returned from then on.
      this.providers$delegate = LazyKt.lazy(ProviderListInitializer.INSTANCE);
   }

   public final List<Provider> getProviders() {
      return (List<Provider>) this.providers$delegate.getValue();
   }

   @Override
   public int getItemCount() {
      return this.getProviders().size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ProviderAdapter.ProviderViewHolder holder = (ProviderAdapter.ProviderViewHolder) viewHolder;
      Provider provider = this.getProviders().get(position);
      Function3<String, String, Boolean, Unit> clickListener = this.clickListener;
      String selectedProvider = this.idpLoginUrl;
      ImageView selectedMark = (ImageView) holder.itemView.findViewById(R.id.iv_selected_mark);
      CardView card = (CardView) holder.itemView.findViewById(R.id.card_provider);
      if (Intrinsics.areEqual(selectedProvider, provider.getLoginUrl())) {
         selectedMark.setVisibility(View.VISIBLE);
         Context context = holder.itemView.getContext();
         card.setForeground(context.getDrawable(R.drawable.background_provider));
      } else {
         // INVISIBLE, so the mark keeps its space. Both branches reset the view because
         // holders are recycled.
         selectedMark.setVisibility(View.INVISIBLE);
         card.setForeground(null);
      }

      ImageView image = (ImageView) holder.itemView.findViewById(R.id.iv_operator);
      ViewUtils.loadImage(image, provider.getLogoUrl());
      // The mark and card found above are handed over so a click can highlight this row at once.
      // The listener is attached to the logo image, not to the whole card.
      ViewUtils.setClickListener(image, new ProviderCardClickListener(selectedMark, card, holder, clickListener, provider));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operator, parent, false);
      return new ProviderAdapter.ProviderViewHolder(view);
   }

   public static final class ProviderViewHolder extends RecyclerView.ViewHolder {
      public ProviderViewHolder(View itemView) {
         super(itemView);
      }
   }
}
