package zb

/** The marshaller of [a]'s type. */
class b_2(@JvmField val a: Any)
