/*
 * Delivers an error reply to the wrapped result b by posting a job to the main looper. The error
 * therefore arrives later, on the main thread, rather than during the call.
 */
package ga

import android.os.Handler
import android.os.Looper
import app.bridge.tasks.TaskRunner

/** A method result: error replies go to result [b] on the main thread. */
open class c_2(@JvmField val b: Any?) {
    open fun a(code: String?, message: String?, details: Any?) {
        // Each call makes a new Handler. Nothing reaches b until the main looper runs the posted
        // job, as TasksTest shows by idling it.
        Handler(Looper.getMainLooper()).post(TaskRunner(this, code, message, details, 4))
    }
}
