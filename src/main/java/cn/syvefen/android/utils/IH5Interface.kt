/*
 * Component service that initialises a chat plugin with the Application.
 */
package cn.syvefen.android.utils

import android.app.Application
import cn.cynevel.android.component.IComponentService

interface IH5Interface : IComponentService {

    fun initChatPlugin(application: Application)

}
