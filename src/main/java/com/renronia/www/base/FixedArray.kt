/*
 * A fair ArrayBlockingQueue that evicts its oldest entry instead of rejecting a new one when full;
 * prevRecord reads the parent class's private putIndex and items fields by reflection.
 */
package com.renronia.www.base

import java.util.concurrent.ArrayBlockingQueue
import kotlin.reflect.full.superclasses

class FixedArray<E>(private val capacity: Int) : ArrayBlockingQueue<E>(capacity,true){
    override fun offer(e: E): Boolean {
        // A failed offer means the queue is full, so polling the head frees one slot for the
        // retry.
        return if (!super.offer(e)) {
            super.poll()
            super.offer(e)
        }else true
    }
    // Reads the queue's internal putIndex/items to get the element before the last inserted one
    fun prevRecord(): E? {
        val indexField = FixedArray::class.superclasses[0].java.getDeclaredField("putIndex")
        val itemsField = FixedArray::class.superclasses[0].java.getDeclaredField("items")
        itemsField.isAccessible = true
        indexField .isAccessible = true
        val index = indexField.get(this) as Int
        // putIndex points one past the newest slot: with capacity 3 and putIndex 0, (0-2+3)%3 = 1
        // picks the element stored just before the newest.
        return if (size > 1)
            (itemsField.get(this) as Array<E>)[(index -2 + capacity)%capacity]
        else
            null
    }
    override val size: Int
        get() = super.size
}
