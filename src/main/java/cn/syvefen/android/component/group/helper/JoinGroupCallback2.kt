/*
 * Join listener for the rejoin flow. A successful application does nothing. A successful join runs
 * the base handling and then shows the reply's description as a toast, but only when the data is a
 * JoinGroupV2Bean with non-empty text.
 */
package cn.syvefen.android.component.group.helper

import app.joingroup.JoinGroupListener

import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean

import app.util2.ToastUtils

class JoinGroupCallback2 : JoinGroupListener() {
    override fun applySuccess() {
    }

    override fun joinSuccess(data: Any?) {
        super.joinSuccess(data)
        if(data is JoinGroupV2Bean){
            if (data.desc.isNotEmpty()) {
               ToastUtils.showFormattedText(data.desc)
            }
        }
    }
}
