package arrays

/**
 * Array copies for the byte-string factories.
 */
object ByteArrays {
    /** A copy of the first [count] bytes of [bytes]. */
    @JvmStatic
    fun copyRange(count: Int, bytes: ByteArray): ByteArray = bytes.copyOfRange(0, count)
}
