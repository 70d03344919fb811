/*
 * Holds the downloads screen's asset list and its out-of-storage state in LiveData, driven by the
 * lifecycle of an owner it observes. On create it wraps two callback objects in a queue observer
 * and a delete observer. On resume it registers those two plus an engine observer with the
 * download manager, reloads the asset list, and then either cancels by user email or shuts the
 * manager down. On pause it unregisters all three observers. The queue and delete callbacks only
 * patch or remove entries of the current Success list, so they do nothing until a load has
 * produced one.
 */
package br.com.jalvenex.downloadtogo.mydownloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.downloadtogo.DownloadMovie
import br.com.jalvenex.data.downloadtogo.DownloadingProcess
import br.com.jalvenex.data.downloadtogo.OutOfStorageException
import br.com.jalvenex.data.downloadtogo.model.AssetItem
import br.com.jalvenex.data.toggles.model.Toggle
import app.download.ui.AssetQueueObserver
import app.download.ui.DeleteObserver
import app.download.virtuoso.AssetDownloadManager
import app.account2.AccountLocalStore
import app.repository.ConfigRepository
import app.session2.ProfileManager
import app.session2.SessionManager2
import app.toggles2.ToggleRepository
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.briridor.virtuososdk.client.EngineObserver
import com.briridor.virtuososdk.client.Observers.IEngineObserver
import kotlinx.coroutines.launch

class MyDownloadsViewModel(
    @JvmField val virtuoso: AssetDownloadManager,
    private val profileManager: ProfileManager,
    @JvmField val accountManager: AccountLocalStore,
    val remoteConfig: ConfigRepository,
    val togglesRepository: ToggleRepository,
    private val sessionManager: SessionManager2,
    private val castContext: CastContext
) : ViewModel(), LifecycleObserver {

    /**
     * Backs assets; every update publishes a whole new ResultState with a fresh list instead of
     * changing the list already handed to observers.
     */
    private val mutableAssets = MutableLiveData<ResultState<List<AssetItem>>>()
    val assets: LiveData<ResultState<List<AssetItem>>> = mutableAssets

    /**
     * Only the engine observer writes here, and it only ever posts an out-of-storage Error;
     * nothing in this class posts a Success.
     */
    private val mutableStorage = MutableLiveData<ResultState<DownloadMovie>>()
    val downloadState: LiveData<ResultState<DownloadMovie>> = mutableStorage

    private var virtuosoListener: DeleteObserver? = null
    private var assetObserver: AssetQueueObserver? = null
    var resumed = false

    @OnLifecycleEvent(ON_CREATE)
    fun initializeObservers() {
        // Must run before addObserverOnVirtuoso, which registers nothing while assetObserver is
        // still null.
        virtuosoListener = DeleteObserver(downloadListener)
        assetObserver = AssetQueueObserver(downloadingObserver)
    }

    /**
     * A cast session that is still connecting already counts as connected.
     */
    fun isCastConnected(): Boolean =
        castContext.castState == CastState.CONNECTING || castContext.castState == CastState.CONNECTED

    /**
     * Returns the list only when the current value is a Success; Loading, Error or no value yet
     * give null, which makes every callback below return early.
     */
    fun extractAssets(liveData: MutableLiveData<ResultState<List<AssetItem>>>): List<AssetItem>? =
        liveData.value.let { (it as? ResultState.Success)?.data } ?: null

    private val downloadingObserver = object : AssetQueueObserver.AssetQueueCallback {
        override fun onAssetPaused(assetId: String) {
            // Unlike the other callbacks, this reloads the item from the download manager instead
            // of copying the cached entry, so the manager's view of the paused asset replaces the
            // old one.
            val assets = extractAssets(mutableAssets) ?: return
            val itemIndex = assets.indexOfFirst { it.assetId == assetId }
            if (itemIndex < 0) return

            val assetItem = virtuoso.getAssetItem(assetId) ?: return
            replaceAsset(assetItem, itemIndex)
        }

        override fun onAssetFinished(assetId: String) {
            val assets = extractAssets(mutableAssets) ?: return

            val itemIndex = assets.indexOfFirst { it.assetId == assetId }
            // An unknown id gives index -1, getOrNull(-1) returns null and the callback returns
            // without change.
            val assetItem =
                assets.getOrNull(itemIndex)?.copy(status = DownloadingProcess.DOWNLOADING_PENDING) ?: return
            replaceAsset(assetItem, itemIndex)
        }

        override fun onAssetProgress(progress: Int, assetId: String) {
            val assets = extractAssets(mutableAssets) ?: return

            val itemIndex = assets.indexOfFirst { it.assetId == assetId }
            if (itemIndex < 0) return
            // For example, progress 42 is stored as 42.0, and the status is forced to DOWNLOADING
            // on every tick.
            val assetItem = assets[itemIndex].copy(
                progress = progress.toDouble(),
                status = DownloadingProcess.DOWNLOADING
            )
            replaceAsset(assetItem, itemIndex)
        }

        override fun onAssetError(assetId: String, status: DownloadingProcess) {
            val assets = extractAssets(mutableAssets) ?: return

            val itemIndex = assets.indexOfFirst { it.assetId == assetId }
            val assetItem = assets.getOrNull(itemIndex)?.copy(status = status) ?: return
            replaceAsset(assetItem, itemIndex)
        }

        override fun onAssetCancelled(assetId: String) {
            // The list is not touched here; entries leave it only through onAssetDeleted.
            virtuoso.deleteAsset(assetId)
        }
    }

    private val engineObserver: IEngineObserver = object : EngineObserver() {
        override fun onEngineStatusChanged(status: Int) {
            // Status 4 while the engine is not ready is reported as running out of storage
            if (status == 4 && !virtuoso.isReady()) {
                // postValue hands the value to the main thread, so this works whichever thread the
                // engine reports from.
                mutableStorage.postValue(ResultState.Error(OutOfStorageException()))
            }
        }
    }

    private val downloadListener = object : DeleteObserver.DeleteCallback {
        override fun onAssetDeleted(assetId: String) {
            val assets = extractAssets(mutableAssets) ?: return

            // Works on a copy so the list already published to observers is not mutated.
            val newAssets = assets.toMutableList()
            val assetIndex = newAssets.indexOfFirst { it.assetId == assetId }
            if (assetIndex < 0) return
            newAssets.removeAt(assetIndex)

            // Setting value directly must happen on the main thread, unlike the postValue used for
            // storage.
            mutableAssets.value =
                ResultState.Success(newAssets)
        }
    }

    @OnLifecycleEvent(ON_RESUME)
    fun addObserverOnVirtuoso() {
        // The null check means nothing is registered if ON_CREATE never ran; all three observers
        // are added together so removeObserver can drop them as a set.
        assetObserver?.let {
            virtuoso.addObserver(engineObserver)
            virtuoso.addObserver(it)
            virtuoso.addObserver(virtuosoListener)
        }
    }

    @OnLifecycleEvent(ON_PAUSE)
    fun removeObserver() {
        virtuoso.removeObserver(engineObserver)
        virtuoso.removeObserver(assetObserver)
        virtuoso.removeObserver(virtuosoListener)
        // The manager is told to pause only after its observers are detached.
        virtuoso.onPause()
    }

    @OnLifecycleEvent(ON_RESUME)
    fun retrieveAssets() {
        viewModelScope.launch {
            // Observers see Loading first and then the new list; while Loading, queue and delete
            // events are ignored because extractAssets returns null.
            mutableAssets.value = ResultState.Loading
            // The profile state is passed to the manager's loader.
            val assets = virtuoso.loadAssetItems(profileManager.hasProfile())
            mutableAssets.value = ResultState.Success(assets)
        }
    }

    @OnLifecycleEvent(ON_RESUME)
    fun setVirtuosoOnResume() {
        // With the download feature toggle on and a session active, the user's email, when
        // present, is passed to cancelAsset; otherwise the manager is shut down. onResume is
        // called on the manager in both cases.
        if (
            togglesRepository.isToggleEnabled(Toggle.FEATURE_D2G) &&
            sessionManager.isSessionActive()
        ) {
            accountManager.getUserEmail()?.let { virtuoso.cancelAsset(it) }
        } else {
            virtuoso.shutdown()
        }

        virtuoso.onResume()
    }

    private fun replaceAsset(
        assetItem: AssetItem,
        itemIndex: Int
    ) {
        // Rebuilds the list from the latest Success value and replaces one slot. itemIndex must be
        // valid for that list; callers check it against the same value just before. If the value
        // is no longer a Success, nothing is published.
        extractAssets(mutableAssets)
            ?.toMutableList()
            ?.apply {
                set(itemIndex, assetItem)
                mutableAssets.value = ResultState.Success(this)
            }
    }
}
