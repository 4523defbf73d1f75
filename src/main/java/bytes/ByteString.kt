package bytes

/**
 * An immutable byte string, as AppInitializer's decodeHex, fromEncodedUtf8 and fromBytes make it;
 * [utf8] caches the text it was encoded from, when there is one.
 */
class ByteString(@JvmField val data: ByteArray) {
    @JvmField
    var utf8: String? = null
}
