package app.session.network

import app.session2.SessionManager2
import mobileapi.MobileApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The session headers of a response are kept under their own names, as AuthHeaderInterceptor sends them back. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SessionHeaderInterceptorTest {

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    @Test
    fun keepsTheMetadataAndSegmentsHeaders() {
        val api = MobileApiServer.start()
        api.route("GET", "session-headers") { request ->
            request.exchange.responseHeaders.set("X-Metadata", "metadata-1")
            request.exchange.responseHeaders.set("X-Segments", "segments-1")
            emptyMap<String, String>()
        }
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val client = OkHttpClient.Builder().addInterceptor(koin.get<SessionHeaderInterceptor>()).build()
        client.newCall(Request.Builder().url(api.url() + "session-headers").build()).execute().close()
        val session = koin.get<SessionManager2>()
        assertEquals("metadata-1", session.metadata)
        assertEquals("segments-1", session.refreshToken)
    }
}
