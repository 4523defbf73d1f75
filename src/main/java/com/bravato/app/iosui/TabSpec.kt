/*
 * Holds a tab's title plus its filled and outlined strings.
 */
package com.bravato.app.iosui

data class TabSpec(val title: String, val filled: String, val outlined: String)
