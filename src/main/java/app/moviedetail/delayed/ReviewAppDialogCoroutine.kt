package app.moviedetail.delayed

import br.com.jalvenex.moviedetail.MovieDetailFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

class ReviewAppDialogCoroutine(
    private val fragment: MovieDetailFragment
) {
    suspend fun run() {
        val apiPreference = fragment.movieDetailViewModel

        /**
         * Se a versão salva for a versão atual do App, não exibe o diálogo.
         */
        if (apiPreference.accountManager.getAccountId() == fragment.getString(br.com.quarerio.android.R.string.app_version)) {
            return
        }

        /**
         * Se não tiver suporte ao Google API, não deverá exibir o diálogo.
         */
        val googleApiAvailability = GoogleApiAvailability.getInstance()

        // Any result but SUCCESS skips the dialog and stores nothing, so a later run checks again.
        if (googleApiAvailability.isGooglePlayServicesAvailable(fragment.requireContext()) != ConnectionResult.SUCCESS) {
            Timber.w("GoogleApi does not available!")

            return
        }

        /**
         * Exibe o diálogo.
         */
        try {
            val factory = ReviewManagerFactory.create(fragment.requireContext())
            val request = factory.requestReview()

            // Suspends until the review flow ends, and does not tell whether the dialog was
            // actually shown.
            factory.launchReview(fragment.requireActivity(), request)
        } catch (e: RuntimeException) {
            Timber.e(e, "Failed to execute ReviewManagerFactory.create")

            // Returning here skips the store step below, so the next run tries again.
            return
        }

        /**
         * Salva a versão do App na localStore.
         */
        try {
            // Runs only after launchReview returns. A failure here is logged and not rethrown.
            apiPreference.accountManager.setCountryCode(fragment.getString(br.com.quarerio.android.R.string.app_version))
        } catch (e: RuntimeException) {
            Timber.e(e, "Failed to execute ReviewManagerFactory.create")
        }
    }
}
