package storage

import java.io.Serializable

/**
 * A keyed store of serializable values, as AppInitializer offers it.
 */
interface Storage {
    fun put(i: Int, obj: Serializable?)

    fun putAll(widget: Map<*, *>?)

    fun getAll(): Map<*, *>?

    fun clear()
}
