/*
 * Runs three flows end to end under Robolectric. Job 5 initializes a Firebase app named "demo",
 * and job 7 runs count, sum and average over a two-item collection and prints each result. Job 11
 * is then given the plugin's WebViewClient, wired to a messenger that prints what it receives and
 * replies with an empty list, which o0 treats as success.
 */
import app.bridge.tasks.TaskRunner
import com.google.firebase.firestore.FirestoreBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The host's part: the application, and a messenger standing for Dart that prints what it is sent. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // The initialization job completes this source with the app as Dart sees it.
        val app = b7.i_2()
        val options = eb.l_2(a = "key", b = "1:2:android:3", d = "demo")
        // The name must not already be registered; a second run with "demo" would fail the task.
        TaskRunner(eb.c_2(RuntimeEnvironment.getApplication()), options, "demo", app, 5).run()
        // Blocks until the app is ready, then prints its name, "demo".
        println("initialized: " + (p4.d_2.c(app.a) as eb.m_2).a)

        // This works only after initialization, because the Firestore cache builds instances only
        // for registered apps.
        val firestore = fb.g_2.a(fb.r_2("demo"))
        (firestore.k.c as FirestoreBackend).documents["items"] = mutableListOf(mapOf("price" to 3), mapOf("price" to 5))
        val price = o8.u_2("price")
        // Prices 3 and 5 give a count of 2, a sum of 8 and an average of 4.
        val query = o8.f_2(firestore.k, r8.c0_2("items"), listOf(o8.b_2(), o8.c_2(price, "sum"), o8.a_2(price, "average")))
        val fields = listOf(fb.i_2(fb.l_2.COUNT, null), fb.i_2(fb.l_2.SUM, "price"), fb.i_2(fb.l_2.AVERAGE, "price"))
        // The reply is [results], and each fb.j_2 prints its kind, its field (or "documents" for
        // count) and its value, for example "SUM of price: 8.0".
        TaskRunner(query, fb.k_2.SERVER, fields, eb.g_2 { reply ->
            ((reply as List<*>)[0] as List<*>).forEach { (it as fb.j_2).run { println("$a of ${b ?: "documents"}: $c") } }
        }, 7).run()

        val dart = object : ab.g_2 {
            override fun a(channel: String, message: Any?, reply: (Any?) -> Unit) {
                println("Dart got on $channel: $message")
                // An empty list is neither null nor a three-element error, so o0 reports success.
                reply(listOf<Any?>())
            }
        }
        // Every method of the proxy returns null, so the request carries no data.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(android.webkit.WebResourceRequest::class.java)) { _, _, _ -> null }
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "offline"
        }
        val view = android.webkit.WebView(RuntimeEnvironment.getApplication())
        // The WebViewClient holds the Dart API, which holds the registrar over the printing
        // messenger.
        TaskRunner(pb.k1_2(pb.j1_2(pb.t0_2(dart))), view, request, error, 11).run()
    }
}
