package r5

/** A request to send events to the backend named [a]. */
data class i_2(@JvmField val a: String)

/** An event: its payload [a] and metadata [b]. */
data class h_2(@JvmField val a: String, @JvmField val b: Map<String, String> = emptyMap())
