/*
 * Sends WebViewClient callbacks to Dart over a pigeon channel. The registrar owns the messenger, a
 * switch that cuts calls short, and an identity map giving each non-primitive argument a stable
 * numeric identifier. j1_2 encodes the arguments with that codec and sends them. o0 turns Dart's
 * reply into a Result, and h1_2 logs it when it is a failure.
 */
package pb

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.util.IdentityHashMap

class i1_2

/** A WebViewClient of the plugin, over the Dart API [a]. */
class k1_2(@JvmField val a: j1_2)

/** The registrar: messenger [b]; [a] true while calls to Dart are ignored. */
class t0_2(@JvmField val b: ab.g_2) {
    /**
     * While true, j1_2.f fails the callback at once and sends nothing.
     */
    @JvmField var a = false
    /**
     * Compares keys by reference, so two equal but distinct objects get different identifiers.
     */
    private val identifiers = IdentityHashMap<Any, Long>()

    /** The codec: writes each object of a list message as its identifier. */
    fun d(): (Any?) -> Any? = { message ->
        (message as List<*>).map {
            // Nulls, strings, numbers and booleans are sent by value; everything else becomes a
            // number.
            if (it == null || it is String || it is Number || it is Boolean) {
                it
            } else {
                // Identifiers count up from 0 in order of first sight. On a fresh registrar,
                // [client, view, request, response] becomes [0, 1, 2, 3], and sending the same
                // client again yields 0. The lock keeps the size read and the insert together
                // across threads.
                synchronized(identifiers) { identifiers.getOrPut(it) { identifiers.size.toLong() } }
            }
        }
    }
}

/** The Dart API of WebViewClient. */
class j1_2(@JvmField val a: t0_2) {
    fun f(client: k1_2, view: WebView, request: WebResourceRequest, response: WebResourceResponse, callback: h1_2) {
        if (a.a) {
            // The callback still gets a result, so a caller waiting on it is always answered.
            callback.c(Result.failure(s5.c_2.k("ignore-calls-error", "Calls to Dart are being ignored.", "")))
        } else {
            val channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError"
            // Each call makes a new channel and codec, but the codec shares the registrar's
            // identifier map, so identifiers stay stable across calls.
            h9.v_2(a.b, channel, a.d(), null).Q(listOf(client, view, request, response), o0(callback, channel, 4))
        }
    }
}

/** Ids 10 and 15: logs a failed call to Dart. */
class h1_2(@JvmField val a: Int) {
    fun c(result: Result<Unit>) {
        // Success is ignored; only failures are logged, with the exception attached.
        result.exceptionOrNull()?.let { Log.e("WebViewClient", it.message, it) }
    }
}

/** Id 4: Dart's reply on channel [b], handed to [a]. */
class o0(@JvmField val a: h1_2, @JvmField val b: String, @JvmField val c: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
        a.c(
            when {
                // No reply at all becomes a "channel-error" failure that names the channel.
                reply == null -> Result.failure(
                    s5.c_2.k("channel-error", "Unable to establish connection on channel: '$b'.", "")
                )
                // A three-element list is Dart's error as [code, message, details], so ["E",
                // "bad", 7] becomes s5.c_2 with code "E". Any other reply, such as Example's empty
                // list, counts as success.
                reply is List<*> && reply.size == 3 -> Result.failure(s5.c_2(reply[0] as String, reply[1] as String?, reply[2]))
                else -> Result.success(Unit)
            }
        )
    }
}
