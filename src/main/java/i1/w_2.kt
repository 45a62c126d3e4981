/*
 * Turns the result of a named-query lookup into a query object for the collection found.
 */
package i1

import com.google.firebase.firestore.FirebaseFirestore

/** Id 29: the query of the collection found, or null. */
class w_2(@JvmField val a: Int, @JvmField val b: FirebaseFirestore) : b7.k_2 {
    /**
     * A name with no entry gives a null result, not a failure; a failed lookup task rethrows
     * through j.
     */
    override fun a(task: b7.h_2): Any? = (task.j() as String?)?.let { o8.b1_2(it, b) }
}
