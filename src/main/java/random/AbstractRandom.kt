package random

/**
 * The base of the generators in this package. Subclasses give [nextBits]; the other members build
 * on it and may be overridden. [defaultRandom] is the per-thread java.util.Random that
 * SerializableRandom forwards to.
 */
public abstract class AbstractRandom(kind: Int) {
   public abstract fun nextBits(bitCount: Int): Int

   public open fun nextInt(): Int {
     return nextBits(32)
  }

   public open fun nextInt(until: Int): Int {
     return nextInt(0, until)
  }

   /** Uniform in [from, until); a power-of-two span takes the top bits, others reject and retry. */
   public open fun nextInt(from: Int, until: Int): Int {
     require(until > from) { "Random range is empty: [$from, $until)." }
     val n = until - from
     if (n > 0 || n == Int.MIN_VALUE) {
       if (n and -n == n) return from + nextBits(31 - Integer.numberOfLeadingZeros(n))
       var bits: Int
       var v: Int
       do {
         bits = nextInt() ushr 1
         v = bits % n
       } while (bits - v + (n - 1) < 0)
       return from + v
     }
     while (true) {
       val r = nextInt()
       if (r in from until until) return r
     }
  }

   public open fun nextLong(): Long {
     return (nextInt().toLong() shl 32) + nextInt()
  }

   public open fun nextLong(bound: Long): Long {
     require(bound > 0) { "Random range is empty: [0, $bound)." }
     var bits: Long
     var v: Long
     do {
       bits = nextLong() ushr 1
       v = bits % bound
     } while (bits - v + (bound - 1) < 0)
     return v
  }

   public open fun nextLongUnsupported(bound: Long): Long {
     return nextLong(bound)
  }

   public open fun nextBytes(array: ByteArray) {
     nextBytes(array.size, array)
  }

   /** Fills the first [size] bytes of [array] and returns it. */
   public open fun nextBytes(size: Int, array: ByteArray): ByteArray {
     for (i in 0 until size) array[i] = nextBits(8).toByte()
     return array
  }

   public companion object {
     @JvmField
     public val defaultRandom: AbstractRandom = ThreadLocalJavaRandom()
  }
}
