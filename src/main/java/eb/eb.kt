/*
 * Holds the Dart-facing side of Firebase core: the options Dart sends, the app handed back, and a
 * reply wrapper. The wrapper encodes success as a one-element list and failure as a three-element
 * list.
 */
package eb

import android.content.Context

/** The Firebase core plugin. */
class c_2(@JvmField val w: Context) {
    /**
     * Shared by all plugin instances. t0.e_2 reads the auth domain back from y by app name, since
     * the native x7 options have no such field.
     */
    companion object {
        /** Auth domain by app name. */
        @JvmField val y = HashMap<String, String>()
    }
}

/** The options Dart sends. */
data class l_2(
    @JvmField var a: String? = null, // apiKey
    @JvmField var b: String? = null, // appId
    @JvmField var c: String? = null, // messagingSenderId
    @JvmField var d: String? = null, // projectId
    @JvmField var e: String? = null, // authDomain
    @JvmField var f: String? = null, // databaseURL
    @JvmField var g: String? = null, // storageBucket
    @JvmField var i: String? = null // trackingId
)

/** An initialized app, as Dart gets it: name [a], options [b]. */
class m_2(@JvmField val a: String, @JvmField val b: l_2)

/** Replies to Dart through [c]. */
class g_2(@JvmField val c: (Any?) -> Unit) : fb.d0_2 {
    /**
     * Success is sent as [result], so readers take the value at index 0.
     */
    fun a(result: Any?) = c(listOf(result))

    /**
     * Failure is sent as [class simple name, message, null], for example ["IllegalStateException",
     * "FirebaseApp demo doesn't exist.", null].
     */
    fun b(error: Throwable) = c(listOf(error.javaClass.simpleName, error.message, null))
}
