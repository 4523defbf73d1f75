/*
 * Stores a new limit on the owner, then clamps its count: counts above the limit drop to 5 or
 * lower, and low counts rise to 5 when the limit allows.
 */
package app.ui

class StepClampJob(private val owner: StepCounter, private val limit: Int) {
    operator fun invoke() {
        owner.limit = limit
        val cs = owner.countState
        if (cs.intValue > limit) {
            // For example, limit 10 with count 12 gives 5, limit 3 with count 8 gives 3, and limit
            // 0 always ends at 0.
            cs.intValue = if (limit > 5) 5 else limit
        }
        if (cs.intValue < 5 && owner.limit >= 5) {
            cs.intValue = 5
        }
        if (owner.limit == 0) {
            cs.intValue = 0
        }
    }
}
