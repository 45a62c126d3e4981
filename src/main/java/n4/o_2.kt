/*
 * Validates required string arguments.
 */
package n4

object o_2 {
    /** Throws IllegalArgumentException([message]) when [value] is null or empty. */
    fun n(message: String, value: String?) {
        // require throws IllegalArgumentException carrying the message, for example "ApiKey must
        // be set." for a null key.
        require(!value.isNullOrEmpty()) { message }
    }
}
