/*
 * Loads the menu through the view model's repository and publishes the result, toggling the menu
 * manager's visibility by outcome.
 */
package app.navigation.menu

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.navigation.menu.NavigationMenuViewModel

class LoadMenuCoroutine(
    private val viewModel: NavigationMenuViewModel
) {
    suspend fun execute() {
        val result = viewModel.menuRepository.loadMenu()
        if (result is ResultState.Success) {
            viewModel.menuManager.isVisible = false
            viewModel.mutableMenu.value = result
        } else {
            // Any non-success result, errors included, is still published.
            viewModel.menuManager.isVisible = true
            viewModel.mutableMenu.value = result
        }
    }
}
