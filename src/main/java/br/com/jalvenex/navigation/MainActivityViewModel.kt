/*
 * Runs as a lifecycle observer of the main activity, turning toggle and session state into
 * LiveData flags and side effects on each ON_CREATE and ON_RESUME. togglesRepository and
 * sessionManager are read by every check, and togglesRepository also records which communication
 * migration phases were already seen. That record makes each phase count as new on only one
 * ON_CREATE. The download SDK and the push contact key are adjusted from the same session and
 * toggle checks.
 */
package br.com.jalvenex.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.account2.AccountLocalStore
import app.di3.CommunicationDataSource
import app.download.virtuoso.AssetDownloadManager
import app.push.marketingcloud.PushService
import app.session2.ProfileManager
import app.session2.SessionManager2
import app.toggles2.ToggleRepository
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.toggles.model.ComunicationMigrationToggle
import br.com.jalvenex.data.toggles.model.Toggle
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val togglesRepository: ToggleRepository,
    private val virtuosoSdkWrapper: AssetDownloadManager,
    private val accountManager: AccountLocalStore,
    internal val sessionManager: SessionManager2,
    private val notificationMarketingCloud: PushService,
    internal val communicationRepository: CommunicationDataSource,
    internal val profileManager: ProfileManager
) : ViewModel(), LifecycleObserver {

    private val drasanoMigrationState = MutableLiveData<Boolean>()
    val drasanoMigrationLiveData: LiveData<Boolean> = drasanoMigrationState

    private val comunicationMigrationState = MutableLiveData<Boolean>()
    val comunicationMigrationLiveData: LiveData<Boolean> = comunicationMigrationState

    internal val serviceEndingState = MutableLiveData<Boolean>()
    val serviceEndingLiveData: LiveData<Boolean> = serviceEndingState

    /**
     * Forwards whatever the account store's LiveData emits, starting once this LiveData is
     * observed.
     */
    val accountLiveData: LiveData<Account> = liveData {
        emitSource(accountManager.getAccount())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkShowDrasanoMigration() {
        val toggleDrasanoGeneral = togglesRepository.isToggleEnabled(Toggle.DRASANO_GENERAL)

        // The per-user path needs an active, refreshing session plus its own toggle.
        // DRASANO_GENERAL alone is enough to show it.
        val drasanoUserGlobo = sessionManager.isSessionActive() &&
                sessionManager.isRefreshing() &&
                togglesRepository.isToggleEnabled(Toggle.DRASANO_USER_GLOBO)
        val drasanoState = toggleDrasanoGeneral || drasanoUserGlobo
        drasanoMigrationState.value = drasanoState
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkShowDrasanoMigrationComunication() {
        // True only on the first ON_CREATE that finds the toggle on; setMigrationEnabled records
        // PHASE_1 so later calls give false.
        val phase1 = run {
            if (togglesRepository.isToggleEnabled(Toggle.GLOBO_PLAY_COMING_SOON)
                && !togglesRepository.isMigrationEnabled(ComunicationMigrationToggle.PHASE_1)) {
                togglesRepository.setMigrationEnabled(ComunicationMigrationToggle.PHASE_1)
                return@run true
            }
            false
        }

        // Same once-only rule as phase1, recorded under PHASE_2.
        val phase2 = run {
            if (togglesRepository.isToggleEnabled(Toggle.GLOBO_PLAY_RELEASED)) {
                if (!togglesRepository.isMigrationEnabled(ComunicationMigrationToggle.PHASE_2)) {
                    togglesRepository.setMigrationEnabled(ComunicationMigrationToggle.PHASE_2)
                    return@run true
                }
            }
            false
        }

        // A newly recorded phase is still reported as false without an active, refreshing session,
        // and it counts as new only once.
        val sessionActive = sessionManager.isSessionActive() && sessionManager.isRefreshing()
        // JALVENEX_ENDING is never recorded, so it keeps the announcement eligible on every
        // ON_CREATE.
        val nothingToAnnounce = !phase1 && !phase2 &&
            !togglesRepository.isToggleEnabled(Toggle.JALVENEX_ENDING)

        // Example: phase1 false, phase2 false, JALVENEX_ENDING on and an active, refreshing
        // session give true; the same with no session gives false.
        comunicationMigrationState.value =
            !nothingToAnnounce && sessionActive
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setMarketingCloudContact() {
        // The contact key is set only when there is no session; otherwise it is left as it is.
        if (!sessionManager.isSessionActive()) {
            notificationMarketingCloud.setContactKey("0")

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startupDownloadSdk() {
        // With no session or FEATURE_D2G off, the SDK is shut down; otherwise cancelAsset runs
        // with the user's email, and is skipped when there is no email.
        if (!sessionManager.isSessionActive() || !togglesRepository.isToggleEnabled(Toggle.FEATURE_D2G)) {
            virtuosoSdkWrapper.shutdown()
        } else {
            accountManager.getUserEmail()?.let {
                virtuosoSdkWrapper.cancelAsset(it)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun updateToggles() = viewModelScope.launch {
        togglesRepository.requestTogglesUpdate()
    }
}
