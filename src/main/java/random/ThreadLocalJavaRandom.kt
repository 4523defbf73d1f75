/*
 * Supplies JavaRandomBase with the Random held by a ValueHolder.
 */
package random

import java.util.Random

import provider.ValueHolder

public class ThreadLocalJavaRandom : JavaRandomBase() {
   @JvmField
   public val randomHolder: ValueHolder = ValueHolder(8)

   public override fun getJavaRandom(): Random {
     // The cast throws ClassCastException if the holder returns anything other than a Random.
     return randomHolder.get() as Random
  }
}
