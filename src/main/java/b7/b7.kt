/*
 * Implements tasks over CompletableFuture. A source (i_2) completes a task, and listeners or
 * continuations (k_2) registered through c, f, e and p run on the given executor once the task
 * finishes. A continuation chains into a new task whose result is whatever the continuation
 * returns or throws.
 */
package b7

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Told of a finished task. */
fun interface k_2 {
    fun a(task: h_2): Any?
}

/** A task, over the future [r]. */
abstract class h_2 {
    @JvmField val r = CompletableFuture<Any?>()

    /** The result; throws the failure itself. */
    fun j(): Any? = try {
        r.get()
    } catch (e: ExecutionException) {
        // Unwraps the ExecutionException so callers catch the original failure, which s_2 and the
        // Dart error replies rely on.
        throw e.cause!!
    }

    fun c(executor: Executor, listener: k_2): h_2 {
        // whenCompleteAsync also fires when r is already complete, so a late registration still
        // runs the listener. The listener gets the task itself, not its value, and reads the value
        // through j.
        r.whenCompleteAsync({ _, _ -> listener.a(this) }, executor)
        return this
    }

    /** A task of what [continuation] returns, or throws. */
    fun f(executor: Executor, continuation: k_2): p_2 {
        val next = p_2()
        c(executor) {
            try {
                // A continuation that throws, including from j on a failed upstream task, fails
                // next with that exception, so failures flow down the chain.
                next.r.complete(continuation.a(it))
            } catch (e: Exception) {
                next.r.completeExceptionally(e)
            }
        }
        return next
    }

    /**
     * With j_2.a the continuation runs on whichever thread completes r, or on the caller's thread
     * if r has already finished.
     */
    fun g(continuation: k_2): p_2 = f(j_2.a, continuation)

    /** Runs [listener] only on success. */
    fun e(executor: Executor, listener: k_2): h_2 = c(executor) { if (it.r.isCompletedExceptionally) null else listener.a(it) }

    /** Runs [listener] only on failure. */
    fun p(listener: k_2): h_2 = c(j_2.a) { if (it.r.isCompletedExceptionally) listener.a(it) else null }
}

class p_2 : h_2()

/** The source of task [a]. */
class i_2 {
    @JvmField val a = p_2()

    /**
     * complete keeps only the first outcome, so a later b or a call on the same source is ignored.
     */
    fun b(result: Any?) {
        a.r.complete(result)
    }

    fun a(e: Exception) {
        a.r.completeExceptionally(e)
    }
}

object j_2 {
    /** Runs at once, on the calling thread. */
    @JvmField val a = Executor { it.run() }
}
