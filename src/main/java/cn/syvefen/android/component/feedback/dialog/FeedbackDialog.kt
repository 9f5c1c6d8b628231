/*
 * Shows a two-step feedback dialog. The user first taps one of the score buttons, and that score
 * is reported with the strategyId taken from the fragment arguments. If the report succeeds, a
 * score of 4 or higher closes the dialog. A lower score hides the scoring area and inflates a
 * second step from a ViewStub, holding a text box, a length counter and a submit button. A failed
 * report clears the selection so the user can pick again.
 */
package cn.syvefen.android.component.feedback.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setVisible
import com.syvefen.android.client.component.middle.platform.R
import app.feedback.FeedbackReporter
import app.util2.KeyboardUtils2

class FeedbackDialog : BaseKotlinDialogFragment() {
    private lateinit var titleTv: TextView
    private lateinit var step1Ll: LinearLayout

    private var dismissListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_feedback
    override fun initView() {
        super.initView()
        mRootView.findViewById<ImageView>(R.id.closeIv)?.singleClick {
            dismiss()
        }
        titleTv = mRootView.findViewById(R.id.titleTv)
        step1Ll = mRootView.findViewById(R.id.step1Ll)
        subTitleTv = mRootView.findViewById(R.id.subTitleTv)
        avatarFl = mRootView.findViewById(R.id.avatarFl)
        countTv = mRootView.findViewById(R.id.countTv)
        scoreContainerLl = mRootView.findViewById(R.id.scoreContainerLl)
        step2ViewStub = mRootView.findViewById(R.id.step2ViewStub)

        // Starts with every score button unselected, because -1 matches no child position.
        updateScoreSelection(-1)

        for (position in 0 until scoreContainerLl.childCount) {
            scoreContainerLl.getChildAt(position).singleClick {
                updateScoreSelection(position)

                // Child positions are zero-based and scores one-based, so the third button
                // (position 2) reports score 3.
                val score = position + 1
                val startTime = System.currentTimeMillis()
                FeedbackReporter.trackScoreSelectClick(score)
                // Falls back to strategyId 0 when the arguments are missing.
                FeedbackReporter.reportScore(arguments?.getInt("strategyId") ?: 0, score) {
                    if (it) {
                        if (score < 4) {
                            // 分数小于4分，隐藏评分区域并显示问题反馈内容，选中状态至少展示500ms
                            val elapsed = System.currentTimeMillis() - startTime
                            // Keeps the selected state visible for at least 500 ms: if the report
                            // returned after 120 ms, the wait is 380 ms; after 600 ms, there is no
                            // wait.
                            LightExecutor.runOnMainDelayed(if (elapsed >= 500) 0L else 500 - elapsed) {
                                step1Ll.setGone()
                                setupStepTwo()
                            }
                        } else {
                            // 当前分数大于等于4分
                            dismiss()
                        }
                    } else {
                        // The report failed, so the highlight is cleared and the user can tap
                        // again.
                        updateScoreSelection(-1)
                    }
                }
            }
        }
    }

    private lateinit var subTitleTv: TextView
    private lateinit var avatarFl: FrameLayout

    private lateinit var countTv: TextView
    private lateinit var scoreContainerLl: LinearLayout

    private var step2ViewStub: ViewStub? = null
    private var step2View: View? = null
    private var contentEdt: EditText? = null
    private var limitTv: TextView? = null
    private var submitTv: TextView? = null

    /**
     * The array is ordered by score: index 0 is the background for score one, so a selectable
     * index must stay within 0 to 4.
     */
    private val scoreBackgrounds =
        intArrayOf(
            R.drawable.shape_feedback_score_bg_score_one,
            R.drawable.shape_feedback_score_bg_score_two,
            R.drawable.shape_feedback_score_bg_score_three,
            R.drawable.shape_feedback_score_bg_score_four,
            R.drawable.shape_feedback_score_bg_score_five,
        )

    /**
     * 更新评分的选中状态，index 为 -1 时全部显示为未选中
     *
     * @param index 选中的位置
     */
    private fun updateScoreSelection(index: Int?) {
        // Any child that getChildAt does not return is skipped by the null check below.
        if (index == null) return
        for (position in 0..scoreContainerLl.childCount) {
            val child = scoreContainerLl.getChildAt(position) ?: continue
            if (position == index) {
                (child as TextView).text = ""
                child.setBackgroundResource(scoreBackgrounds[index])
            } else {
                (child as TextView).text = (position + 1).toString()
                child.setBackgroundResource(R.drawable.shape_feedback_score_bg)
            }
        }
    }

    private fun setupStepTwo() {
        // Inflating a ViewStub removes it from its parent, so this guard keeps the second step
        // from being inflated more than once.
        if (step2View == null) {
            FeedbackReporter.trackFeedbackPopupExpose()
            step2View = (step2ViewStub?.inflate())
            contentEdt = step2View!!.findViewById(R.id.contentEdt)
            limitTv = step2View!!.findViewById(R.id.limitTv)
            submitTv = step2View!!.findViewById(R.id.submitTv)

            contentEdt?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable ?: return
                    // Text made only of whitespace disables submit and leaves the counter
                    // untouched.
                    if (editable.isBlank()) {
                        submitTv?.isEnabled = false
                        return
                    }
                    val inputText = editable.toString()

                    val inputTextLength = inputText.length
                    submitTv?.isEnabled = inputTextLength != 0

                    limitTv?.let {
                        it.setVisible()
                        // Displays the current length only, for example "35/200" after 35
                        // characters.
                        it.text = "$inputTextLength/200"
                    }
                }
            })

            submitTv?.singleClick {
                FeedbackReporter.trackSubmitClick()
                // Sends whatever text the edit box holds at the moment of the click.
                FeedbackReporter.submitFeedback(contentEdt?.text.toString())
                // The dialog closes 100 ms after submitting.
                LightExecutor.runOnMainDelayed(100) {
                    dismiss()
                }
            }

            // Opens the keyboard on the new text box 100 ms after the step is inflated.
            LightExecutor.runOnMainDelayed(100) {
                KeyboardUtils2.showKeyboard(contentEdt)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: the close icon, a high score or a submit.
        dismissListener?.invoke()
    }

    /**
     * Tapping outside does not close the dialog, so only its own controls can end it.
     */
    override fun canceledOnTouchOutside() = false
    override fun dimAmount() = 0.6f

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
