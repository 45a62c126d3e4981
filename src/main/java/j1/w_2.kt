/*
 * Renames aggregate results from the server's aliases to the caller's aliases.
 */
package j1

/** Id 28: the results under the caller's aliases [c], keyed by server alias. */
class w_2(@JvmField val a: r8.a0_2, @JvmField val b: Int, @JvmField val c: Map<String, String>) : b7.k_2 {
    override fun a(task: b7.h_2): Any? {
        val results = (task.j() as m9.p0_2).a
        // With c = {"aggregate_1": "count"} and results {"aggregate_1": 3}, the map is {"count":
        // 3}. A server alias missing from results maps to null.
        return o8.g_2(c.entries.associate { it.value to results[it.key] })
    }
}
