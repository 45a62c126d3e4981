package yb

import java.util.concurrent.ExecutionException

/**
 * Reports an exception to Dart through the reply wrapper, first unwrapping the ExecutionException
 * that a blocking wait adds.
 */
object a_2 {
    /** Sends [exc], unwrapped from an ExecutionException, to Dart as an error. */
    fun S(callback: fb.d0_2, exc: Exception) {
        (callback as eb.g_2).b(if (exc is ExecutionException) exc.cause!! else exc)
    }
}
