/*
 * An open base view model holding an int mode starting at zero and a nullable LiveData count.
 */
package cn.syvefen.android.chatroom.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel

open class BaseWelneLorViewModel(app: Application): BaseViewModel(app) {

    /**
     * 当前模式
     */
    var mode: Int = 0
    var countLiveData: MutableLiveData<Int>? = MutableLiveData()

}
