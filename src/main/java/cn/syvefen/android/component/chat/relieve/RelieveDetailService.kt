/*
 * Shows a question-detail dialog for a routed shortcut. run reads the question id and entry source
 * from the bundle and requests the detail, but only while the app is in the foreground and has a
 * live top activity. The callback passes the result to openDetail. init is empty, so run needs no
 * setup.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.api.RelieveRequests
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.shortcut.IShortcutService
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 拿到详情，调出弹框
 */
@Router(path = "/relieve/detail")
class RelieveDetailService : IShortcutService {

    /**
     * Nothing is shown when info is null or its content is null or empty; an activity that is not
     * an AppCompatActivity is passed on as null.
     */
    private fun openDetail(activity: Activity, info: RelieveDetailInfo?, enterFrom: String?) {
        if (info?.content.isNullOrEmpty()) return
        RelieveDetailDialog.show(activity as? AppCompatActivity, info, enterFrom)
    }

    override fun init(context: Context?) {
    }

    override fun run(bundle: Bundle?) {
        // runCatching swallows exceptions thrown while reading the bundle or starting the request;
        // because the lambda is inline, the returns inside it leave run itself.
        runCatching {
            val qId = bundle?.getString("qId")
            val enterFrom = bundle?.getString("enterFrom")
            if (qId.isNullOrEmpty()) return
            if (AppListenerHelper.inBackground) return

            val activity = AppListenerHelper.getTopActivity() ?: return
            if (activity.isDestroyed || activity.isFinishing) return
            RelieveRequests.queryQuestionDetail(qId, object : SimpleHttpCallback<RelieveDetailInfo>() {
                override fun onNext(info: RelieveDetailInfo?) {
                    openDetail(activity, info, enterFrom)

                }
            })
        }

    }
}
