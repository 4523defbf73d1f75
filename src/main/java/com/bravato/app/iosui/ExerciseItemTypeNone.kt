/*
 * Content-type function that returns null for any item it gets.
 */
package com.bravato.app.iosui

import kotlin.jvm.internal.Lambda

object ExerciseItemTypeNone : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
