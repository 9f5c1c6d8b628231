package cn.syvefen.android.component.chat.widget;

import android.view.View;

import cn.syvefen.imlib.msg.ImMessage;

public interface GroupPromptText$BubbleClickListener {
    void onReEditClick(View view, ImMessage message);
}
