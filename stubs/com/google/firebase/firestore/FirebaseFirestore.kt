// Stand-ins for the Firestore SDK's entry class (FirebaseFirestore, one client per app) and for the
// Firestore server (FirestoreBackend, documents kept in memory).
package com.google.firebase.firestore

import java.util.concurrent.ConcurrentHashMap

/**
 * Unlike the SDK, which talks to the Firestore server, each instance here gets its own in-memory
 * FirestoreBackend and always the (default) database.
 */
class FirebaseFirestore(@JvmField val app: x7.h_2) {
    @JvmField val k = r8.u_2("projects/${app.b.g}/databases/(default)", FirestoreBackend())
}

/** Answers RunQuery (a collection's documents) and RunAggregationQuery from [documents]. */
class FirestoreBackend : (String, Any) -> Any {
    /** The documents by collection. */
    @JvmField val documents = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()

    override fun invoke(method: String, request: Any): Any =
        if (method.endsWith("/RunQuery")) documents[request as String].orEmpty().toList() else aggregate(request as m9.o0)

    private fun aggregate(request: m9.o0): m9.p0_2 {
        val query = request.b!!
        val docs = documents[query.a!!.a].orEmpty()
        return m9.p0_2(query.b.associate { entry ->
            val operator = entry.a
            val field = ((operator as? m9.v0_2)?.a ?: (operator as? m9.r0_2)?.a)?.a
            val numbers = docs.mapNotNull { it[field] as? Number }.map { it.toDouble() }
            entry.b!! to when (operator) {
                is m9.t0_2 -> docs.size.toLong()
                is m9.v0_2 -> numbers.sum()
                else -> if (numbers.isEmpty()) null else numbers.average()
            }
        })
    }
}
