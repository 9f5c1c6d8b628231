/*
 * Lets an implementer name its BaseConversationViewModel subclass as a Class object.
 */
package cn.syvefen.android.component.chat.base.viewmodel

interface IConversationViewModel<T:BaseConversationViewModel> {

     fun createViewModel():Class<T>
}
