/*
 * `formatWhole` and `fmt0` round to whole numbers, half to even: 71.5 gives 72, 70.5 gives 70,
 * 123.4 gives 123 and -1.6 gives -2.
 */
package com.bravato.app.iosui

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatsTest {
    @Test
    fun wholeNumbersRoundHalfToEven() {
        assertEquals("72", formatWhole(71.5))
        assertEquals("70", formatWhole(70.5))
        assertEquals("123", 123.4.fmt0())
        assertEquals("-2", (-1.6).formatWhole())
    }
}
