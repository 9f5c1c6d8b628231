/*
 * Declares a frame layout holding a tag list and four strings, each lateinit with a private
 * setter.
 */
package cn.syvefen.android.component.chat.view

import android.widget.FrameLayout

class ChatPushTagView protected constructor() : FrameLayout(null)  {

    lateinit var tagList: ArrayList<String>
        private set
    lateinit var blank: String
        private set
    lateinit var blank1: String
        private set
    lateinit var blank2: String
        private set
    lateinit var blank3: String
        private set
}
