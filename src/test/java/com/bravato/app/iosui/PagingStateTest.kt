package com.bravato.app.iosui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PagingStateTest {
    @Test
    fun loadsPageByPageUpToTheTotalAndShrinksWithIt() {
        val paging = PagingState(5)
        paging.bind(12)
        assertEquals(5, paging.visible)
        paging.loadMore(); paging.loadMore()
        assertEquals(12, paging.visible)
        assertFalse(paging.canLoadMore)
        // Fewer records than shown: back to one page, never more than the total.
        paging.bind(3)
        assertEquals(3, paging.visible)
        // A total that grows inside one page shows every record.
        paging.bind(4)
        assertEquals(4, paging.visible)
        paging.bind(20)
        assertEquals(5, paging.visible)
        assertTrue(paging.canLoadMore)
    }
}
