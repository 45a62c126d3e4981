/*
 * Carries a Dart-side error as an exception with a code, a message and details.
 */
package s5

/** An error from Dart: code [a], details [b]. */
class c_2(@JvmField val a: String, message: String?, @JvmField val b: Any?) : RuntimeException(message) {
    companion object {
        /**
         * Equivalent to the constructor; o0 and j1_2.f build their failures through it.
         */
        fun k(code: String, message: String?, details: Any?) = c_2(code, message, details)
    }
}
