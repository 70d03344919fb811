/*
 * Sends Timber log calls whose tag is in allowedTags to the injected LogDataSource. Each call
 * launches a coroutine in the injected application scope on the given dispatcher, which is IO by
 * default, so logging never waits on the post.
 */
package app.di

import app.log.data.LogDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import kotlinx.coroutines.Dispatchers

class LogReportTree(private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) : Timber.Tree(), KoinComponent {
    private val reportService: LogDataSource by inject()
    private val applicationScope: CoroutineScope by inject(named("applicationCoroutineScope"))

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (allowedTags.contains(tag)) {
            applicationScope.launch(coroutineDispatcher) {
                // Only the first match is kept. For "job TC-abc.def" the key is "TC-abc". When
                // nothing matches, an empty key is posted.
                val clusterKey = Regex("(TC)+.[^\\.\\s]+", RegexOption.MULTILINE).find(message)?.value ?: ""

                reportService.postLog(tag, clusterKey, message)
            }
        }
    }

    companion object {
        val allowedTags = listOf("GloboID")
    }
}
