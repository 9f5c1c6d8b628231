package cn.syvefen.android.component.startup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.syvefen.android.component.startup.R;
import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util2.DensityUtils2;
import app.util2.ResourceUtils;

/**
 * 自定义消息提醒UI
 */
public class MsgHintView extends AppCompatTextView {
    // 默认显示模式为2，不显示消息数量
    private int msgCount = 0, displayMode = 2;
    private final static int smallPadding = DensityUtils2.dpToPx(MartianApp.getInstance(), 3.0F), largePadding = DensityUtils2.dpToPx(MartianApp.getInstance(), 5.0F);

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayMode {

    }

    public interface Mode {
        //显示消息数量,当消息数字超过99显示"99+"
        int WITH_COUNTS = 1;
    }

    public MsgHintView(Context context) {
        super(context);
        init(context, null);
    }

    public MsgHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MsgHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MsgHintView);
            displayMode = typedArray.getInt(R.styleable.MsgHintView_mhv_display_mode, 2);
            msgCount = typedArray.getInt(R.styleable.MsgHintView_mhv_msg_count, 0);
            typedArray.recycle();
            refreshText();
        }

        setBackgroundResource(R.drawable.c_sg_icon_msg_number_red_bg);
        setEnabled(false);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setSingleLine();
        setMaxLines(1);
    }

    /**
     * 根据显示模式和消息数量刷新文本内容和控件的样式
     */
    public void refreshText() {
        if (displayMode == Mode.WITH_COUNTS) {
            setEnabled(msgCount > 99);
            if (msgCount > 99) {
                setText(ResourceUtils.getFormattedString(R.string.msg_count_plus_sign_show, 99));
                setPadding(largePadding, 0, largePadding, 0);
            } else if (msgCount > 0) {
                setText(String.valueOf(msgCount));
                setPadding(smallPadding, 0, smallPadding, 0);
            } else {
                setText("");
            }
        } else {
            setText("");
        }

    }

    public int getMsgCount() {
        return msgCount;
    }

    /**
     * @param isRefresh   显示模式改变的时候是否立刻刷新显示
     */
    public void setDisplayMode(@DisplayMode int displayMode, boolean isRefresh) {
        this.displayMode = displayMode;
        if (isRefresh) {
            refreshText();
        }
    }

    /**
     * @param isRefresh 消息数量改变的时候是否立刻刷新显示
     */
    public void setMsgCount(int msgCount, boolean isRefresh) {
        this.msgCount = msgCount;
        if (isRefresh) {
            refreshText();
        }
    }
}
