/*
 * Gives code in this package named access to TrackAdapter's row list and its five RecyclerView
 * pools. Each pool property reads the value of one of the adapter's delegate fields by that
 * delegate's own name and casts it. The cast throws if that value is not a RecycledViewPool.
 */
package br.com.jalvenex.tracks.customview

import androidx.recyclerview.widget.RecyclerView
import app.tracks.TrackAdapter
import br.com.jalvenex.data.model.Entries

/** The rows of the page, as TrackAdapter keeps them. */
internal val TrackAdapter.items: MutableList<Entries>
    get() = getEntries()

/** The view pools TrackAdapter shares among the rows of each kind. */
internal val TrackAdapter.posterViewPool: RecyclerView.RecycledViewPool
    get() = `defaultPool$delegate`.value as RecyclerView.RecycledViewPool
internal val TrackAdapter.landscapeViewPool: RecyclerView.RecycledViewPool
    get() = `posterPool$delegate`.value as RecyclerView.RecycledViewPool
internal val TrackAdapter.bannerViewPool: RecyclerView.RecycledViewPool
    get() = `blockPool$delegate`.value as RecyclerView.RecycledViewPool
internal val TrackAdapter.highlightViewPool: RecyclerView.RecycledViewPool
    get() = `continuousPool$delegate`.value as RecyclerView.RecycledViewPool
internal val TrackAdapter.continueWatchingViewPool: RecyclerView.RecycledViewPool
    get() = `castPool$delegate`.value as RecyclerView.RecycledViewPool
