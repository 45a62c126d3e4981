package ec

/** A failed outcome. */
class g_2(@JvmField val a: Throwable)
