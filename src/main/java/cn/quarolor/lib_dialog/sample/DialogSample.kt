/*
 * Builds a catalogue of sample dialogs, each one a factory in the companion that returns a
 * DialogFragment configured through a DialogConfigBuilder. Every factory follows the same order.
 * It makes a builder, creates the RingDialogFragment from that builder, adds content such as
 * image, title, text and buttons with setElementMargins calls placed between them, may pick a
 * close position, and may enable cancel on touch outside. Every button click goes through
 * clickListener, which passes the button label to track and then runs a callback that dismisses
 * the dialog built in the same factory. No factory shows its fragment; the caller receives it
 * unshown. The companion also holds one Context, which setSampleContext writes.
 */
package cn.quarolor.lib_dialog.sample

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.fragment.app.DialogFragment
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.component.login.util.LoginHelper.UserAgreementSpan
import cn.quarolor.lib_dialog.base.ClosePos

class DialogSample {
    companion object {

        /**
         * One slot shared by every caller in the process. It starts as null, and each call to
         * setSampleContext overwrites it, so the most recent caller wins.
         */
        private var context: Context? = null

        /**
         * Wraps a label and an optional callback in a View.OnClickListener, so every button in
         * this file reports its text before it acts. The clicked view is forwarded to
         * onButtonClick as it.
         */
        private fun clickListener(text: String, cb: (() -> Unit)?): View.OnClickListener =
            View.OnClickListener { onButtonClick(text, cb, it) }

        /**
         * Runs in a fixed order: the label is recorded first, then the callback runs. If cb is
         * null, a click only records the label.
         */
        private fun onButtonClick(text: String, cb: (() -> Unit)?, view: View) {
            track(text)
            // Safe-call invoke, so a null callback is skipped rather than throwing.
            cb?.invoke()
        }
        private fun track(text: String) {//点击记录，当前为空实现
        }
        /**
         * Image, title and message, followed by three buttons that all pass false as the first
         * addButton argument. Two of them share the label 一级按钮 and differ only in style,
         * Yes_Button_1 versus No_Button_1; the third is 次要按钮. The close control is placed at the
         * bottom.
         */
        @JvmStatic
        fun sharingDialogTwoRowButtons(enableCancelOnTouchOutside: Boolean): DialogFragment {
            val builder = DialogConfigBuilder()
            // The fragment is created before any button is added because each click lambda below
            // captures dialog to call dismiss on it. Moving this line after the addButton calls
            // would not compile, since the lambdas would reference an undeclared value.
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)//info:h168
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
            //按钮
            builder.setElementMargins(12, 24)
            // This button and the next both pass 一级按钮 to clickListener, so track receives the same
            // text for either one. Only the style resource tells them apart.
            builder.addButton(
                false, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                false, "一级按钮",
                R.style.No_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            // A new margin pair is set between the second and third buttons, so the third button
            // follows different margin values from the first two.
            builder.setElementMargins(12, 12)
            builder.addButton(
                false, "次要按钮",
                R.style.No_Button_1,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            // The final margin pair is set after the last button and before the close position, so
            // nothing is added after it in this factory.
            builder.setElementMargins(0, 24)
            builder.setClosePos(ClosePos.BOTTOM)
            // The builder is only ever switched on here, never off. When the flag is false, the
            // builder keeps whatever setting it starts with.
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Image, title and message, then two buttons with true as the first addButton argument:
         * No_Button_2 first, then Yes_Button_1. The close control is placed at the top.
         */
        @JvmStatic
        fun superStarPrivilegeDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)//info:h168
            //主题
            builder.addTitle("超级星人专享特权")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("关心Ta的点点滴滴")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_2,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )

            builder.setClosePos(ClosePos.TOP)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Same sequence as superStarPrivilegeDialog; the only difference is ClosePos.BOTTOM
         * instead of ClosePos.TOP.
         */
        @JvmStatic
        fun superStarPrivilegeBottomDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)//info:h168
            //主题
            builder.addTitle("超级星人专享特权")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("关心Ta的点点滴滴")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_2,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 一级按钮：按钮样式用一级按钮
         */
        @JvmStatic
        fun singleButtonImageDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Image-only dialog with no title or text and a single button. It uses
            // addPrimaryButton, which takes no style resource, unlike the addButton calls
            // elsewhere.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h234)
            //按钮
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )
            // Unlike most factories, the only margin call comes after the button rather than
            // before it.
            builder.setElementMargins(24, 24)

            //关闭按钮
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 一级按钮
         */
        @JvmStatic
        fun titledDialogSingleButton(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Image, title, one message and one primary button. setClosePos is never called, so
            // the close position is left at the builder's own default.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.setElementMargins(0, 16)
            builder.addTitle("弹窗主标题")
            //正文
            builder.addMessage("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
            //按钮
            builder.setElementMargins(12, 24)
            // A single primary button whose click records 一级按钮 and dismisses this dialog.
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        @JvmStatic
        fun titledDialogBottomButton(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same content and margin sequence as titledDialogSingleButton, plus an explicit
            // bottom close position.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.setElementMargins(0, 16)
            builder.addTitle("弹窗主标题")
            //正文
            builder.addMessage("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            //关闭按钮
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 按键文案
         */
        @JvmStatic
        fun keyTextDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Image plus one primary button labelled 按键文案. enableTransform is called after the
            // button and before the close position.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_img_h234)
            builder.setElementMargins(0, 24)
            builder.addPrimaryButton(
                "按键文案",
                clickListener("按键文案") { dialog.dismiss() }
            )
            // Only this factory and secondaryAndPrimaryButtonsDialog call enableTransform; every
            // other factory leaves it untouched.
            builder.enableTransform()
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 图片+二级+一级按钮
         */
        @JvmStatic
        fun secondaryAndPrimaryButtonsDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Image followed by two buttons, No_Button_1 then Yes_Button_1. No margin call sits
            // between the two buttons, and enableTransform is applied with a bottom close
            // position.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_img_h234)
            builder.setElementMargins(0, 24)
            //按钮
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.enableTransform()
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 长正文对话框
         */
        @JvmStatic
        fun longBodyDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Text-only dialog with a title, a long message and one primary button. It uses the
            // 24, 0 margin pair before the message, where the image-based factories use 16, 0.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            // The message has no line breaks, so any splitting across lines is left to the view's
            // own text wrapping.
            builder.addMessage("正文内容可以配置超过之后折行处理正文内容可以配置超过之后正文内容可以配置超过之后折行处理正文内容可以配置超过之后正文内容可以配")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        fun setSampleContext(context: Context) {
            this.context = context
        }

        /**
         * 状态对话框：含手动换行正文
         */
        @JvmStatic
        fun statusDialogNewline(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same layout as longBodyDialog, but the message carries an explicit \n, which forces
            // a break at that point whatever width the dialog gets.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文：手动换行
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前状态，提示用户解决方案，最\n好不要超过2行。")

            //按钮
            builder.setElementMargins(12, 24)
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 长正文对话框(关闭按钮在底部)
         */
        @JvmStatic
        fun longBodyDialogBottom(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Long-text dialog whose message contains one \n partway through, with a bottom close
            // position. The margin call before setClosePos comes after the button.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            builder.addMessage("正文内容可以配置超过之后折行处理正文内容可以配置超过之后正文内容可以\n配置超过之后折行处理正文内容可以配置超过之后正文内容可以配")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )
            //关闭按钮
            builder.setElementMargins(0, 24)
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 用户协议对话框
         */
        @JvmStatic
        fun userAgreementDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Builds an agreement notice with a title, a styled multi-line text, two buttons and a
            // bottom close position. The text goes through addTextLine with a
            // SpannableStringBuilder instead of addMessage, so the span set here reaches the
            // builder.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //给《用户协议》设置span
            val content =
                """我们依据最新的监管要求更新了Lumo《用户协议》和《隐私政策》，特向您说明如下：
1、为了帮助您发现更多有趣的内容，会根据您的使用习惯推荐更好的瞬间；
2、基于您的授权，我们可能会获取您的位置等信息，您可以选择拒绝或取消授权；
3、您可灵活设置发布瞬间的可见范围和互动权限；
4、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；
5、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。
我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击Lumo《用户协议》和《隐私政策》进行了解。"""
            // The raw string literal keeps its line breaks and its leading text exactly as
            // written, so the numbered points appear on separate lines.
            val builder1 = SpannableStringBuilder(content)
            // Only the first 《用户协议》 gets a UserAgreementSpan, because indexOf returns the first
            // match; the second occurrence near the end and both 《隐私政策》 stay plain. The end index
            // is the start plus 6, the character count of 《用户协议》, so the span covers both
            // brackets. SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge join the span.
            // If the literal lost that phrase, indexOf would return -1 and setSpan would be handed
            // an invalid range.
            builder1.setSpan(
                UserAgreementSpan(),
                content.indexOf("《用户协议》"),
                content.indexOf("《用户协议》") + "《用户协议》".length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //主题
            builder.addTitle("欢迎登陆Lumo星球!")
            builder.setElementMargins(24, 12)
            // The span only survives because the Spannable object itself is passed here, not
            // content, which is the plain String.
            builder.addTextLine(builder1)
            //按钮
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            // The same 0, 24 margin pair is set again between the two buttons, repeating the call
            // made just before the first button.
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )

            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 普通状态对话框
         */
        @JvmStatic
        fun statusDialogTwoButtons(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Title and a message with a forced \n, followed by a No_Button_1 and Yes_Button_1
            // pair. There is no image and no setClosePos call.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前状态，提示用户解决方案，最\n好不要超过2行。")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 状态对话框
         */
        @JvmStatic
        fun statusDialogPlain(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same sequence as statusDialogTwoButtons, but the message is a single short line with
            // no \n.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前状态，提示解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 状态对话框：带配图
         */
        @JvmStatic
        fun statusDialogImage(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Adds an image above the title; because of that, the margin before the message is 16,
            // 0 rather than the 24, 0 used by the text-only status dialogs. There is no close
            // position call.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("说明当前状态，提示解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 状态对话框：带配图，关闭按钮在底部
         */
        @JvmStatic
        fun statusDialogImageBottom(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same as statusDialogImage plus a bottom close position.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("说明当前状态，提示解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 图片在上方，按钮分开
         */
        @JvmStatic
        fun imageTwoButtonsSplit(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Image followed by two buttons. The only margin call sits between the two buttons,
            // and there is no title, text or close position.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h234)
            //按钮
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(24, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 图片在上方，按钮在下方
         */
        @JvmStatic
        fun imageTwoButtonsBottom(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same sequence as imageTwoButtonsSplit, plus ClosePos.BOTTOM set after the second
            // button.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h234)
            //按钮
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(24, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            //关闭按钮
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 超级星人专享特权
         */
        @JvmStatic
        fun superStarDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same content and margin order as superStarPrivilegeDialog, but without any
            // setClosePos call.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)//info:h168
            //主题
            builder.addTitle("超级星人专享特权")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("关心Ta的点点滴滴")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_2,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 超级星人专享特权，关闭按钮在顶部
         */
        @JvmStatic
        fun superStarDialogTop(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Step for step the same as superStarPrivilegeDialog, including ClosePos.TOP.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)//info:h168
            //主题
            builder.addTitle("超级星人专享特权")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("关心Ta的点点滴滴")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_2,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )

            builder.setClosePos(ClosePos.TOP)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 单按钮状态对话框
         */
        @JvmStatic
        fun statusDialogSingleSecondary(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Title, message and one primary button; it has no image and leaves the close position
            // at the builder's default.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前状态，提示解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addPrimaryButton(
                "一级按钮",

                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 图+文+按钮
         */
        @JvmStatic
        fun imageDialogWithSecondary(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Image, title and message, then two styled buttons and an addIconButton. The 0, 12
            // margin pair is set before the second styled button, and no margin call separates it
            // from the icon button.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 12)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            // addIconButton takes the label first and a boolean second, the reverse of addButton,
            // which takes the boolean first. Its click records 次要按钮 like the others.
            builder.addIconButton(
                "次要按钮",
                true,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 图+文+按钮
         */
        @JvmStatic
        fun problemDialogWithSecondary(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same structure as imageDialogWithSecondary, differing only in the message text.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("说明当前问题，提出解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 12)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addIconButton(
                "次要按钮",
                true,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }


        /**
         * 图+主题+文+按钮
         */
        @JvmStatic
        fun sharingDialogWithSecondary(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same structure as imageDialogWithSecondary, with a different message.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 12)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addIconButton(
                "次要按钮",
                true,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 图+主题+文+按钮，关闭按钮在底部
         */
        @JvmStatic
        fun sharingDialogWithSecondaryBottom(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Same as sharingDialogWithSecondary, plus a bottom close position set after the
            // closing margin pair.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 12)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addIconButton(
                "次要按钮",
                true,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            //关闭按钮
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * 长正文+按钮
         */
        @JvmStatic
        fun longBodyDialogWithSecondary(enableCancelOnTouchOutside: Boolean): DialogFragment {
            // Text-only version of the three-button layout, with no image and a 24, 0 margin
            // before the message.
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            builder.addMessage("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 12)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addIconButton(
                "次要按钮",
                true,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Identical steps to longBodyDialogWithSecondary except for the message text.
         */
        @JvmStatic
        fun problemDialogWithSecondaryAlt(enableCancelOnTouchOutside: Boolean): DialogFragment {

            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前问题，提出解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                true, "二级按钮",
                R.style.No_Button_1,
                clickListener("二级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 12)
            builder.addButton(
                true, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addIconButton(
                "次要按钮",
                true,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Text-only dialog with three buttons that all pass false to addButton, and with the 12,
         * 12 margin pair before the third button. This is the same button pattern as
         * sharingDialogTwoRowButtons, without its image or close position.
         */
        @JvmStatic
        fun problemDialogYesNo(enableCancelOnTouchOutside: Boolean): DialogFragment {
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            builder.addTitle("弹窗主题")
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前问题，提出解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            // Yes style comes first and No style second, the reverse of the true-flag pairs
            // elsewhere, which add No_Button_1 before Yes_Button_1.
            builder.addButton(
                false, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                false, "一级按钮",
                R.style.No_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(12, 12)
            builder.addButton(
                false,
                "次要按钮",
                R.style.No_Button_1,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Same sequence as problemDialogYesNo, with ClosePos.BOTTOM set at the very end, before
         * the touch-outside flag.
         */
        @JvmStatic
        fun problemDialogYesNoBottom(enableCancelOnTouchOutside: Boolean): DialogFragment {
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            builder.addTitle("弹窗主题")
            builder.setElementMargins(24, 0)
            builder.addMessage("说明当前问题，提出解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                false, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                false, "一级按钮",
                R.style.No_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(12, 12)
            builder.addButton(
                false,
                "次要按钮",
                R.style.No_Button_1,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Image-based version of problemDialogYesNo; the image is why the margin before the
         * message is 16, 0 instead of 24, 0.
         */
        @JvmStatic

        fun problemDialogYesNoImage(enableCancelOnTouchOutside: Boolean): DialogFragment {

            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            builder.setElementMargins(16, 0)
            builder.addMessage("说明当前问题，提出解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                false, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                false, "一级按钮",
                R.style.No_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(12, 12)
            builder.addButton(
                false,
                "次要按钮",
                R.style.No_Button_1,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Same as problemDialogYesNoImage, with a bottom close position added.
         */
        @JvmStatic

        fun problemDialogYesNoImageBottom(enableCancelOnTouchOutside: Boolean): DialogFragment {

            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            builder.setElementMargins(16, 0)
            builder.addMessage("说明当前问题，提出解决方案")
            //按钮
            builder.setElementMargins(12, 24)
            builder.addButton(
                false, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                false, "一级按钮",
                R.style.No_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(12, 12)
            builder.addButton(
                false,
                "次要按钮",
                R.style.No_Button_1,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            builder.setClosePos(ClosePos.BOTTOM)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Identical steps to singleButtonImageDialog except that no close position is set.
         */
        @JvmStatic
        fun imageSingleButtonDialog(enableCancelOnTouchOutside: Boolean): DialogFragment {
            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h234)
            //按钮
            builder.addPrimaryButton(
                "一级按钮",
                clickListener("一级按钮") { dialog.dismiss() }
            )

            builder.setElementMargins(24, 24)

            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }

        /**
         * Same image, title, message and three-button sequence as sharingDialogTwoRowButtons, but
         * no close position is set, so the builder's default applies.
         */
        @JvmStatic
        fun sharingDialogYesNoImage(enableCancelOnTouchOutside: Boolean): DialogFragment {

            val builder = DialogConfigBuilder()
            val dialog = RingDialogFragment.factory.newInstance(builder)
            //配图
            builder.addImageResource(R.drawable.empty_head_img_h168)
            //主题
            builder.addTitle("弹窗主题")
            //正文
            builder.setElementMargins(16, 0)
            builder.addMessage("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
            // Unlike most factories, there is no section comment here; the 12, 24 pair still
            // precedes the first button as in the other three-button layouts.
            builder.setElementMargins(12, 24)
            builder.addButton(
                false, "一级按钮",
                R.style.Yes_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            builder.addButton(
                false, "一级按钮",
                R.style.No_Button_1,
                clickListener("一级按钮") { dialog.dismiss() }
            )
            // As in the other false-flag layouts, the margin pair changes only between the second
            // and third buttons.
            builder.setElementMargins(12, 12)
            builder.addButton(
                false,
                "次要按钮",
                R.style.No_Button_1,
                clickListener("次要按钮") { dialog.dismiss() }
            )
            builder.setElementMargins(0, 24)
            if (enableCancelOnTouchOutside) builder.enableCancelOnTouchOutside()
            return dialog
        }
    }
}
