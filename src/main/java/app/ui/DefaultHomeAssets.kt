package app.ui

/** Preset avatar slugs for the register form ("id" or "id variant"; the tile shows the id). */
val defaultHomeAssets = listOf("9", "9 night", "9 front")
