package com.bravato.app.iosui

// Adapts an (index, item) key lambda to the index-only form used by lazy lists.
internal fun wheelPickerKey(
    key: (Int, String) -> Any,
    items: List<String>,
): (Int) -> Any = { idx -> key(idx, items[idx]) }
