/*
 * Binds each answer row. The answer text is always set, and the question line, formatted through a
 * string resource, appears only when the question is non-empty.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.TextUtils

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

class TopicAnswerQuestionDialogAdapter(layoutResId: Int, data: ArrayList<TopicAnswerQuestionBean?>?) :
    BaseQuickAdapter<TopicAnswerQuestionBean?, BaseViewHolder>(
        layoutResId, data
    ) {
    override fun convert(holder: BaseViewHolder, item: TopicAnswerQuestionBean?) {
        // A null item leaves the recycled row as it was.
        item?.let {
            holder.setText(R.id.tv_answer, it.answerContent)
            if (!TextUtils.isEmpty(it.questionContent)) {
                holder.setVisible(R.id.tv_question, true)
                holder.setText(
                    R.id.tv_question, String.format(
                        context.getString(R.string.c_ct_topic_answer_content),
                        it.questionContent
                    )
                )
            } else {
                // Gone rather than invisible, so the row collapses the space the question would
                // take.
                holder.setGone(R.id.tv_question, true)
            }
        }
    }
}
