package com.bravato.app.iosui

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that index
class ExerciseItemContentTypes(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * index must lie within items, or List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
