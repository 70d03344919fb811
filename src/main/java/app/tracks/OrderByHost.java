package app.tracks;

import app.ui.ViewUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.EndlessScrollListener;

import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.ListItems;
import br.com.jalvenex.data.model.OrderBy;
import br.com.jalvenex.data.model.Page;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.data.model.Paging;
import br.com.jalvenex.databinding.ItemCinelistHeaderBinding;

import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import kotlin.Lazy;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;
import kotlin.LazyKt;

/**
 * Adapter for a CineList page: an order-by header, large poster items and,
 * while more pages are available, a loading item at the end.
 */
public final class OrderByHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Position 0 is always the header. The last position is the loading item only while the
	 * endless scroll listener is enabled; otherwise every other position is a poster.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_LOADING = 2;

	/**
	 * Adapter data and configurations
	 */
	public OrderBy initialOrderBy;
	public Paging paging;
	public final MutableLiveData<OrderBy> mutableOrderBy;
	public LiveData<OrderBy> orderBy;
	public Page page;

	/**
	 * The listener handed to the order-by header
	 */
	public final Function2<String, String, Unit> orderByListener;
	/**
	 * The listener to be called with the next page's link when more items are needed
	 */
	public Function1<? super String, Unit> onNextPageListener;
	/**
	 * The listener to be called when an item is clicked
	 */
	public final Function1<TrackItemEvent, Unit> clickListener;
	/**
	 * Items shown below the header
	 */
	public final Lazy items = LazyKt.lazy(EmptyItemsFactory.INSTANCE);

	/**
	 * Header and loading item take two spans, posters one.
	 */
	public final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
		@Override
		public int getSpanSize(int position) {
			switch (getItemViewType(position)) {
				case TYPE_HEADER:
				case TYPE_LOADING:
					return 2;
				case TYPE_ITEM:
				default:
					return 1;
			}
		}
	};

	public OrderByHost(@NonNull Function1<? super TrackItemEvent, Unit> onItemClickListener,
					   Function1<? super String, Unit> onNextPageListener,
					   Function2<? super String, ? super String, Unit> orderByListener) {
		this.clickListener = (Function1<TrackItemEvent, Unit>) onItemClickListener;
		this.onNextPageListener = onNextPageListener;
		this.orderByListener = (Function2<String, String, Unit>) orderByListener;
		mutableOrderBy = new MutableLiveData<>();
		// orderBy is the same instance as mutableOrderBy, so values set through mutableOrderBy are
		// what the header reads when bound.
		orderBy = mutableOrderBy;
	}

	/**
	 * The listener is created once on first access, so getItemCount, setLoading and the scroll
	 * hookup all share its isEnabled and isLoading flags.
	 */
	public final EndlessScrollListener getEndlessScrollListener() {
		return ((EndlessScrollListener) endlessScrollListener.getValue());
	}

	/**
	 * Throws rather than returning null when initialOrderBy was never assigned. The header bind
	 * reaches this whenever orderBy has no label.
	 */
	public final OrderBy getInitialOrderBy() {
		if (initialOrderBy == null) {
			throw new UninitializedPropertyAccessException("initialOrderBy");
		}
		return initialOrderBy;
	}

	/**
	 * Endless scroll listener tracking the current layout state and triggering
	 * the next page load when necessary
	 */
	public final Lazy endlessScrollListener = LazyKt.lazy(new Function0<EndlessScrollListener>() {
		@Override
		public EndlessScrollListener invoke() {
			return new EndlessScrollListener(4,
					new LoadMoreAction(OrderByHost.this));
		}
	});

	public final List<Item> getItems() {
		return ((List<Item>) items.getValue());
	}

	/**
	 * Set the loading state of the adapter.
	 * <p>
	 * Loading state is reset once a new data set is set.
	 *
	 * @param loading true if adapter items are being loaded/fetched
	 */
	public final void setLoading(boolean loading) {
		// The count is read before the flag changes. When endless scrolling is off, the last
		// position is the header or the last poster rather than a loading item.
		int itemCount = getItemCount();
		getEndlessScrollListener().isLoading = loading;
		notifyItemChanged(itemCount - 1);
	}

	public final void appendPage(PageContainer pageContainer) {
		// RecyclerView waits to restore saved scroll state until the adapter has items, so a
		// restored position is not lost on an empty first pass.
		setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
		setLoading(false);
		Page newPage = pageContainer.getPage();
		// A null position selects the first entry. The page's entries must contain that index, or
		// get throws.
		Entries entries = newPage.getEntries().get(pageContainer.getPosition() == null ? 0 : pageContainer.getPosition());
		Paging currentPaging = entries.getList() != null ? entries.getList().getPaging() : null;
		// Endless scrolling stays on only when the list has a non-empty next link. This also
		// decides whether getItemCount counts a loading row, which goes once no next page is left.
		boolean wasEnabled = getEndlessScrollListener().isEnabled;
		getEndlessScrollListener().isEnabled = !(currentPaging == null || currentPaging.getNext() == null || currentPaging.getNext().length() == 0);
		if (wasEnabled && !getEndlessScrollListener().isEnabled) {
			notifyItemRemoved(getItems().size() + 1);
		}
		// Kept so LoadMoreAction can read the next link.
		paging = entries.getList() != null ? entries.getList().getPaging() : null;
		ListItems listItems = entries.getList();
		// The stored items are replaced by the list's items, which TrackViewModel.loadPagination
		// has merged with the earlier pages' items, so the rows past the old items (after the
		// header) are the new ones. A null list leaves them unchanged.
		if (listItems != null) {
			int startIndex = getItems().size() + 1;
			getItems().clear();
			getItems().addAll(listItems.getItems());
			notifyItemRangeInserted(startIndex, getItems().size() + 1 - startIndex);
		}
	}

	@Override
	public int getItemCount() {
		// Example: 10 items with endless scrolling on gives 12 rows (header, 10 posters, loading);
		// with it off, 11.
		return getEndlessScrollListener().isEnabled ? getItems().size() + 2 : getItems().size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: 10 items with endless scrolling on gives position 0 as the header, 1 to 10 as
		// posters and 11 as loading.
		return position == 0
				? TYPE_HEADER
				: position == getItemCount() - 1 && getEndlessScrollListener().isEnabled
				? TYPE_LOADING
				: TYPE_ITEM;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Removes every scroll listener on the RecyclerView, including ones added elsewhere, so
		// the shared endless listener is the only one.
		recyclerView.clearOnScrollListeners();
		recyclerView.addOnScrollListener(getEndlessScrollListener());
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof OrderByHostOptions) {
			OrderByHostOptions orderhostholder = (OrderByHostOptions) holder;
			// While page is unset the binding keeps whatever page it had.
			if (page != null) {
				orderhostholder.binding.setPage(page);
			}
			TextInputEditText editText = orderhostholder.binding.orderByEdit;
			ViewUtils.setClickListener(editText, new OrderByDialogListener(orderhostholder));
			// The current order-by label wins. The initial label is the fallback, and reading it
			// throws if initialOrderBy was never set.
			OrderBy currentOrderBy = orderBy.getValue();
			String label = currentOrderBy != null ? currentOrderBy.getLabel() : null;
			orderhostholder.binding.orderByEdit.setText(label != null ? label : getInitialOrderBy().getLabel());
		} else if (holder instanceof PosterViewHolder) {
			PosterViewHolder posterHolder = (PosterViewHolder) holder;
			// The header takes position 0, so item index is position minus one.
			Item item = getItems().get(position - 1);
			View itemView = posterHolder.itemView;
			ImageView poster = itemView.findViewById(R.id.ib_movie);
			TextView comingSoonView = itemView.findViewById(R.id.tv_coming_soon);
			// Track name and id come from the page's first entry. Both are null when page is unset
			// or its first entry is null.
			List<Entries> pageEntries = page != null ? page.getEntries() : null;
			Entries firstEntry = pageEntries != null ? pageEntries.get(0) : null;
			String trackName = firstEntry != null ? firstEntry.getTitle() : null;
			Integer trackId = firstEntry != null ? firstEntry.getId() : null;
			// The adapter position is passed as is, so the first poster reports 1.
			ViewUtils.setClickListener(itemView, new PosterClickAction(clickListener, item, trackName, trackId, position));
			poster.setContentDescription(item.getName());
			Boolean comingSoon = item.getComingSoon();
			// A null comingSoon hides the badge, the same as false.
			if (comingSoon != null) {
				comingSoonView.setVisibility(comingSoon ? View.VISIBLE : View.GONE);
			} else {
				comingSoonView.setVisibility(View.GONE);
			}
			String imageUrl = item.getImageUrl();
			if (imageUrl != null) {
				ViewUtils.loadImage(poster, imageUrl);
				poster.setVisibility(View.VISIBLE);
			} else {
				poster.setVisibility(View.GONE);
			}
			// Odd positions get the wider margin on the left, even ones on the right
			ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// New layout params are built on every bind, so a recycled view never keeps the
			// margins of its previous position.
			if (position % 2 == 1) {
				params.setMargins(itemView.getResources().getDimensionPixelSize(R.dimen.margin_small),
						itemView.getResources().getDimensionPixelSize(R.dimen.margin_tiny),
						itemView.getResources().getDimensionPixelSize(R.dimen.margin_tiny), 0);
			} else {
				params.setMargins(itemView.getResources().getDimensionPixelSize(R.dimen.margin_tiny),
						itemView.getResources().getDimensionPixelSize(R.dimen.margin_tiny),
						itemView.getResources().getDimensionPixelSize(R.dimen.margin_small), 0);
			}
			itemView.setLayoutParams(params);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Unknown view types fall through to a poster holder.
		switch (viewType) {
			case TYPE_HEADER:
				ItemCinelistHeaderBinding headerBinding = ItemCinelistHeaderBinding.inflate(inflater, parent, false);
				holder = new OrderByHostOptions(headerBinding, orderByListener);
				break;
			case TYPE_LOADING:
				View loadingView = inflater.inflate(R.layout.item_loading, parent, false);
				holder = new LoadingViewHolder(loadingView);
				break;
			case TYPE_ITEM:
			default:
				View itemView = inflater.inflate(R.layout.item_poster_large, parent, false);
				holder = new PosterViewHolder(itemView);
				break;
		}
		return holder;
	}

	/**
	 * View Holder that does nothing
	 *
	 * @see #onCreateViewHolder(ViewGroup, int)
	 */
	public final class LoadingViewHolder extends RecyclerView.ViewHolder {

		public LoadingViewHolder(@NonNull View view) {
			super(view);
		}
	}

	/**
	 * View Holder for the order-by header.
	 *
	 * @see #onCreateViewHolder(ViewGroup, int)
	 */
	public final class OrderByHostOptions extends RecyclerView.ViewHolder {
		public final OrderByHost host = OrderByHost.this;
		public final ItemCinelistHeaderBinding binding;
		public final Function2<String, String, Unit> orderByListener;

		public OrderByHostOptions(@NonNull ItemCinelistHeaderBinding viewBinding,
								   Function2<? super String, ? super String, Unit> orderByLambda) {
			super(viewBinding.getRoot());
			binding = viewBinding;
			orderByListener = (Function2<String, String, Unit>) orderByLambda;
		}
	}

	/**
	 * View Holder for a large poster item.
	 *
	 * @see #onCreateViewHolder(ViewGroup, int)
	 */
	public final class PosterViewHolder extends RecyclerView.ViewHolder {

		public PosterViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
