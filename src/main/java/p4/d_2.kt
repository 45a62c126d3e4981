/*
 * Blocks on tasks and builds tasks that have already failed.
 */
package p4

object d_2 {
    /** Waits for [task]; a failure comes as ExecutionException. */
    fun c(task: b7.h_2): Any? = task.r.get()

    /**
     * Returns a task already failed with e, so listeners run as soon as they register.
     */
    fun q(e: Exception): b7.h_2 = b7.p_2().also { it.r.completeExceptionally(e) }
}
