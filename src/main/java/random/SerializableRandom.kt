/*
 * Serializable random source that holds no fields of its own. It forwards its draws to
 * AbstractRandom.defaultRandom, so every instance reads from that one shared generator and has no
 * per-instance state to save.
 */
package random

import java.io.Serializable

public class SerializableRandom : AbstractRandom(0), Serializable {
   public override fun nextBits(bitCount: Int): Int {
     return AbstractRandom.defaultRandom.nextBits(bitCount)
  }

   public override fun nextInt(): Int {
     return AbstractRandom.defaultRandom.nextInt()
  }

   public override fun nextInt(until: Int): Int {
     return AbstractRandom.defaultRandom.nextInt(until)
  }

   public override fun nextInt(from: Int, until: Int): Int {
     return AbstractRandom.defaultRandom.nextInt(from, until)
  }

   public override fun nextLong(): Long {
     return AbstractRandom.defaultRandom.nextLong()
  }

   public override fun nextLongUnsupported(bound: Long): Long {
    throw NullPointerException()
  }

   public override fun nextLong(bound: Long): Long {
     return AbstractRandom.defaultRandom.nextLong(bound)
  }

   public override fun nextBytes(array: ByteArray) {
    AbstractRandom.defaultRandom.nextBytes(array)
  }

   public override fun nextBytes(size: Int, array: ByteArray): ByteArray {
     // Fills the caller's array through defaultRandom and returns that same array object rather
     // than a new one.
     AbstractRandom.defaultRandom.nextBytes(size, array)
     return array
  }
}
