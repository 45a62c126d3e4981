/*
 * Converts Dart-side enums to Firestore ones by position and unwraps document snapshots.
 */
package p6

object f_2 {
    /**
     * The ordinal mapping is SERVER_AND_CACHE to DEFAULT, SERVER to SERVER and CACHE to CACHE.
     */
    fun w(source: fb.z_2) = o8.e1_2.entries[source.ordinal]

    fun v(behavior: fb.a0_2) = o8.f1_2.entries[behavior.ordinal]

    /** The documents' data. */
    fun C(snapshot: o8.d1_2?, behavior: o8.f1_2): List<Map<String, Any?>> = snapshot!!.a
}
