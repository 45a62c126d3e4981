/*
 * Checks the Firestore jobs through TaskRunner. Job 3 runs aggregations on the client and
 * completes a source, job 7 sends aggregate results as a Dart reply, and job 6 fetches a named
 * query's documents. Each test registers its own app name, because the registry rejects a name
 * used twice. Errors are checked as Dart sees them: class name at index 0 and message at index 1.
 */
import app.bridge.tasks.TaskRunner
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreBackend
import fb.l_2.AVERAGE
import fb.l_2.COUNT
import fb.l_2.SUM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ExecutionException

/** Jobs 3, 6 and 7. */
@RunWith(RobolectricTestRunner::class)
class FirestoreTest {
    /**
     * Two prices and one document without a price give a count of 3, a sum of 2 + 4.5 = 6.5 and an
     * average of 6.5 / 2 = 3.25, since the document lacking the field is left out.
     */
    private val items = listOf(mapOf("price" to 2), mapOf("price" to 4.5), mapOf("name" to "x"))
    private val price = o8.u_2("price")

    private fun firestore(app: String): FirebaseFirestore {
        // Registration fails for a taken name, so each test passes a distinct app name.
        x7.h_2.j(RuntimeEnvironment.getApplication(), x7.j_2("id", "key", null, null, null, null, "p"), app)
        val firestore = fb.g_2.a(fb.r_2(app))
        (firestore.k.c as FirestoreBackend).documents["items"] = items.toMutableList()
        return firestore
    }

    /**
     * Runs job id and returns its single Dart reply; a null third or fourth argument is replaced
     * by the collecting callback. single() also fails if the job replied zero times, or more than
     * once, before run returned.
     */
    private fun reply(id: Int, first: Any, second: Any, third: Any?, fourth: Any? = null): List<*> {
        val replies = ArrayList<Any?>()
        val callback = eb.g_2 { replies.add(it) }
        TaskRunner(first, second, third ?: callback, fourth ?: callback, id).run()
        return replies.single() as List<*>
    }

    @Test
    fun aggregationIsRunOnTheServerWithEachAliasOnce() {
        val backend = FirestoreBackend().apply { documents["items"] = items.toMutableList() }
        val requests = ArrayList<Any>()
        // Records each request before the backend answers it, so the test can inspect what was
        // sent.
        val client = r8.u_2("projects/p/databases/(default)") { method, request -> requests.add(request); backend(method, request) }
        val source = b7.i_2()
        // Count appears twice, but both copies share the alias "count".
        TaskRunner(client, r8.c0_2("items"), listOf(o8.b_2(), o8.c_2(price, "sum"), o8.b_2()), source, 3).run()
        // The duplicate count collapses into one entry, and the sum is keyed "sum_price".
        assertEquals(mapOf("count" to 3L, "sum_price" to 6.5), (p4.d_2.c(source.a) as o8.g_2).d)
        // Only one request is sent, carrying one aggregation per distinct alias, with server
        // aliases numbered from 1.
        assertEquals(listOf("aggregate_1", "aggregate_2"), (requests.single() as m9.o0).b!!.b.map { it.b })
        // An anonymous aggregate with the operator "max" aliases to "max_price".
        val other = object : o8.d_2(price, "max") {}
        // The unsupported kind throws from run itself instead of failing the source.
        val unsupported = assertThrows(RuntimeException::class.java) { TaskRunner(client, r8.c0_2("items"), listOf(other), b7.i_2(), 3).run() }
        assertEquals("Unsupported aggregation", unsupported.message)

        // Turns off the remote store's network flag for this client.
        client.i.x.h = false
        val offline = b7.i_2()
        // With the network off, run returns normally and the failure goes into the source.
        TaskRunner(client, r8.c0_2("items"), listOf(o8.b_2()), offline, 3).run()
        // The blocking wait wraps the failure in ExecutionException, whose cause is the Firestore
        // exception.
        val failure = assertThrows(ExecutionException::class.java) { p4.d_2.c(offline.a) }.cause as o8.j0_2
        assertEquals(listOf("Failed to get result from server.", o8.i0_2.UNAVAILABLE), listOf(failure.message, failure.a))
    }

    @Test
    fun aggregateQueryResultsGoToDart() {
        val weight = o8.u_2("weight")
        // No document has a weight, so that average comes back null.
        val query = o8.f_2(firestore("agg").k, r8.c0_2("items"), listOf(o8.b_2(), o8.c_2(price, "sum"), o8.a_2(price, "average"), o8.a_2(weight, "average")))
        val fields = listOf(fb.i_2(COUNT, null), fb.i_2(SUM, "price"), fb.i_2(AVERAGE, "price"), fb.i_2(AVERAGE, "weight"))
        // The reply is [results], and single() takes the results list.
        val results = reply(7, query, fb.k_2.SERVER, fields).single() as List<*>
        assertEquals(
            listOf(listOf(COUNT, null, 3.0), listOf(SUM, "price", 6.5), listOf(AVERAGE, "price", 3.25), listOf(AVERAGE, "weight", null)),
            results.map { (it as fb.j_2).let { r -> listOf(r.a, r.b, r.c) } }
        )
        // A count-only query asked for a sum yields an error reply rather than an exception from
        // run.
        val countOnly = o8.f_2(firestore("agg-count").k, r8.c0_2("items"), listOf(o8.b_2()))
        // The error reply carries the exception's class name at index 0.
        assertEquals("NullPointerException", reply(7, countOnly, fb.k_2.SERVER, listOf(fb.i_2(SUM, "price")))[0])
    }

    /**
     * Job 6 takes the app, the query name, the collecting callback in third place, and options
     * with the chosen source.
     */
    private fun namedQuery(app: String, name: String, source: fb.z_2) = reply(6, fb.r_2(app), name, null, fb.y_2(source, fb.a0_2.NONE))

    @Test
    fun namedQueryDocumentsGoToDart() {
        // Maps the named query "cheap" to collection "items" in the client's map.
        firestore("named").k.b["cheap"] = "items"
        // The reply is [documents], and the document maps match the seeded items.
        assertEquals(listOf(items), namedQuery("named", "cheap", fb.z_2.SERVER))
    }

    @Test
    fun namedQueryErrorsAreRepliedToDart() {
        firestore("named-errors").k.b["cheap"] = "items"
        // Cache is refused before any lookup, so the cache error's message comes back at index 1.
        assertEquals("Failed to get documents from cache.", namedQuery("named-errors", "cheap", fb.z_2.CACHE)[1])
        // An unknown name, "dear", gives the not-found message.
        assertEquals(
            "Named query has not been found. Please check it has been loaded properly via loadBundle().",
            namedQuery("named-errors", "dear", fb.z_2.SERVER)[1]
        )
        // An app that was never registered makes the Firestore lookup throw IllegalStateException,
        // which reaches Dart by its class name.
        assertEquals("IllegalStateException", namedQuery("never-initialized", "cheap", fb.z_2.SERVER)[0])
    }
}
