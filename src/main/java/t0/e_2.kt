/*
 * Converts a native Firebase app into the name and options Dart receives, and completes the
 * waiting source with them.
 */
package t0

/** Id 23: completes source c with app b as Dart gets it. */
class e_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Int) : Runnable {
    override fun run() {
        val app = b as x7.h_2
        val o = app.b
        // Reorders the fields: apiKey comes from o.b, appId from o.a, sender from o.e, project
        // from o.g, database from o.c, bucket from o.f and tracking from o.d. The auth domain
        // comes from eb.c_2.y and is null if none was stored under the app's name.
        val options = eb.l_2(o.b, o.a, o.e, o.g, eb.c_2.y[app.a], o.c, o.f, o.d)
        (c as b7.i_2).b(eb.m_2(app.a, options))
    }
}
