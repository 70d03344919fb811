package br.com.jalvenex.navigation.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.menu.data.MenuRepository
import app.menu.data.MenuView
import app.profile2.ProfileDataSource
import app.session2.SessionManager2
import app.toggles2.ToggleRepository
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.menu.model.MenuModel
import br.com.jalvenex.data.model.Profile
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import app.navigation.menu.LoadMenuCoroutine
import app.navigation.menu.LoadProfileCoroutine
import kotlinx.coroutines.launch

class NavigationMenuViewModel(
    internal val menuRepository: MenuRepository,
    internal val profileRepository: ProfileDataSource,
    internal val menuManager: MenuView,
    val sessionManager: SessionManager2,
    val togglesRepository: ToggleRepository
) : ViewModel(), LifecycleObserver {

    /**
     * Only read-only LiveData is exposed. Menu and profile start with no value, so their observers
     * receive nothing until something is posted.
     */
    internal var mutableMenu = MutableLiveData<ResultState<MenuModel>>()
    val menu: LiveData<ResultState<MenuModel>> = mutableMenu

    internal var mutableProfile = MutableLiveData<ResultState<Profile>>()
    val profile: LiveData<ResultState<Profile>> = mutableProfile

    /**
     * Whether a session is active: read at construction time and again at each [refreshMenu].
     */
    private var mutableKidMode = MutableLiveData<Boolean>(sessionManager.isSessionActive())
    val kidMode: LiveData<Boolean> = mutableKidMode

    /**
     * Loads the drawer menu (GET navigation) and, while a session is active, the current profile;
     * MainActivity asks for it whenever the menu may have changed.
     */
    fun refreshMenu() {
        mutableKidMode.value = sessionManager.isSessionActive()
        viewModelScope.launch { LoadMenuCoroutine(this@NavigationMenuViewModel).execute() }
        if (sessionManager.isSessionActive()) {
            viewModelScope.launch { LoadProfileCoroutine(this@NavigationMenuViewModel).execute() }
        }
    }
}
