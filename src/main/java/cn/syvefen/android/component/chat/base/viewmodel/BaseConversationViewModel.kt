/*
 * Base for conversation view models on top of RxViewModel, holding a private string LiveData.
 */
package cn.syvefen.android.component.chat.base.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel

open class BaseConversationViewModel(app: Application) : RxViewModel(app) {

    private var liveData = MutableLiveData<String>()


}
