/*
 * Pairs a food name with a kcal value stored as a Double.
 */
package com.bravato.app.iosui

data class FoodItemV2(val name: String, val kcal: Double)
