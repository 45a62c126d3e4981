/*
 * Stores scheduled transport events and sends request functions. a_2 serves two jobs, through run
 * and through the k_2 callback, and its a, b and c hold different things in each.
 */
package v5

import java.util.logging.Logger

/** The event scheduler: backends [c], store [e]. */
class b_2(@JvmField val c: p5.e_2, @JvmField val e: x5.k_2) {
    companion object {
        @JvmField val f: Logger = Logger.getLogger("v5.b_2")
    }
}

class a_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Int) : Runnable, b7.k_2 {
    /** Id 0: stores event c for request b in scheduler a's store. */
    override fun run() {
        (a as b_2).e.a.add(Pair(b as r5.i_2, c as r5.h_2))
    }

    /** Id 9: sends request c through the call that [task] gives, into source b. */
    override fun a(task: b7.h_2): Any? {
        val source = b as b7.i_2
        try {
            // The task's result is the call function, and applying it to request c sends the
            // request. A null c or a failed task reaches source b as a failure instead of
            // escaping.
            source.b((task.j() as (Any) -> Any)(c!!))
        } catch (e: Exception) {
            source.a(e)
        }
        // Returns null; the response reaches only source b.
        return null
    }
}
