/*
 * A list entry pairing a view type with an untyped payload, which providers read through data.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

class MessageItem(
    var type: Int, var data: Any?
) {


    companion object {
        fun isTypeTwo(data: MessageItem?): Boolean {
            return data?.type == 2
        }
    }
}
