/*
 * Keeps a process-wide registry of Firebase apps by name, with their options. Registration fails
 * for a name already taken, and fb.g_2 and t0.e_2 read apps from the registry.
 */
package x7

import android.content.Context

/** A Firebase app's options. */
class j_2(
    @JvmField val a: String?, // appId
    @JvmField val b: String?, // apiKey
    @JvmField val c: String?, // databaseUrl
    @JvmField val d: String?, // trackingId
    @JvmField val e: String?, // senderId
    @JvmField val f: String?, // storageBucket
    @JvmField val g: String? // projectId
)

/** A Firebase app: name [a], options [b]. */
class h_2(@JvmField val a: String, @JvmField val b: j_2) {
    companion object {
        /** The apps by name. */
        @JvmField val c = HashMap<String, h_2>()

        /**
         * Check and insert happen under one lock, so two threads registering one name cannot both
         * succeed. The second gets IllegalStateException "FirebaseApp name app-b already exists!".
         */
        fun j(context: Context, options: j_2, name: String): h_2 = synchronized(c) {
            check(name !in c) { "FirebaseApp name $name already exists!" }
            h_2(name, options).also { c[name] = it }
        }
    }
}
