/*
 * Pairs an integer day offset with a kg value as Double.
 */
package com.bravato.app.iosui

data class WPoint(val dayOffset: Int, val kg: Double)
