/*
 * Reads items at the given index, so a bad index still throws, then always returns null.
 */
package app.ui

private class IndexedNoOpMapper(
    private val items: List<Any?>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
