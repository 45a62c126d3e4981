/*
 * Routes a request name to its handler and fills a result holder with the value or an error. It
 * then always notifies the callback with that same holder.
 */
package app.bridge.tasks

class RequestHolder(@JvmField val request: String)

class ResultHolder {
    @JvmField var value: Any? = null
    @JvmField var error: String? = null
}

fun interface Callback {
    fun onResult(result: ResultHolder)
}

/** Answers each request with the handler of its name. */
class Dispatcher(@JvmField val handlers: Map<String, () -> Any?>) {
    /**
     * A missing name is not thrown: it goes into result.error and leaves value untouched, so
     * callers read error first.
     */
    fun dispatch(request: String, result: ResultHolder, callback: Callback) {
        val handler = handlers[request]
        if (handler == null) {
            result.error = "No handler for $request"
        } else {
            // An exception from the handler propagates out of dispatch, and the callback is then
            // never called.
            result.value = handler()
        }
        callback.onResult(result)
    }
}
