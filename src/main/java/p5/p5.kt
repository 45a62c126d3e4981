/*
 * Looks up transport backends by name and tags each event with the backend that takes it.
 */
package p5

/** The transport backend named [b]. */
class d_2(@JvmField val b: String) {
    /**
     * Returns a new event; any "backend" key already in the metadata is replaced by b.
     */
    fun a(event: r5.h_2): r5.h_2 = r5.h_2(event.a, event.b + ("backend" to b))
}

/** The registered backends. */
class e_2(vararg backends: d_2) {
    /**
     * If two backends share a name, the later one wins.
     */
    private val byName = backends.associateBy { it.b }

    /**
     * Null for an unregistered name, for example "other" when only "cct" exists.
     */
    fun a(name: String): d_2? = byName[name]
}
