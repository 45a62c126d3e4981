/*
 * Models Firestore aggregate and named-query operations. Aggregate fields derive their result
 * alias from the operator and the field path. f_2 queues job 3 on the client's thread and hands
 * back a task, and g_2 reads results by alias. b1_2 fetches a collection's documents through a
 * server-streaming RunQuery call, and a cache read fails at once with UNAVAILABLE.
 */
package o8

import app.bridge.tasks.TaskRunner
import com.google.firebase.firestore.FirebaseFirestore
import io.grpc.MethodDescriptor

class u_2(@JvmField val a: String) {
    companion object {
        /**
         * A null path throws NullPointerException.
         */
        fun a(path: String?) = u_2(path!!)
    }
}

/** An aggregate of [operator] over field [b]; [c] its alias. */
abstract class d_2(@JvmField val b: u_2?, @JvmField val operator: String) {
    /**
     * Count has no field and aliases to "count", while sum over "price" aliases to "sum_price".
     * Two equal aggregates share one alias, so their results cannot be told apart.
     */
    @JvmField val c = if (b == null) operator else "${operator}_${b.a}"

    /**
     * Count gives an empty path.
     */
    fun a() = b?.a ?: ""
}

class b_2 : d_2(null, "count")

class c_2(field: u_2, operator: String) : d_2(field, operator)

class a_2(field: u_2, operator: String) : d_2(field, operator)

enum class i0_2 { UNAVAILABLE }

class j0_2(message: String, @JvmField val a: i0_2) : Exception(message)

/** The results of an aggregate query, [d] by alias. */
class g_2(@JvmField val d: Map<String, Any?>) {
    /**
     * Needs a numeric "count" entry, which is narrowed to Long.
     */
    fun a() = (d["count"] as Number).toLong()

    /**
     * Returns null when the alias is absent or its value is null.
     */
    fun b(field: d_2) = d[field.c]

    fun c(field: d_2) = d[field.c]
}

/** The aggregates [b] of query [d], run by client [c]. */
class f_2(@JvmField val c: r8.u_2, @JvmField val d: r8.c0_2, @JvmField val b: List<d_2>) {
    fun a(): b7.h_2 {
        // The task is returned before the work runs; the queued runnable completes source with
        // success or failure.
        val source = b7.i_2()
        c.a.a.execute(TaskRunner(c, d, b, source, 3))
        return source.a
    }
}

/** Where documents are read from. */
enum class e1_2 { DEFAULT, SERVER, CACHE }

/** What a server timestamp not yet set reads as. */
enum class f1_2 { NONE, ESTIMATE, PREVIOUS }

/** A query's documents. */
class d1_2(@JvmField val a: List<Map<String, Any?>>)

/** The query of collection [b] in [a]. */
class b1_2(@JvmField val b: String, @JvmField val a: FirebaseFirestore) {
    fun c(source: e1_2): b7.h_2 {
        // Cache reads fail at once with UNAVAILABLE, without building a call.
        if (source == e1_2.CACHE) {
            return p4.d_2.q(j0_2("Failed to get documents from cache.", i0_2.UNAVAILABLE))
        }
        // Walks from the client through the remote store and datastore to the channel, which
        // bundles the queue's executor and the call provider.
        val channel = a.k.i.x.d.c
        // The collection name serves as the request prototype and an empty list as the response
        // prototype; both only fix the marshallers' types. The descriptor is rebuilt on every
        // call.
        val method = MethodDescriptor.newBuilder(zb.b_2(b), zb.b_2(emptyList<Map<String, Any?>>()))
            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
            .setFullMethodName(MethodDescriptor.generateFullMethodName("google.firestore.v1.Firestore", "RunQuery"))
            .build()
        // The call task's result is a function from request to response. It runs on the queue's
        // executor with the collection name, and its list of document maps becomes d1_2.
        return channel.d.a(method).f(channel.a.a) { d1_2((it.j() as (Any) -> Any)(b) as List<Map<String, Any?>>) }
    }
}
