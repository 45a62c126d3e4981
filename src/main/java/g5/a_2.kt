/*
 * Keeps a thread-safe set of objects marked as crashed and answers whether a given object was
 * marked.
 */
package g5

import java.util.Collections

/** Remembers which parts crashed. */
object a_2 {
    private val crashing = Collections.synchronizedSet(HashSet<Any>())

    /**
     * The throwable is not kept; only o's membership is recorded.
     */
    fun a(o: Any, t: Throwable) {
        crashing.add(o)
    }

    fun b(o: Any): Boolean = o in crashing
}
