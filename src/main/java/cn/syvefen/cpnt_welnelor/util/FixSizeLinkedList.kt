/*
 * Linked list whose add drops the oldest element first once size reaches capacity, e.g. capacity 3
 * keeps the last three added.
 */
package cn.syvefen.cpnt_welnelor.util

import java.util.LinkedList

class FixSizeLinkedList<T>(var capacity :Int) : LinkedList<T>(){

    override fun add(element: T): Boolean {
        if (size >= capacity){
            super.removeFirst()
        }
        return super.add(element)
    }

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }
}
