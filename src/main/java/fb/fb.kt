/*
 * Describes the Firestore requests Dart makes: app, source, aggregate kinds and results. It also
 * caches one FirebaseFirestore per app name, built only for apps registered in x7.h_2.
 */
package fb

import com.google.firebase.firestore.FirebaseFirestore

/** The app named [a], as Dart names it. */
class r_2(@JvmField val a: String)

interface d0_2

enum class k_2 { SERVER }

enum class l_2 { COUNT, SUM, AVERAGE }

/** An aggregate Dart asks for: kind [a] of field [b]. */
class i_2(@JvmField val a: l_2, @JvmField val b: String?)

/** An aggregate's result: kind [a], alias [b], value [c]. */
class j_2 {
    @JvmField var a: l_2? = null
    @JvmField var b: String? = null
    @JvmField var c: Double? = null

    fun a(type: l_2) {
        a = type
    }
}

/**
 * The order must match o8.e1_2, because p6.f_2.w maps by ordinal; SERVER_AND_CACHE becomes
 * DEFAULT.
 */
enum class z_2 { SERVER_AND_CACHE, SERVER, CACHE }

/**
 * Mapped to o8.f1_2 by ordinal in p6.f_2.v, so both enums must keep the same order.
 */
enum class a0_2 { NONE, ESTIMATE, PREVIOUS }

/** Query options: source [a], server timestamp behaviour [b]. */
class y_2(@JvmField val a: z_2, @JvmField val b: a0_2)

object g_2 {
    /** Firestore instances by app name. */
    @JvmField val D = HashMap<String, FirebaseFirestore>()

    /**
     * Locking D makes the lookup and the insert one step, so two callers asking for one app get
     * the same instance.
     */
    fun a(app: r_2): FirebaseFirestore = synchronized(D) {
        D.getOrPut(app.a) {
            // The throw leaves getOrPut before anything is stored, so a call made after the app is
            // registered still succeeds.
            FirebaseFirestore(x7.h_2.c[app.a] ?: throw IllegalStateException("FirebaseApp ${app.a} doesn't exist."))
        }
    }
}
