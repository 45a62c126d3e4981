package sb

enum class n1_2 { SERVER_STREAMING }

/** A method: type [f], full name [g], request and response marshallers [d] and [e]. */
class o1_2(@JvmField val f: n1_2?, @JvmField val g: String, @JvmField val d: zb.b_2?, @JvmField val e: zb.b_2?) {
    class Builder {
        @JvmField var c = false
        @JvmField var d: zb.b_2? = null
        @JvmField var e: zb.b_2? = null
        @JvmField var f: n1_2? = null
        @JvmField var g: String? = null

        fun a() = o1_2(f, g!!, d, e)
    }

    companion object {
        fun b() = Builder()

        fun a(service: String, method: String) = "$service/$method"
    }
}
