package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Container of the love-bell card above a private chat (position / compass views and the switch
 * that folds them out).
 */
public class ConversationLoveExtendLayout extends ConstraintLayout {

    public ConversationLoveExtendLayout(@NonNull Context context) {
        super(context);
    }

    public ConversationLoveExtendLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationLoveExtendLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
