/*
 * Adapts one single-argument function to several behaviours chosen by a kind number fixed at
 * construction, casting the captured target and the argument differently in each branch, so a
 * mismatched target or argument type throws ClassCastException.
 */
package app.ui

/** Single-argument function whose behaviour is selected by [kind]. */
class DispatchingLambda(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (target as java.util.ArrayList<*>)[(arg as Number).toInt()]
            null
        }
        1 -> if (arg === target) "(this Collection)" else arg.toString()
        2 -> (target as e2.h_2).toString(arg as java.util.Map.Entry<*, *>)
        3 -> run {
            val tp = arg as w2.t
            val v = tp.a
            // A null first field gives "*"; otherwise the second field's text is returned plain
            // for ordinal 0, prefixed "in " for 1 or "out " for 2, and any other ordinal throws.
            if (v == null) "*" else {
                val r = tp.b
                val s = r?.a(true) ?: r.toString()
                when (v.ordinal) {
                    0 -> s
                    1 -> "in $s"
                    2 -> "out $s"
                    else -> throw E.l_2()
                }
            }
        }
        4 -> if (arg === target) "(this)" else arg.toString()
        5 -> if (arg === target) "(this)" else arg.toString()
        6 -> (target as () -> Any?).invoke()
        7 -> (target as y2.j_2).d((arg as Number).toInt())
        else -> y2.p_2.T(target as String, arg as v2.j_2)
    }
}
