/*
 * Holds LiveData streams for loading, paging and deleting CaldeTec data from a ProfileDataSource,
 * each pairing a mutable backing field with a read-only view. Only the initial load is launched
 * here; paging and delete results are written from outside through the exposed mutable fields.
 */
package app.caldetec

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile2.ProfileDataSource
import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.profile.model.CaldeTec
import kotlinx.coroutines.launch

class CaldeTecViewModel(internal val profileRepository: ProfileDataSource) : ViewModel() {

    private val caldeTecState = MutableLiveData<ResultState<CaldeTec>>()
    val caldeTec: LiveData<ResultState<CaldeTec>> = caldeTecState

    val pagingState = MutableLiveData<ResultState<CaldeTec>>()
    val pagingCaldeTec: LiveData<ResultState<CaldeTec>> = pagingState

    /**
     * Each result is wrapped in a new ValueHolder before it is set.
     */
    val deleteAllState = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val deleteAll: LiveData<ValueHolder<ResultState<Unit>>> = deleteAllState

    val deleteItemState = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val deleteItem: LiveData<ValueHolder<ResultState<Unit>>> = deleteItemState

    fun loadCaldeTec() {
        // Loading is set synchronously before the coroutine starts, so observers see it before the
        // repository result replaces it.
        caldeTecState.value = ResultState.Loading
        viewModelScope.launch {
            caldeTecState.value = profileRepository.loadCaldeTec()
        }
    }
}
