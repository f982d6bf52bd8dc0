/*
 * Stand-in for androidx.recyclerview.selection, which no registry serves: a small working
 * selection of keys with the members this app calls. Every change is told to the observers.
 */
package androidx.recyclerview.selection

class Selection<K> internal constructor() : Iterable<K> {
    internal val keys = LinkedHashSet<K>()

    override fun iterator(): Iterator<K> = keys.toList().iterator()

    fun size(): Int = keys.size

    fun contains(key: K): Boolean = key in keys
}

class SelectionTracker<K> {
    abstract class SelectionObserver<K> {
        open fun onSelectionChanged() {}
    }

    val selection = Selection<K>()
    private val observers = mutableListOf<SelectionObserver<K>>()

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun hasSelection(): Boolean = selection.size() > 0

    fun isSelected(key: K): Boolean = selection.contains(key)

    /**
     * Unlike the library, no selection predicate can refuse the key, and observers get only
     * onSelectionChanged, never onItemStateChanged.
     */
    fun select(key: K): Boolean = changed(selection.keys.add(key))

    fun deselect(key: K): Boolean = changed(selection.keys.remove(key))

    fun clearSelection(): Boolean = changed(hasSelection().also { selection.keys.clear() })

    private fun changed(changed: Boolean): Boolean {
        if (changed) {
            observers.forEach { it.onSelectionChanged() }
        }
        return changed
    }
}
