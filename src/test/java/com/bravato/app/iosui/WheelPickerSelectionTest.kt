/*
 * `wheelPickerSelectionEffect` watches a centred index and reports it through the callback. It
 * reports only changed values that fall inside the item list.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class WheelPickerSelectionTest {
    @Test
    fun reportsEachNewCentredIndexInsideTheItemsOnly() = runTest(UnconfinedTestDispatcher()) {
        val centred = mutableIntStateOf(0)
        val reported = mutableListOf<Int>()
        val job = launch { wheelPickerSelectionEffect(centred, { reported += it }, listOf("150", "151", "152")) }
        // Starting from 0 (reported first), 2 is reported once despite repeating, 7 is past the
        // three items and is dropped, and 1 is reported: [0, 2, 1].
        for (i in listOf(2, 2, 7, 1)) {
            Snapshot.withMutableSnapshot { centred.intValue = i }
            testScheduler.advanceUntilIdle()
        }
        job.cancel()
        assertEquals(listOf(0, 2, 1), reported)
    }
}
