/*
 * Builds inputs for click-event prediction. These are per-view flags for whether a view's text
 * contains a name, a lowercased key made from button, screen and app names, and a thread-safe map
 * of the predicted event per click path.
 */
package z4

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The click listener of one screen, [z] the screen's name. */
class f_2(@JvmField val z: String)

/** Turns a click into the features of the event model. */
object a_2 {
    /** One float per view: 1 where its text contains [appName]; null without a "view" array. */
    fun a(appName: String, viewData: JSONObject): FloatArray? {
        val views = viewData.optJSONArray("view") ?: return null
        // The match is case-sensitive. With views [{"text":"Buy now"},{"text":"Help"}] and the
        // name "Buy", the result is [1, 0].
        return FloatArray(views.length()) { if (views.getJSONObject(it).optString("text").contains(appName)) 1f else 0f }
    }

    /**
     * "Buy now", "MainActivity" and "App" give "buy now | mainactivity, app"; lowercase uses the
     * root locale.
     */
    fun c(buttonText: String, screenName: String, appName: String): String =
        "$buttonText | $screenName, $appName".lowercase()
}

/** The predicted event of each click path. */
object b_2 {
    @JvmField val predictions = ConcurrentHashMap<String, String>()

    fun a(pathID: String, event: String) {
        // A repeated path replaces the earlier prediction.
        predictions[pathID] = event
    }
}
