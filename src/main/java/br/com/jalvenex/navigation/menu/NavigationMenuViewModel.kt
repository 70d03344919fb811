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

class NavigationMenuViewModel(
    private val menuRepository: MenuRepository,
    private val profileRepository: ProfileDataSource,
    private val menuManager: MenuView,
    private val sessionManager: SessionManager2,
    private val togglesRepository: ToggleRepository
) : ViewModel(), LifecycleObserver {

    /**
     * Only read-only LiveData is exposed. Menu and profile start with no value, so their observers
     * receive nothing until something is posted.
     */
    private var mutableMenu = MutableLiveData<ResultState<MenuModel>>()
    val menu: LiveData<ResultState<MenuModel>> = mutableMenu

    private var mutableProfile = MutableLiveData<ResultState<Profile>>()
    val profile: LiveData<ResultState<Profile>> = mutableProfile

    /**
     * The initial value is read once from the session at construction time.
     */
    private var mutableKidMode = MutableLiveData<Boolean>(sessionManager.isSessionActive())
    val kidMode: LiveData<Boolean> = mutableKidMode

}
