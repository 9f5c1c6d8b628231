/*
 * Handles a successful delete response. It broadcasts the deleted post's id on EventBus with a
 * fixed label and drops the post from PostDraftCache. It also shows a toast and records the delete
 * in analytics. Only onNext is overridden here.
 */
package cn.syvefen.android.component.square.post.component

import cn.syvefen.android.client.component.middle.platform.utils.HomeAnalyticsTracker
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.PostDraftCache
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.model3.CameraMessage
import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtils

class PostTimeLineComponentDoDelete1A internal constructor(private val post: Post?, private val component: PostTimeLineComponent) : SimpleHttpCallback<Any?>() {
    override fun onNext(t: Any?) {
        val cameraMessage = CameraMessage(102)
        cameraMessage.`obj` = post?.id
        cameraMessage.label = "mefragment_delete"
        EventBus.getDefault().post(cameraMessage)
        PostDraftCache.removeDraftPost(post, false)
        // The toast text joins two string resources end to end, with no separator.
        ToastUtils.showFormattedText(component.activity.getString(R.string.delete) + component.activity.getString(R.string.success_only))
        HomeAnalyticsTracker.reportDeletePostClick()
    }
}
