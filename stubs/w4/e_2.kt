// Stand-in for the downloaded on-device event model: labels each text by the words it holds.
package w4

object e_2 {
    fun f(task: c_2, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = Array(texts.size) {
        val text = texts[it]
        when {
            "buy" in text || "purchase" in text -> "fb_mobile_purchase"
            "cart" in text -> "fb_mobile_add_to_cart"
            else -> "other"
        }
    }
}
