/*
 * Checks jobs 0, 1, 2, 4 and 5: request dispatch, click prediction, event storage per backend,
 * error delivery on the main thread, and Firebase app initialization. Each job's arguments fill
 * TaskRunner's first four slots in a fixed order, and the last argument is the job id.
 */
import android.os.Looper
import app.bridge.tasks.Callback
import app.bridge.tasks.Dispatcher
import app.bridge.tasks.RequestHolder
import app.bridge.tasks.ResultHolder
import app.bridge.tasks.TaskRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ExecutionException

/** Jobs 0, 1, 2, 4 and 5. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    @Test
    fun dispatchAnswersOrReportsAMissingHandler() {
        // Only "ping" has a handler.
        val dispatcher = Dispatcher(mapOf("ping" to { "pong" }))
        val told = ArrayList<ResultHolder>()
        val answered = ResultHolder()
        val missing = ResultHolder()
        // Job 0 takes the request, the dispatcher, the result holder and the callback, in that
        // order.
        TaskRunner(RequestHolder("ping"), dispatcher, answered, Callback { told.add(it) }, 0).run()
        TaskRunner(RequestHolder("nope"), dispatcher, missing, Callback { told.add(it) }, 0).run()
        assertEquals("pong", answered.value)
        assertEquals("No handler for nope", missing.error)
        // The callback receives the very holders passed in, in call order.
        assertEquals(listOf(answered, missing), told)
    }

    @Test
    fun clickIsPredictedAndAllButOtherIsLogged() {
        // Sets the SDK context first, because reading it unset would throw.
        m4.y_2.b = RuntimeEnvironment.getApplication()
        val screen = z4.f_2("MainActivity")
        // Two views, of which only the first contains "Buy now".
        val views = JSONObject("""{"view":[{"text":"Buy now"},{"text":"Help"}]}""")
        // Job 1 takes the view data, the button text, the screen listener and the path id.
        TaskRunner(views, "Buy now", screen, "p1", 1).run()
        TaskRunner(views, "Help", screen, "p2", 1).run()
        // Without a "view" array there are no features, so p3 gets no prediction.
        TaskRunner(JSONObject("{}"), "Buy now", screen, "p3", 1).run()
        // "Buy now" predicts a purchase and "Help" predicts "other".
        assertEquals(mapOf("p1" to "fb_mobile_purchase", "p2" to "other"), z4.b_2.predictions)
        // Only the purchase click is expected in the logged list, paired with its button text.
        assertEquals(listOf("fb_mobile_purchase" to "Buy now"), n4.l_2.logged)
    }

    @Test
    fun eventIsStoredOnlyForARegisteredBackend() {
        val store = x5.k_2()
        // Only "cct" is registered.
        val scheduler = v5.b_2(p5.e_2(p5.d_2("cct")), store)
        val told = ArrayList<String?>()
        // Records null on success, or the error's message on failure.
        val callback: (Exception?) -> Unit = { told.add(it?.message) }
        // Job 2 takes the scheduler, the request, the callback and the event.
        TaskRunner(scheduler, r5.i_2("cct"), callback, r5.h_2("e1"), 2).run()
        TaskRunner(scheduler, r5.i_2("other"), callback, r5.h_2("e2"), 2).run()
        // The unregistered backend fails with a message that names it.
        assertEquals(listOf(null, "Transport backend 'other' is not registered"), told)
        // Only e1 is stored, with "backend" mapped to "cct" added to its metadata.
        assertEquals(listOf(r5.i_2("cct") to r5.h_2("e1", mapOf("backend" to "cct"))), store.a)
    }

    @Test
    fun errorReachesTheWrappedResultOnTheMainThread() {
        val got = ArrayList<Any?>()
        // Takes the place of the engine's result and records what reaches it.
        val engine = object : ga.c_2(null) {
            override fun a(code: String?, message: String?, details: Any?) {
                got.addAll(listOf(code, message, details))
            }
        }
        // The wrapper posts to the main looper instead of calling engine at once.
        ga.c_2(engine).a("E1", "bad", 7)
        // Nothing has arrived yet, because the posted job has not run.
        assertEquals(listOf<Any?>(), got)
        // Running the main looper's queue delivers the error.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("E1", "bad", 7), got)
    }

    /**
     * Job 5 takes the plugin, the options, the app name and the source to complete.
     */
    private fun initialize(name: String, options: eb.l_2): b7.h_2 {
        val continuation = b7.i_2()
        TaskRunner(eb.c_2(RuntimeEnvironment.getApplication()), options, name, continuation, 5).run()
        return continuation.a
    }

    @Test
    fun appIsInitializedWithTheOptionsDartSent() {
        // The auth domain is set so the check covers its round trip.
        val options = eb.l_2(a = "key", b = "1:2:android:3", c = "2", d = "proj", e = "proj.example.com")
        val app = p4.d_2.c(initialize("app-a", options)) as eb.m_2
        assertEquals("app-a", app.a)
        // Data-class equality covers every field, the auth domain included.
        assertEquals(options, app.b)
    }

    @Test
    fun initializationFailsWithoutKeysOrForANameTaken() {
        // Returns the message of the original failure inside the ExecutionException.
        fun failure(name: String, options: eb.l_2) =
            assertThrows(ExecutionException::class.java) { p4.d_2.c(initialize(name, options)) }.cause!!.message
        // The API key is checked before the app id.
        assertEquals("ApiKey must be set.", failure("app-b", eb.l_2(b = "id")))
        // A key alone still needs the app id.
        assertEquals("ApplicationId must be set.", failure("app-b", eb.l_2(a = "key")))
        initialize("app-b", eb.l_2(a = "key", b = "id"))
        // A valid name that is already in use fails as a duplicate.
        assertEquals("FirebaseApp name app-b already exists!", failure("app-b", eb.l_2(a = "key", b = "id")))
    }
}
