/*
 * Returns the application's label as a String, read from its ApplicationInfo through the
 * PackageManager.
 */
package b5

import android.content.Context

object q0_2 {
    /** The application's label. */
    fun m(context: Context): Any = context.applicationInfo.loadLabel(context.packageManager).toString()
}
