/*
 * A fixed-size ring buffer, two slots by default, whose add overwrites the oldest slot.
 */
package com.renronia.www.base

class TwoArray<E>(
    private val capacity: Int = 2,
    private val items: MutableList<E> = MutableList(capacity) { null } as MutableList<E>,
    private var index: Int = 0
) {

    operator fun get(index : Int): E? {
        return if (index in 0 until capacity)
            items[index]
        else
            null
    }
    fun add(item: E) {
        items[index] = item
        index = (index + 1) % capacity
    }
    fun prev() : E {
        // index marks the next slot to overwrite: with capacity 2, add(a) then add(b) leaves index
        // 0, so this returns a.
        return items[index]
    }
}
