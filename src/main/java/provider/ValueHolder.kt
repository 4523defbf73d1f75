package provider

/**
 * A per-thread value; kind 8 (the one used) holds a java.util.Random for each thread.
 */
public class ValueHolder(private val kind: Int) : ThreadLocal<Any>() {
   override fun initialValue(): Any {
     return java.util.Random()
  }
}
