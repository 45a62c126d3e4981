/*
 * Runs TaskRunner jobs 8 to 11 under Robolectric against a WebView client built on a fake
 * messenger, which records each channel and message in sent and answers at once with answer.
 * Setting answer before a run picks a success, error or missing reply. JUnit makes a new instance
 * per test, so sent, answer and identifiers starting at 0 begin anew each time.
 */
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.bridge.tasks.TaskRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

/** Jobs 8 to 11. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    /**
     * The tests append HttpError or RequestError to this prefix to get the full channel name.
     */
    private val channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceived"
    private val sent = ArrayList<Pair<String, Any?>>()
    /**
     * The empty list is the default reply; listOf("E", "bad", null) is expected to log "bad", and
     * null to log channel-error.
     */
    private var answer: Any? = listOf<Any?>()
    private val registrar = pb.t0_2(object : ab.g_2 {
        override fun a(channel: String, message: Any?, reply: (Any?) -> Unit) {
            sent.add(channel to message)
            reply(answer)
        }
    })
    private val client = pb.k1_2(pb.j1_2(registrar))
    private val view = WebView(RuntimeEnvironment.getApplication())
    /**
     * Every method of this proxy returns null.
     */
    private val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
    private val response = WebResourceResponse("text/html", "utf-8", null)
    private val error = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = "offline"
    }

    private fun logged() = ShadowLog.getLogsForTag("WebViewClient").map { it.msg }

    @Test
    fun idsEightAndNineThrowAsWritten() {
        // With pb.i1_2() and null arguments both jobs throw NullPointerException, while job 8 with
        // client throws ClassCastException instead.
        assertThrows(NullPointerException::class.java) { TaskRunner(pb.i1_2(), null, null, null, 8).run() }
        assertThrows(NullPointerException::class.java) { TaskRunner(pb.i1_2(), null, null, null, 9).run() }
        assertThrows(ClassCastException::class.java) { TaskRunner(client, null, null, null, 8).run() }
    }

    @Test
    fun httpErrorIsSentToDartWithLastingIdentifiers() {
        TaskRunner(client, view, request, response, 10).run()
        // Only the second run gets the error reply, so "bad" is the one message logged.
        answer = listOf("E", "bad", null)
        TaskRunner(client, view, request, WebResourceResponse("text/plain", "utf-8", null), 10).run()
        assertEquals(listOf(channel + "HttpError", channel + "HttpError"), sent.map { it.first })
        val (first, second) = sent.map { it.second as List<*> }
        // The second run reuses view and request with a new response, so only the last entry moves
        // on, from 3 to 4.
        assertEquals(listOf(0L, 1L, 2L, 3L), first)
        assertEquals(listOf(0L, 1L, 2L, 4L), second)
        assertEquals(listOf("bad"), logged())
    }

    @Test
    fun requestErrorIsSentToDart() {
        TaskRunner(client, view, request, error, 11).run()
        // The error takes 3, the slot the response takes in job 10.
        assertEquals(listOf(channel + "RequestError" to listOf(0L, 1L, 2L, 3L)), sent)
        assertEquals(listOf<String>(), logged())
    }

    @Test
    fun ignoredCallsAndAMissingReplyAreLogged() {
        // With registrar.a true, both jobs are expected to send nothing and log
        // ignore-calls-error.
        registrar.a = true
        TaskRunner(client, view, request, error, 11).run()
        TaskRunner(client, view, request, response, 10).run()
        assertEquals(listOf<Any>(), sent)
        registrar.a = false
        answer = null
        TaskRunner(client, view, request, error, 11).run()
        // Every entry under the tag must carry an s5.c_2 throwable, or this cast fails.
        val dropped = ShadowLog.getLogsForTag("WebViewClient").map { (it.throwable as s5.c_2).a }
        assertEquals(listOf("ignore-calls-error", "ignore-calls-error", "channel-error"), dropped)
        assertEquals("Calls to Dart are being ignored.", logged()[0])
    }
}
