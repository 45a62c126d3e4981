/*
 * Binds a messenger, a channel name and a codec, so each message is encoded and sent with its
 * reply handler.
 */
package h9

/** A message channel [b] through messenger [a], with codec [c]. */
class v_2(@JvmField val a: ab.g_2, @JvmField val b: String, @JvmField val c: (Any?) -> Any?, @JvmField val d: Any?) {
    /**
     * The codec runs on the caller's thread before the messenger sees the message.
     */
    fun Q(message: Any?, reply: (Any?) -> Unit) = a.a(b, c(message), reply)
}
