/*
 * Renders a page of track rows in one RecyclerView, picking the adapter and layout from the page
 * template. CINELIST pages get a two-column grid backed by OrderByHost, and every other template
 * gets a vertical list backed by TrackAdapter. Callers call setup first, because it supplies the
 * lifecycle owner that setOrderByObserver needs. updatePages then does a full load when no adapter
 * is attached yet or the container has no position, and otherwise appends to or refreshes one row.
 * The pageType saved by the last full load decides how resetLoading, setPositions and getPositions
 * behave. For list pages, per-row scroll offsets are kept in a map from row index to first visible
 * position.
 */
package br.com.jalvenex.tracks.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import br.com.jalvenex.data.model.OrderBy
import br.com.jalvenex.data.model.PageContainer
import br.com.jalvenex.data.model.PageType
import app.tracks.OrderByHost
import app.tracks.TrackAdapter
import app.tracks.TrackViewHolder
import app.tracks.viewmodel.PageChangeHandler
import app.tracks.viewmodel.SortEventHandler
import app.tracks.viewmodel.TrackClickEventHandler
import app.tracks.viewmodel.TrackPageHandler
import app.tracks.viewmodel.TrackScrollListener
import app.tracks.viewmodel.TrackSelectHandler
import app.tracks.viewmodel.TrackUpdateHandler
import br.com.quarerio.android.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrackListCustomView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), KoinComponent {

    val analytics: EventTracker by inject()

    /**
     * Read from the styleable in init, at indices 0 and 1, and passed to TrackAdapter when it is
     * lazily created, which is always after init.
     */
    private var showTitles: Boolean = false
    private var compactMode: Boolean = false

    private val recyclerView: androidx.recyclerview.widget.RecyclerView
    private var pageType: PageType? = null
    private val trackScrollListener = TrackScrollListener()
    /**
     * Both callbacks are replaced on every setup call; they stay null until then.
     */
    var clickListener: ((id: String?, type: String) -> Unit)? = null
    var paginationListener: ((position: Int, nextPageUrl: String) -> Unit)? = null


    init {
        // Attributes are read before inflation, and the typed array is recycled in the finally
        // block even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ThemeAttrs,
            DEFAULT_FLAGS, DEFAULT_FLAGS

        ).apply {
            try {
                showTitles = getBoolean(0, false)
                compactMode =
                        getBoolean(1, false)
            } finally {
                recycle()

            }
        }
        inflate(context, R.layout.layout_custom_track_list, this)
        // The non-null assertion makes construction fail if the inflated layout has no rv_tracks
        // view.
        recyclerView = findViewById<RecyclerView>(R.id.rv_tracks)!!


    }

    fun setup(
        viewLifecycleOwner: LifecycleOwner,
        clickListener: (id: String?, type: String) -> Unit,
        paginationListener: ((position: Int, nextPageUrl: String) -> Unit)?
    ) {
        this.clickListener = clickListener
        this.paginationListener = paginationListener
        // Must run before setOrderByObserver, since reading the lateinit owner before assignment
        // throws.
        this.viewLifecycleOwner = viewLifecycleOwner
    }

    /**
     * Lazy creation guarantees the style flags are already read. Stable ids let rows keep identity
     * across changes, and PREVENT_WHEN_EMPTY delays scroll-state restoration until the adapter has
     * items.
     */
    private val genericTrackAdapter: TrackAdapter by lazy {
        TrackAdapter(
            compactMode,
            showTitles,
            TrackClickEventHandler(this),
            TrackUpdateHandler(this),
            PageChangeHandler(this)
        ).apply {
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    private val cinelistTrackAdapter: OrderByHost by lazy {
        OrderByHost(
            TrackSelectHandler(this),
            TrackPageHandler(this),
            SortEventHandler(this)
        ).apply {
            // PREVENT holds back restoration of the RecyclerView's saved state for as long as this
            // policy stays set.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }
    }


    fun setInitialOrder(orderBy: OrderBy) {
        cinelistTrackAdapter.initialOrderBy = orderBy
    }

    private lateinit var viewLifecycleOwner: LifecycleOwner

    fun setOrderByObserver(observer: Observer<in OrderBy>) {
        cinelistTrackAdapter.orderBy.observe(viewLifecycleOwner, observer)
    }

    fun updatePages(pageContainer: PageContainer) {
        // The incremental path needs an adapter already attached and a row position; anything else
        // falls through to a full load.
        if (recyclerView.adapter != null && pageContainer.position != null) {
            if (pageType == PageType.CINELIST) {
                cinelistTrackAdapter.appendPage(pageContainer)
            } else {
                //check if we need to update item
                with(genericTrackAdapter) {
                    // The position was checked non-null above, so the fallback to 0 does not
                    // apply. A position of 3 targets row 3 with entries[3].
                    val index = pageContainer.position ?: 0
                    val entries = pageContainer.page.entries[index]
                    // A row with no items is just rebound. Otherwise its cached nested adapter
                    // gets the new items, title and id, and nothing happens if no adapter is
                    // cached for that row.
                    if (entries.list?.items.isNullOrEmpty()) {
                        notifyItemChanged(index)
                    } else {
                        itemAdapters[index]?.updateItems(entries.list,entries.title,entries.id)
                    }
                }
            }
        } else {
            val page = pageContainer.page
            // Recorded here so later incremental calls and the helpers below know which adapter is
            // active.
            pageType = pageContainer.page.template
            if (pageType == PageType.CINELIST) {
                recyclerView.apply {
                    adapter = cinelistTrackAdapter
                    layoutManager = GridLayoutManager(context, 2).apply {
                        // Two spans per row, with the adapter's lookup deciding how many spans
                        // each item takes.
                        spanSizeLookup = cinelistTrackAdapter.spanSizeLookup
                    }
                    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                    clipToPadding = false
                }
                cinelistTrackAdapter.page = page
                // Row 0 is refreshed so it rebinds against the new page.
                cinelistTrackAdapter.notifyItemChanged(0)
                page?.let {
                    // Items are reset and the endless-scroll listener is re-armed only when the
                    // last entry carries a list. The page's content is then appended from scratch.
                    if (it.entries.isNotEmpty() && it.entries.last().list != null) {
                        cinelistTrackAdapter.getItems().clear()
                        cinelistTrackAdapter.getEndlessScrollListener().isLoading = false
                        cinelistTrackAdapter.getEndlessScrollListener().isEnabled = true
                        cinelistTrackAdapter.notifyDataSetChanged()
                        cinelistTrackAdapter.appendPage(pageContainer)
                    }
                }
            } else {
                recyclerView.adapter = genericTrackAdapter
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                recyclerView.isNestedScrollingEnabled = true
                // Removing before adding keeps repeated full loads from registering the same touch
                // listener twice.
                recyclerView.removeOnItemTouchListener(trackScrollListener)
                recyclerView.addOnItemTouchListener(trackScrollListener)
                // replace the rows and drop the state cached for the previous page
                genericTrackAdapter.items.clear()
                genericTrackAdapter.items.addAll(page.entries)
                // Fresh maps and cleared view pools discard the nested adapters, scroll offsets
                // and recycled views tied to the previous page's rows.
                genericTrackAdapter.itemAdapters = HashMap()
                genericTrackAdapter.scrollPositions = HashMap()
                genericTrackAdapter.posterViewPool.clear()
                genericTrackAdapter.landscapeViewPool.clear()
                genericTrackAdapter.bannerViewPool.clear()
                genericTrackAdapter.highlightViewPool.clear()
                genericTrackAdapter.continueWatchingViewPool.clear()
                genericTrackAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null position or an unset pageType does nothing. CINELIST clears the grid's loading flag.
     * A list row clears its nested adapter's loading flag and rebinds that adapter's last item; an
     * itemCount of 5 rebinds item 4.
     */
    fun resetLoading(position: Int?) {
        position?.let {
            pageType?.let {
                if (it == PageType.CINELIST) {
                    cinelistTrackAdapter.setLoading(false)
                } else {
                    genericTrackAdapter.itemAdapters[position]?.let {
                        var itemCount = it.itemCount
                        it.endlessScrollListener.isLoading = false
                        itemCount--
                        it.notifyItemChanged(itemCount)
                    }

                }
            }
        }
    }

    /**
     * Ignored on CINELIST pages. The map is stored by reference, so getPositions later writes into
     * the caller's own map.
     */
    fun setPositions(positions: HashMap<Int, Int>) {
        if (pageType != PageType.CINELIST) {
            genericTrackAdapter.scrollPositions = positions
        }
    }

    /**
     * Returns the adapter's own map after updating it, or a new empty map when no page is loaded,
     * no adapter is attached, or the page is CINELIST. Each row with a bound TrackViewHolder
     * records its first visible position. Each other row keeps its saved value or gets 0. With
     * three rows where only rows 0 and 1 are on screen, row 2 keeps its previous value or 0.
     */
    fun getPositions(): HashMap<Int, Int> {
        var positions = HashMap<Int, Int>()
        if (pageType != null) {
            if (recyclerView.adapter != null && pageType != PageType.CINELIST) {
                positions = genericTrackAdapter.scrollPositions
                var count = genericTrackAdapter.itemCount
                if (count > 0) {
                    var index = 0
                    // The count check above ensures the do-while never runs on an empty adapter.
                    do {
                        val adapter = recyclerView.findViewHolderForAdapterPosition(index)
                        if (adapter != null && adapter is TrackViewHolder) {
                            positions[index] = adapter.firstVisiblePosition
                        } else {
                            positions[index] = positions[index] ?: 0
                        }
                        index++
                        count--
                    } while (count > 0)
                }
            }
        }
        return positions
    }

    companion object {
        /**
         * Passing 0 as both default style attribute and default style resource applies no default
         * style.
         */
        const val DEFAULT_FLAGS = 0
    }

}
