/*
 * Copies any List into a new mutable ArrayList, keeping element order.
 */
package app.groupchat.util

fun <T> List<T>.toArrayList(): ArrayList<T> {
    val list = ArrayList<T>()
    forEach {
        list.add(it)
    }

    return list
}
