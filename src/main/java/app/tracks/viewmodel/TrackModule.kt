package app.tracks.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The track list's view model (home, pages, my list), on the page repository of app.page.PageModule.
 */
object TrackModule {
    val module = module {
        viewModel { TrackViewModel(get()) }
    }
}
