// Stand-in for the ad network's event logging: keeps each logged event in a list.
package n4

import java.util.Collections

object l_2 {
    /** Each logged event: its name and button text. */
    @JvmField val logged: MutableList<Pair<String, String>> = Collections.synchronizedList(ArrayList())

    fun A(event: String, buttonText: String, dense: FloatArray) {
        logged.add(event to buttonText)
    }
}
