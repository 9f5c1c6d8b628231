/*
 * Offers three static hooks that Java can call: one passes string data to a conversation fragment,
 * one handles a fragment, and one shows a dialog through a FragmentManager. Each returns at once.
 */
package cn.syvefen.android.component.chat.business

import androidx.fragment.app.FragmentManager
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment

object ConversationFragmentHelper {

    @JvmStatic
    fun handleFragmentData(data:String?, baseConversationFragment:BaseConversationFragment){
    }


    @JvmStatic
    fun handleFragment(fragment: BaseConversationFragment){
    }

    @JvmStatic
    fun showFragmentDialog(data: String, manager:FragmentManager) {
    }
}
