package cn.syvefen.android.component.chat.widget

import cn.syvefen.android.component.chat.api.IncreaseCoroutineApi
import cn.syvefen.android.component.chat.bean.Payload
import cn.syvefen.android.component.chat.dialog.LetterDialogFragment

/**
 * Suspends on the letter request; a null response returns without doing anything.
 */
suspend fun showLetterInfo(payload: Payload) {
    val letterResponse = IncreaseCoroutineApi.fetchLetterInfo(payload.letterId)
    if (letterResponse != null) {
        LetterDialogFragment.newInstance(letterResponse)
        throw NullPointerException()
    }
}
