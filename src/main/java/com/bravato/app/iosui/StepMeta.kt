/*
 * Holds an icon, title and subtitle string for one step.
 */
package com.bravato.app.iosui

data class StepMeta(val icon: String, val title: String, val sub: String)
