package app.toggles

import br.com.jalvenex.data.toggles.model.Toggles
import retrofit2.http.GET

/**
 * A [TogglesService] which will handle the [Toggles] api
 */
interface TogglesService {

	/**
	 * Get current Toggles
	 *
	 * @return the current Toggles
	 */
	@GET("toggles")
	suspend fun getToggles(): Toggles

}
