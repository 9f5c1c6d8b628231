/*
 * Bottom-sheet dialog that lists card questions and reports taps to a caller-supplied listener.
 * The caller must assign cardQuestionList and call setOnItemClickListener before the content view
 * is created, because createContentView reads both only once, when it builds the adapter.
 * onCreateDialog opens the sheet fully expanded instead of in its peek height.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melvono.lib.ring_entity.publish.CardQuestionBean
import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jude.easyrecyclerview.EasyRecyclerView

class AnswerCardDialog : MateBottomDialogFragment() {
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Read only in createContentView, so changing it after the view exists does not refresh the
     * list.
     */
    var cardQuestionList: CardQuestionList? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.camera_dialog_answer_card, container, false)
        setTitleRes(R.string.card_select_question)
        // When the list or its questions is null, the RecyclerView gets no adapter or layout
        // manager and the dialog shows only the title.
        cardQuestionList?.questions?.let {
            val questions = AnswerCardAdapter(R.layout.camera_item_cardanswer_questions,it)
            onItemClickListener?.let { it1 -> questions.setOnItemClickListener(it1) }
            // The cast requires list_answercard in camera_dialog_answer_card to be an
            // EasyRecyclerView.
            val recyclerView = view?.findViewById<View>(R.id.list_answercard) as EasyRecyclerView
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.setAdapter(questions)
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * Only takes effect if called before createContentView, since the listener is copied into the
     * adapter there.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?){
        this.onItemClickListener  = listener
    }

    class AnswerCardAdapter(layoutResId: Int, data: MutableList<CardQuestionBean>?) :
            BaseQuickAdapter<CardQuestionBean, BaseViewHolder>(layoutResId, data){
        /**
         * Each row shows the question text and its postCount string as given.
         */
        override fun convert(holder: BaseViewHolder, item: CardQuestionBean) {
            holder.setText(R.id.tv_question, item.content)
            holder.setText(R.id.tv_postCounts, item.postCount)
        }

    }
}
