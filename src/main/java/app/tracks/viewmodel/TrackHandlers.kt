package app.tracks.viewmodel

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.tracks.CategoryEvent
import app.tracks.TrackItemEvent
import br.com.jalvenex.tracks.customview.TrackListCustomView
import timber.log.Timber

/** A track's title was tapped: opens the track's list. */
class TrackClickEventHandler(private val view: TrackListCustomView) : (CategoryEvent) -> Unit {
    override fun invoke(event: CategoryEvent) {
        view.clickListener?.invoke(event.path, event.trackName ?: "")
    }
}

/** An item of a track was tapped: reports the click and opens the item's path. */
class TrackUpdateHandler(private val view: TrackListCustomView) : (TrackItemEvent) -> Unit {
    override fun invoke(event: TrackItemEvent) {
        view.analytics.trackContentClick(
            event.path, event.trackPosition, event.trackName, event.trackId,
            event.itemPosition, event.itemName, event.itemId, event.trackType
        )
        view.clickListener?.invoke(event.path, event.itemName ?: "")
    }
}

/** A track asks for its next page. */
class PageChangeHandler(private val view: TrackListCustomView) : (Int, String) -> Unit {
    override fun invoke(position: Int, nextPage: String) {
        view.paginationListener?.invoke(position, nextPage)
    }
}

/** An item of the cinelist grid was tapped. */
class TrackSelectHandler(private val view: TrackListCustomView) : (TrackItemEvent) -> Unit {
    override fun invoke(event: TrackItemEvent) {
        TrackUpdateHandler(view).invoke(event)
    }
}

/** The cinelist grid asks for its next page; its list is the page's first entry. */
class TrackPageHandler(private val view: TrackListCustomView) : (String) -> Unit {
    override fun invoke(nextPage: String) {
        view.paginationListener?.invoke(0, nextPage)
    }
}

/** An order was picked in the cinelist header; the order itself reaches the page through its LiveData. */
class SortEventHandler(private val view: TrackListCustomView) : (String, String) -> Unit {
    override fun invoke(orderLabel: String, pageName: String) {
        Timber.d("Order %s picked on %s", orderLabel, pageName)
    }
}

/** Stops the page's fling when a row is touched, so the row's own horizontal list takes the touch. */
class TrackScrollListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            rv.stopScroll()
        }
        return false
    }
}
