/*
 * A single no-argument callback, so implementers receive no details about who left.
 */
package cn.syvefen.android.component.chat.impl;

/**
 * 处理遮罩聊天对方退出
 */
public interface IMaskUserEixtListener {
    public void maskUserEixt();
}
