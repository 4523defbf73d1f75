package com.bravato.app.data

/** 运动项目及其 MET 值。 */
data class Exercise(val name: String, val met: Double)
