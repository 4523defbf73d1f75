/*
 * Maps an index to mapper applied to items at that index; an out-of-range index throws.
 */
package app.ui

private class IndexedItemMapper(
    private val mapper: IndexMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
