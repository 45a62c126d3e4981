/*
 * Models the Firestore RunAggregationQuery messages as cloneable, serializable objects with static
 * setters, plus m1_2, which gives copy-on-write builders. A request o0 holds a parent path and a
 * structured aggregation query. That query holds the collection target and a list of aggregations,
 * each with one operator and a server alias. d0_2 caches the gRPC method descriptor once it is
 * built.
 */
package m9

import io.grpc.MethodDescriptor
import java.io.Serializable

abstract class l1_2 : Cloneable, Serializable {
    /**
     * Object.clone is shallow, so nested messages stay shared; the shown setters replace fields
     * rather than change nested objects.
     */
    public override fun clone(): l1_2 = super.clone() as l1_2
}

/** Builds message [x]; once handed out by [c], [e] works on a copy. */
class m1_2(@JvmField var x: l1_2) {
    /**
     * Records whether x has escaped through c, so the next e clones it before any further change.
     */
    private var handedOut = false

    fun c(): l1_2 {
        handedOut = true
        return x
    }

    /**
     * Call e before writing to x through the static setters, or a message already handed out by c
     * changes too. For example, c returns x, e swaps in a clone, and a later setter touches only
     * the clone.
     */
    fun e() {
        if (handedOut) {
            x = x.clone()
            handedOut = false
        }
    }
}

/** The collection [a] that a query reads. */
class n1_2(@JvmField val a: String) : Serializable

/** A structured aggregation query: query [a], aggregations [b]. */
class y0_2 : l1_2() {
    @JvmField var a: n1_2? = null
    /**
     * Starts empty; the list passed to w is stored as given, not copied.
     */
    @JvmField var b: List<w0_2> = emptyList()

    companion object {
        fun x() = m1_2(y0_2())
        fun v(m: y0_2, query: n1_2) { m.a = query }
        fun w(m: y0_2, aggregations: List<w0_2>) { m.b = aggregations }
    }
}

/** One aggregation: operator [a], server alias [b]. */
class w0_2 : l1_2() {
    /**
     * Holds exactly one operator. v, w and x each overwrite it, so the last one set wins.
     */
    @JvmField var a: l1_2? = null
    /**
     * The server-side alias, such as "aggregate_1", under which the response returns this
     * aggregation's value.
     */
    @JvmField var b: String? = null

    companion object {
        fun z() = m1_2(w0_2())
        fun v(m: w0_2, count: t0_2) { m.a = count }
        fun w(m: w0_2, sum: v0_2) { m.a = sum }
        fun x(m: w0_2, average: r0_2) { m.a = average }
        fun y(m: w0_2, alias: String) { m.b = alias }
    }
}

/** A field reference: field path [a]. */
class k1_2 : l1_2() {
    /**
     * Stays empty until v sets the path.
     */
    @JvmField var a = ""

    companion object {
        fun y() = m1_2(k1_2())
        fun v(m: k1_2, path: String) { m.a = path }
    }
}

/**
 * The count operator has no field, and its w returns a plain message rather than a builder.
 */
class t0_2 : l1_2() {
    companion object {
        fun w() = t0_2()
    }
}

/** Sum of field [a]. */
class v0_2 : l1_2() {
    @JvmField var a: k1_2? = null

    companion object {
        fun w() = m1_2(v0_2())
        fun v(m: v0_2, field: k1_2) { m.a = field }
    }
}

/** Average of field [a]. */
class r0_2 : l1_2() {
    @JvmField var a: k1_2? = null

    companion object {
        fun w() = m1_2(r0_2())
        fun v(m: r0_2, field: k1_2) { m.a = field }
    }
}

/** A RunAggregationQuery request: parent [a], query [b]. */
class o0 : l1_2() {
    @JvmField var a: String? = null
    @JvmField var b: y0_2? = null

    companion object {
        fun y() = m1_2(o0())
        fun v(m: o0, parent: String) { m.a = parent }
        fun w(m: o0, query: y0_2) { m.b = query }
        /**
         * Returns a fresh empty request without a builder.
         */
        fun x() = o0()
    }
}

/** A RunAggregationQuery response: results [a] by server alias. */
class p0_2(@JvmField val a: Map<String, Any?>) : l1_2() {
    companion object {
        /**
         * An empty response with no results.
         */
        fun w() = p0_2(emptyMap())
    }
}

/**
 * c is volatile, so a descriptor built on one thread is seen complete by others; it stays null
 * until first built.
 */
object d0_2 {
    /** The RunAggregationQuery method, built once. */
    @Volatile @JvmField var c: MethodDescriptor<o0, p0_2>? = null
}
