package hd

object a_2 {
    fun G(vararg e: Any?): List<Any?> = e.asList()
}
