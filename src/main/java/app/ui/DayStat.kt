/*
 * DayStat holds one labelled day's intake and exercise totals.
 */
package app.ui

data class DayStat(val label: String, val intake: Double, val exercise: Double)
