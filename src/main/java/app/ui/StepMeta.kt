/*
 * Holds an icon string, a title and a subtitle for one step.
 */
package app.ui

data class StepMeta(val icon: String, val title: String, val sub: String)
