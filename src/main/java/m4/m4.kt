/*
 * Holds the SDK's process-wide Context and looks up a named query's collection in a map of loaded
 * queries.
 */
package m4

import android.content.Context

/** The SDK's context, set by whoever starts it. */
object y_2 {
    /**
     * Reading b before it is assigned throws UninitializedPropertyAccessException, so the starting
     * code must set it first.
     */
    lateinit var b: Context

    fun a(): Context = b
}

/** Looks up the collection of named query [a] among the loaded ones. */
class q_2(@JvmField val a: String, @JvmField val b: Int) : (Map<String, String>) -> Any? {
    /**
     * Returns null for a name that is not loaded, for example "dear" when only "cheap" is present.
     */
    override fun invoke(namedQueries: Map<String, String>): Any? = namedQueries[a]
}
