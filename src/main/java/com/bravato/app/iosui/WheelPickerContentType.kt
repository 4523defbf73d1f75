package com.bravato.app.iosui

// All rows share the same (null) content type.
internal fun wheelPickerContentType(items: List<String>): (Int) -> Any? = { idx ->
    items[idx]
    null
}
