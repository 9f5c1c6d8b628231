/*
 * Tracks the Int ids of open dialogs and posts DialogsEmptyEvent on the event bus whenever a
 * removal leaves the list empty.
 */
package cn.syvefen.android.utils

import app.model3.DialogsEmptyEvent
import app.eventbus.EventBusHelper

object DialogManager {

    val dialogs: MutableList<Int> by lazy {
        ArrayList()
    }

    fun addDialog(dialog: Int){
        dialogs.add(dialog)
    }

    fun removeDialog(dialog: Int){
        // Removes one occurrence by value; the event still fires when the id was absent and the
        // list was already empty.
        dialogs.remove(dialog)
        if (dialogs.isEmpty()){
            EventBusHelper.post(DialogsEmptyEvent())
        }
    }

}
