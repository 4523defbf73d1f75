package bytes

/**
 * The range check of the byte-string factories.
 */
object BoundsCheck {
    /** Throws unless offset..offset+count lies within an array of [size] bytes. */
    @JvmStatic
    fun checkRange(size: Int, offset: Int, count: Int) {
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }
}
