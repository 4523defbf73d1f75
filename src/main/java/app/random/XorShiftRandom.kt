package app.random

/**
 * The xorwow generator that RandomKt.newRandomState seeds: five words of xorshift state plus a
 * Weyl sequence ([addend]), the same algorithm as kotlin.random.Random(seed).
 */
class XorShiftRandom : kotlin.random.Random() {
    @JvmField var x = 0
    @JvmField var y = 0
    @JvmField var z = 0
    @JvmField var w = 0
    @JvmField var v = 0
    @JvmField var addend = 0

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    /** The top [bitCount] bits of the next int; 0 bits give 0. */
    override fun nextBits(bitCount: Int): Int = (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
