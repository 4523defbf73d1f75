package com.bravato.app.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Cycle mode: the phase of a day from the last period start, and its nutrition note. */
class CyclePhaseTest {
    @Test fun phaseFollowsTheCycleDay() {
        val start = "2024-05-01"
        assertEquals("period", CyclePhase.phase(start, 28, "2024-05-05"))       // day 4
        assertEquals("follicular", CyclePhase.phase(start, 28, "2024-05-06"))   // day 5
        assertEquals("ovulation", CyclePhase.phase(start, 28, "2024-05-15"))    // day 14
        assertEquals("luteal", CyclePhase.phase(start, 28, "2024-05-18"))       // day 17
        assertEquals("period", CyclePhase.phase(start, 28, "2024-05-29"))       // next cycle
        assertEquals(150, PeriodNutrition.kcalDelta(CyclePhase.phase(start, 28, "2024-05-20")))
    }

    @Test fun invalidOrFutureStartHasNoPhaseAndLengthIsClamped() {
        assertNull(CyclePhase.phase("2024-02-30", 28, "2024-05-01"))
        assertNull(CyclePhase.phase("2024-06-01", 28, "2024-05-01"))
        assertNull(CyclePhase.phase(null, 28, "2024-05-01"))
        // a 10-day cycle is read as 20 days: day 20 starts the next period
        assertEquals("period", CyclePhase.phase("2024-05-01", 10, "2024-05-21"))
        assertEquals(19_844, CyclePhase.toEpochDay("2024-05-01"))
    }
}
