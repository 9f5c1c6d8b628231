package cn.syvefen.android.component.chat.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ReportReasonEntry
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import com.google.android.flexbox.FlexboxLayout
import app.util2.DensityUtils2

/**
 * Bottom sheet that lists report reasons as tappable chips and offers cancel, prompt and notice
 * actions.
 */
class ChatReportDialog : BaseBottomSheetDialogFragment() {

    private var reasons: ArrayList<ReportReasonEntry>? = null
    private var reportClickListener: OnReportClick? = null

    companion object {}

    override fun getLayoutId() = R.layout.c_ct_dialog_chat_report


    override fun initViews(view: View?) {
        view?.let {
            // Each reason adds one chip to the flex container; when `reasons` is null, no chips
            // are added.
            reasons?.forEach { reason ->
                val fragment = LayoutInflater.from(it.context)
                        .inflate(R.layout.c_ct_item_chat_report, it.findViewById<FlexboxLayout>(R.id.flReportReason), false)
                val textViewReason = fragment.findViewById<TextView>(R.id.rb_content)

                // A `drawableRight` of 0 means no icon. Otherwise the padding becomes 12 dp on the
                // left, 8 dp on the right and 6 dp top and bottom, and the icon is drawn at the
                // end of the text.
                if (reason.drawableRight != 0) {
                    val vertical = DensityUtils2.dp(6f)

                    textViewReason.setPadding(
                            DensityUtils2.dp(12f),
                            vertical,
                            DensityUtils2.dp(8f),
                            vertical
                    )

                    textViewReason.setCompoundDrawablesWithIntrinsicBounds(0, 0, reason.drawableRight, 0)
                }
                // Runs the reason's own callback before closing, so that callback executes while
                // the sheet is still attached.
                textViewReason.setOnClickListener {
                    reason.onclick.invoke()
                    dismiss()
                }
                textViewReason.text = reason.content

                it.findViewById<FlexboxLayout>(R.id.flReportReason).addView(fragment)
            }

            it.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                dismiss()
            }

            it.findViewById<TextView>(R.id.tvPrompt).setOnClickListener {
                // With no listener set, `apply` is skipped: the tap does nothing and the sheet
                // stays open. The notice action below behaves the same way.
                reportClickListener?.apply {
                    onSubClick()
                    dismiss()
                }
            }

            it.findViewById<TextView>(R.id.tvNotice).setOnClickListener {
                reportClickListener?.apply {
                    onNoticeClick()
                    dismiss()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Callbacks for the prompt and notice actions; the sheet dismisses itself right after either
     * one returns.
     */
    interface OnReportClick {
        fun onSubClick()
        fun onNoticeClick()
    }
}
