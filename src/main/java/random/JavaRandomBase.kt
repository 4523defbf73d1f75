/*
 * Implements the random operations by forwarding them to the java.util.Random that subclasses
 * supply through getJavaRandom().
 */
package random

import java.util.Random

public abstract class JavaRandomBase : AbstractRandom(0) {
   public final override fun nextBits(bitCount: Int): Int {
     // Parses as ((-bitCount shr 31) and nextInt()) ushr (32 - bitCount). For 8 the mask is all
     // ones and the top 8 bits give 0..255; for 0 the mask is zero, so the result is 0.
     return -bitCount shr 31 and this.getJavaRandom().nextInt() ushr 32 - bitCount
  }

   public final override fun nextInt(): Int {
     return this.getJavaRandom().nextInt()
  }

   public final override fun nextInt(until: Int): Int {
     return this.getJavaRandom().nextInt(until)
  }

   public final override fun nextLong(): Long {
     return this.getJavaRandom().nextLong()
  }

   public final override fun nextBytes(array: ByteArray) {
     this.getJavaRandom().nextBytes(array)
  }

   public abstract fun getJavaRandom(): Random
}
