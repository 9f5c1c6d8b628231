package cn.syvefen.android.component.chat.widget

import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.api.IncreaseCoroutineApi
import cn.syvefen.android.component.chat.bean.Payload
import cn.syvefen.android.component.chat.dialog.LetterDialogFragment

/**
 * Suspends on the letter request and shows the letter over the screen on top; a null response
 * returns without doing anything.
 */
suspend fun showLetterInfo(payload: Payload) {
    val letterResponse = IncreaseCoroutineApi.fetchLetterInfo(payload.letterId)
    if (letterResponse != null) {
        LetterDialogFragment.newInstance(letterResponse)
            .show((AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager)
    }
}
