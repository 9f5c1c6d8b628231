/*
 * Loads the tag group for a tag id through GroupRepository and exposes it in tagGroup, with the Rx
 * subscription registered on the RxViewModel base.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.nearby.GroupRepository
import cn.syvefen.android.chatroom.bean.TagGroupModel
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber

class TagGroupViewModel(app: Application) : RxViewModel(app) {
    val tagGroup = MutableLiveData<TagGroupModel>()


    /**
     * A null tagId is sent as an empty string via orEmpty. Neither a null body nor an error
     * changes tagGroup, so observers keep the last value; an error only toasts its message when
     * one is present.
     */
    fun loadTagGroup(tagId: String?) {
        register(
            GroupRepository.getTagGroup(tagId.orEmpty())
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<TagGroupModel?>() {
                    override fun onNext(bean: TagGroupModel?) {
                        bean?.let { tagGroup.value = it }
                    }

                    override fun onError(errCode: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                    }
                }))
        )

    }
}
