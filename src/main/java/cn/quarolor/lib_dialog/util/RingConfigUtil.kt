/*
 * Turns one RingDialog.AttributeConfig into a DialogConfigBuilder laid out in one of the numbered
 * RingDialogType styles. create() reads attr.type and hands off to the matching configPxx method,
 * and each of these starts from a fresh builder. Each method adds elements in top-to-bottom order
 * (header image, title, content, buttons), with setElementMargins calls placed between the adds.
 * It then applies the shared optional parts: a bottom close button, cancel on touch outside, and a
 * dismiss listener. Every button listener is built by createClickListener, so a click first runs
 * the caller's callback and then dismisses the RingDialog passed in.
 */
package cn.quarolor.lib_dialog.util

import android.text.TextUtils
import android.view.View
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.base.ClosePos

/**
 * 根据type 区分不同的UI样式
 */


class RingConfigUtil {
    /**
     * Everything lives in the companion, so callers use RingConfigUtil.create(...) or a configPxx
     * method directly without an instance, and no state is kept between calls.
     */
    companion object {
        /**
         * Wraps a plain callback as a View.OnClickListener that delegates to invokeAndDismiss, so
         * every button built in this file closes the dialog after its action. The callback value
         * is captured when the listener is built, so a later change to the attr field does not
         * reach an existing button.
         */
        private fun createClickListener(callback: () -> Unit, dialogFragment: RingDialog) :View.OnClickListener {
            return View.OnClickListener { invokeAndDismiss(callback, dialogFragment, it) }
        }
        /**
         * Runs the callback before dismiss(), so the callback still sees the dialog showing. If
         * the callback throws, dismiss() is not reached and the exception goes to the click
         * dispatch.
         */
        private fun invokeAndDismiss(callback: () -> Unit, dialogFragment: RingDialog, view: View) {
            callback.invoke()
            dialogFragment.dismiss()
        }

        /**
         * Single entry point. attr.type decides which configPxx builds the result, and the same
         * fragment is passed through so the click listeners can dismiss it.
         */
        fun create(attr: RingDialog.AttributeConfig, dialogFragment: RingDialog): DialogConfigBuilder {
            var dialogConfigBuilder = DialogConfigBuilder()
            // Each branch replaces the default builder with the one returned by its config method.
            // Types not listed here (the enum is matched only against these 21 values) fall
            // through to else and keep the default.
            when (attr.type) {
                RingDialogType.P1 -> dialogConfigBuilder = configP1(attr, dialogFragment)
                RingDialogType.P3 -> dialogConfigBuilder = configP3(attr, dialogFragment)
                RingDialogType.P5 -> dialogConfigBuilder = configP5(attr, dialogFragment)
                RingDialogType.P7 -> dialogConfigBuilder = configP7(attr, dialogFragment)
                RingDialogType.P8 -> dialogConfigBuilder = configP8(attr, dialogFragment)
                RingDialogType.P9 -> dialogConfigBuilder = configP9(attr, dialogFragment)
                RingDialogType.P10 -> dialogConfigBuilder = configP10(attr, dialogFragment)
                RingDialogType.P12 -> dialogConfigBuilder = configP12(attr, dialogFragment)
                RingDialogType.P14 -> dialogConfigBuilder = configP14(attr, dialogFragment)
                RingDialogType.P16 -> dialogConfigBuilder = configP16(attr, dialogFragment)
                RingDialogType.P18 -> dialogConfigBuilder = configP18(attr, dialogFragment)
                RingDialogType.P20 -> dialogConfigBuilder = configP20(attr, dialogFragment)
                RingDialogType.P22 -> dialogConfigBuilder = configP22(attr, dialogFragment)
                RingDialogType.P24 -> dialogConfigBuilder = configP24(attr, dialogFragment)
                RingDialogType.P26 -> dialogConfigBuilder = configP26(attr, dialogFragment)
                RingDialogType.P28 -> dialogConfigBuilder = configP28(attr, dialogFragment)
                RingDialogType.P32 -> dialogConfigBuilder = configP32(attr, dialogFragment)
                RingDialogType.P33 -> dialogConfigBuilder = configP33(attr, dialogFragment)
                RingDialogType.P34 -> dialogConfigBuilder = configP34(attr, dialogFragment)
                RingDialogType.P35 -> dialogConfigBuilder = configP35(attr, dialogFragment)
                RingDialogType.P37 -> dialogConfigBuilder = configP37(attr, dialogFragment)
                else -> {
                }
            }
            // For an unmatched type, this is an empty DialogConfigBuilder with no title, buttons,
            // margins or dismiss listener. The caller gets a dialog config with nothing in it
            // rather than an error.
            return dialogConfigBuilder
        }



        /**
         * Title, content and one primary button. Unlike P9, it never adds the bottom close button,
         * even when isFullWidth is set.
         */
        fun configP1(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            // The margin pair follows the title. Styles that start with a title use 24 as the
            // first value here, while header-image styles use 16.
            config.setElementMargins(24, 0)
            // 内容
            if (attr.isCancelable) {
                // Here isCancelable only picks how the content text is added: addSubtitle when
                // true, addMessage when false. In this file the flag feeds nothing else, and
                // cancellation is driven by isCloseVisible below.
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            // Called after the content block, whichever branch ran, so both text variants get the
            // same 12, 24 pair.
            config.setElementMargins(12, 24)
            // 主按钮
            config.addPrimaryButton(attr.confirmText, createClickListener(attr.confirmListener, fragment))
            // The pair 0, 24 follows the last button, in the same position as in the other
            // single-button styles.
            config.setElementMargins(0, 24)
            // 可关闭
            if (attr.isCloseVisible) {
                // isCloseVisible maps onto cancel on touch outside, not onto a visible close
                // control; the close button comes only from isFullWidth in the styles that check
                // it.
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                // The lambda reads attr.dismissListener when the dialog is dismissed, not when it
                // is built. Reassigning that field on the same attr afterwards therefore changes
                // what runs, unlike the button listeners captured earlier.
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 带关闭按钮-确认按钮在底部
         */
        @Deprecated(message = "使用P9")
        fun configP10(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Same layout as P9, except the content is always added with addSubtitle whatever
            // isCancelable holds. create() still routes P10 here despite the deprecation.
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(24, 0)
            // 内容
            config.addSubtitle(attr.content)
            config.setElementMargins(12, 24)
            // 主按钮
            config.addPrimaryButton(attr.confirmText, createClickListener(attr.confirmListener, fragment))
            config.setElementMargins(0, 24)
            // A full-width dialog gets a close button at ClosePos.BOTTOM, wired to closeListener
            // through createClickListener, so it also dismisses the dialog after the callback.
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * Title, content and two side-by-side buttons (cancel then confirm, first addButton
         * argument true), plus an optional hint line. It is the only style here that calls
         * setRightTextConfig.
         */
        fun configP12(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(24, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            // The 0, 24 pair sits between the cancel and confirm buttons. No margin call follows
            // the confirm button in this style.
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 底部提示
            if (!TextUtils.isEmpty(attr.hint)) {
                // Runs only when hint is neither null nor empty, per TextUtils.isEmpty. With hint
                // "" the icons and iconClickListener are ignored as well. iconClickListener is
                // passed as is, not through createClickListener, so tapping it does not dismiss
                // the dialog here.
                config.setRightTextConfig(attr.hint, attr.bottomIconRes, attr.topIconRes, attr.iconClickListener)
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * Header image, title, content and two buttons styled No_Button_1 / Yes_Button_1. The
         * builder calls are the same, in the same order, as in configP16.
         */
        fun configP14(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            val config = DialogConfigBuilder()
            // headImageRes, subText and layoutConfig are handed over together. This file does not
            // read them, so any null or default handling is up to addImage.
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 弹窗带头图
         */
        fun configP16(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Step for step the same as configP14. Both cancel and confirm use the _1 button
            // styles, which sets it apart from P18, P32 and P33.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 弹窗带头图
         */
        fun configP18(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Same as P16 except the cancel button uses R.style.No_Button_2. P32 and P33 below
            // make exactly the same calls as this method.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_2, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 弹窗 有文字按钮
         */
        fun configP20(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Header image, title, content, two side-by-side buttons and a text button from
            // extraText routed to subListener. Compared with P22, it has no isFullWidth close
            // button.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 12)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 文字按钮
            config.addIconButton(attr.extraText, true, createClickListener(attr.subListener, fragment))
            // The 0, 24 pair follows the text button. The gap between cancel and confirm above is
            // 0, 12 rather than the 0, 24 of the plain two-button styles.
            config.setElementMargins(0, 24)
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }

            return config
        }

        /**
         * 弹窗 有文字按钮 全宽关闭按钮
         */
        fun configP22(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // configP20 plus the optional bottom close button when isFullWidth is set. Everything
            // else, margins included, matches configP20.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 12)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 文字按钮
            config.addIconButton(attr.extraText, true, createClickListener(attr.subListener, fragment))
            config.setElementMargins(0, 24)
            // The only difference from P20: a full-width dialog gains a bottom close button that
            // runs closeListener and then dismisses.
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }

            return config
        }

        /**
         * 弹窗 有文字按钮
         */
        fun configP24(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Like P20 but with no header image. The first margin after the title is 24 instead of
            // 16, as in the other title-first styles.
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(24, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 12)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 文字按钮
            config.addIconButton(attr.extraText, true, createClickListener(attr.subListener, fragment))
            config.setElementMargins(0, 24)
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }

            return config
        }

        /**
         * 弹窗 竖排按钮
         */
        fun configP26(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Three stacked buttons: confirm, cancel, and a third from cancelSubText driven by
            // cancelListener2. Each addButton passes false where the side-by-side styles pass
            // true.
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(24, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 确认按钮
            config.addButton(false,attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 取消按钮
            config.addButton(false, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            // The 12, 12 pair is placed after the cancel button, separating it from the third
            // button. No margin call sits between confirm and cancel.
            config.setElementMargins(12, 12)
            // 文字按钮
            config.addButton(false,attr.cancelSubText,R.style.No_Button_1, createClickListener(attr.cancelListener2, fragment))
            // The third button uses the No_Button_1 style and its own cancelListener2. Like every
            // other button it dismisses after the callback, so it is another way out of the
            // dialog.
            config.setElementMargins(0, 24)
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }

            return config
        }

        /**
         * 弹窗 竖排样式-包含头图
         */
        fun configP28(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // configP26 with a header image in front. The only other change is the 16, 0 margin
            // after the title, in place of 24, 0.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 确认按钮
            config.addButton(false,attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 取消按钮
            config.addButton(false, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(12, 12)
            // 文字按钮
            config.addButton(false,attr.cancelSubText,R.style.No_Button_1, createClickListener(attr.cancelListener2, fragment))
            config.setElementMargins(0, 24)
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }

            return config
        }

        /**
         * 无标题-一个主按钮
         *
         */
        fun configP3(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Header image followed directly by a primary button, with no title or content.
            // attr.title and attr.content are not read here.
            val config = DialogConfigBuilder()

            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            config.addPrimaryButton(attr.confirmText,createClickListener(attr.confirmListener,fragment))

            // A single 24, 24 pair follows the primary button. It is the only margin call in this
            // style.
            config.setElementMargins(24, 24)
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM,createClickListener(attr.closeListener,fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }

            return config
        }

        /**
         * 弹窗带头图
         */
        fun configP32(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Makes the same calls as configP18 and configP33, so the P18, P32 and P33 types
            // currently produce identical configs.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_2, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }
        /**
         * 弹窗带头图
         */
        fun configP33(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Identical to configP32 and configP18. Changing one of the three does not change the
            // others, since each builds its own config.
            val config = DialogConfigBuilder()
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)// 头图
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(16, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }
            config.setElementMargins(12, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_2, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 弹窗 无图双按钮
         */
        fun configP34(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Title and two side-by-side buttons with no header image and no content text. The
            // isFullWidth close button is never added in this style.
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            // The 24, 24 pair follows the title directly, because no content block sits between
            // the title and the buttons.
            config.setElementMargins(24, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_2, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 信息弹窗
         */
        fun configP35(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Layout matches P34, but the text comes from attr.title passed to addMessage, and
            // cancel uses No_Button_1 instead of No_Button_2. attr.content is not read.
            val config = DialogConfigBuilder()
            // 内容
            config.addMessage(attr.title)
            // The margin pair after the message uses the same 24, 24 values as P34 uses after its
            // title.
            config.setElementMargins(24, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            config.setElementMargins(0, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 信息弹窗-无内容有主按钮
         */
        fun configP37(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Title and a single confirm button added through addButton with Yes_Button_1, not
            // through addPrimaryButton as in P1, P3, P5, P7 and P9.
            val config = DialogConfigBuilder()
            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(24, 24)
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // With only one button, the 0, 24 pair follows the confirm button instead of sitting
            // between two buttons.
            config.setElementMargins(0, 24)
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * Header image, title, content and a primary button, plus the optional bottom close
         * button. It is the image-topped counterpart of P9.
         */
        fun configP5(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            val config = DialogConfigBuilder()
            // 头图
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)
            // Here the margin pair is placed between the image and the title as 0, 16. No margin
            // call follows the title itself, unlike the other styles that add a title.
            config.setElementMargins(0, 16)
            // 标题
            config.addTitle(attr.title)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }

            // After the content block the same 12, 24 pair is used as in the title-first styles.
            config.setElementMargins(12, 24)
            // 主按钮
            config.addPrimaryButton(attr.confirmText, createClickListener(attr.confirmListener, fragment))
            config.setElementMargins(0, 24)
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            if (attr.isCloseVisible) {
                // 可关闭
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 无标题-一个主按钮-按钮动画
         */
        fun configP7(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Header image and one primary button with no title or content, and enableTransform is
            // switched on. No margin call follows the button.
            val config = DialogConfigBuilder()
            // 头图
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)
            // The 0, 24 pair sits between the image and the primary button.
            config.setElementMargins(0, 24)
            // 主按钮
            config.addPrimaryButton(attr.confirmText, createClickListener(attr.confirmListener, fragment))
            // 翻转
            config.enableTransform()
            // The close button and the touch-outside rule are applied after enableTransform. These
            // steps mirror the other image styles.
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 无标题-两个按钮-按钮动画
         */
        fun configP8(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            // Header image with cancel and confirm buttons side by side, and enableTransform on.
            // It is the two-button counterpart of P7.
            val config = DialogConfigBuilder()
            // 头图
            config.addImage(attr.headImageRes, attr.subText,attr.layoutConfig)
            // The only margin call sits between the image and the buttons. Nothing is set between
            // cancel and confirm.
            config.setElementMargins(0, 24)
            // 取消按钮
            config.addButton(true, attr.cancelText, R.style.No_Button_1, createClickListener(attr.cancelListener, fragment))
            // 确认按钮
            config.addButton(true, attr.confirmText, R.style.Yes_Button_1, createClickListener(attr.confirmListener, fragment))
            // 翻转
            config.enableTransform()
            // A full-width P8 gets the bottom close button in addition to the two buttons, and all
            // three dismiss after their callbacks.
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // 可关闭
            if (attr.isCloseVisible) {
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * Title, content, primary button and optional bottom close button. It differs from P1 by
         * adding that close button and from P10 by using the isCancelable branch for the content.
         */
        fun configP9(attr: RingDialog.AttributeConfig, fragment: RingDialog):DialogConfigBuilder {
            val config = DialogConfigBuilder()

            // 标题
            config.addTitle(attr.title)
            config.setElementMargins(24, 0)
            // 内容
            if (attr.isCancelable) {
                config.addSubtitle(attr.content)
            } else {
                config.addMessage(attr.content)
            }

            config.setElementMargins(12, 24)
            // 主按钮
            config.addPrimaryButton(attr.confirmText, createClickListener(attr.confirmListener, fragment))
            config.setElementMargins(0, 24)
            if (attr.isFullWidth) {
                // 全屏 可以用弹窗内部关闭按钮
                config.setCloseButton(ClosePos.BOTTOM, createClickListener(attr.closeListener, fragment))
            }
            // Enables cancel on touch outside only when isCloseVisible is true. Otherwise this
            // file leaves the builder's default in place.
            if (attr.isCloseVisible) {
                // 可关闭
                config.enableCancelOnTouchOutside()
            }
            // 关闭事件
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }




    }





}
