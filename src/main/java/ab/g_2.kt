/*
 * Sends a message on a named channel to Dart and hands Dart's reply to a callback.
 */
package ab

/** The binary messenger to Dart; the Flutter engine hands it in. */
interface g_2 {
    fun a(channel: String, message: Any?, reply: (Any?) -> Unit)
}
