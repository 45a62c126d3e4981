/*
 * Assembles the Firestore client from three parts. A single-thread queue is shared by every layer,
 * a serializer builds query targets under the database path, and a call provider turns a method
 * descriptor into a request function sent to the server. u_2 wires these together and runs
 * named-query lookups on the queue, and s_2 forwards one task's outcome to another source.
 */
package r8

import io.grpc.MethodDescriptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A query of collection [a]; [d] its target, built once. */
class c0_2(@JvmField val a: String) {
    /**
     * Null until a target is set; j builds one from a collection path.
     */
    @JvmField var d: m9.n1_2? = null

    fun j(path: String) = m9.n1_2(path)
}

/** The client's queue. */
class v_2 {
    /**
     * One worker thread, so submitted jobs run one at a time in submission order.
     */
    @JvmField val a: Executor = Executors.newSingleThreadExecutor()
}

/** The serializer of database [a]. */
class w_2(@JvmField val a: String) {
    /**
     * For a = "projects/p/databases/(default)", the parent is
     * "projects/p/databases/(default)/documents". A null target throws NullPointerException.
     */
    fun j(target: m9.n1_2?) = x_2("$a/documents", target!!)
}

/** A query target: parent [a], query [b]. */
class x_2(@JvmField val a: String, @JvmField val b: m9.n1_2) {
    fun y() = a

    fun z() = b
}

/** The call provider: a call sends one request to server [b]. */
class y_2(@JvmField val b: (String, Any) -> Any) {
    fun a(method: MethodDescriptor<*, *>?): b7.h_2 {
        val source = b7.i_2()
        // The task completes at once. The server is reached only when the returned function is
        // invoked, and method is dereferenced only then.
        source.b { request: Any -> b(method!!.fullMethodName, request) }
        return source.a
    }
}

class z_2(@JvmField val a: v_2, @JvmField val d: y_2)

class a0_2(@JvmField val a: w_2, @JvmField val b: v_2, @JvmField val c: z_2)

/** The remote store; [h] is false while the network is off. */
class b0_2(@JvmField val d: a0_2) {
    /**
     * FirestoreTest turns this off to make aggregate job 3 fail with UNAVAILABLE.
     */
    @JvmField var h = true
}

class d0_2(@JvmField val x: b0_2)

/** The Firestore client, sending to server [c]; [b] named queries by name. */
class u_2(database: String, @JvmField val c: (String, Any) -> Any) {
    @JvmField val a = v_2()
    /**
     * Every layer gets the same queue a, so aggregate jobs and named-query lookups share one
     * thread.
     */
    @JvmField val i = d0_2(b0_2(a0_2(w_2(database), a, z_2(a, y_2(c)))))
    /**
     * Other threads can register queries while the queue thread reads them; null names and
     * collections are rejected.
     */
    @JvmField val b = ConcurrentHashMap<String, String>()

    fun w(lookup: (Map<String, String>) -> Any?): b7.h_2 {
        val start = b7.i_2()
        // Starting from a completed task makes the lookup a continuation, so it runs on the queue
        // thread after jobs already queued.
        start.b(null)
        return start.a.f(a.a) { lookup(b) }
    }
}

/** Hands a task's result, or its failure, on to [a]. */
class s_2(@JvmField val a: b7.i_2) : b7.k_2 {
    override fun a(task: b7.h_2): Any? {
        try {
            // j rethrows the original cause, so the source fails with that exception rather than
            // an ExecutionException.
            a.b(task.j())
        } catch (e: Exception) {
            a.a(e)
        }
        // Returns null; the outcome goes only to the source.
        return null
    }
}
