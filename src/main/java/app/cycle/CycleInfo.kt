package app.cycle

/**
 * The cycle settings AppRoot keeps across sign-in (from UserProfile's cycleLengthDays, periodDays
 * and lastPeriodStart, "yyyy-MM-dd"); null fields are unset.
 */
data class CycleInfo(
    val cycleLength: Int?,
    val periodDays: Int?,
    val lastPeriodStart: String?,
)
