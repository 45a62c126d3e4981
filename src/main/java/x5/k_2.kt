/*
 * Holds stored (request, event) pairs and runs sections under the store's lock.
 */
package x5

/** The event store. */
class k_2 {
    @JvmField val a = ArrayList<Pair<r5.i_2, r5.h_2>>()

    /**
     * The ArrayList has no lock of its own; f runs each section while holding the store's monitor.
     */
    fun f(section: Runnable) = synchronized(this) { section.run() }
}
