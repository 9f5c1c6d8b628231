/*
 * Inflates the button row shown under the chat input into this vertical LinearLayout and
 * repurposes the take-picture button as a gift entry. It shows a red dot from a per-user persisted
 * flag and reports height changes to one listener. Every constructor runs initView, so the button
 * fields are set once construction returns and the setState methods only toggle their enabled
 * state.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import app.profile.UserSession;

//输入框以下bar的一些按钮
public class InputBar extends LinearLayout {
    private final int layoutRes = R.layout.c_ct_layout_input_bar;
    /**
     * Starts at 0, so the first layout with a non-zero height is reported.
     */
    private int lastHeight;
    public OnHeightChangeListener heightListener;

    LottieAnimationView assistantView;
    ImageView menu_tab_img;
    ImageView menu_tab_phone;
    ImageView menu_tab_mp_photo;
    ImageView takePicImage;
    TextView newAddText;
    RingRedDotView redDotView;

    public InputBar(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener has no null check here, so setOnHeightChangeListener must run before the
        // first layout that changes the height.
        if (lastHeight != h) {
            heightListener.onHeightChanged(h);
        }

        // Updated after the check so only real changes notify: 0 to 120 notifies, and a later 120
        // to 120 does not.
        lastHeight = h;
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Attaching to this makes the inflated children part of this layout, so the lookups below
        // search them.
        View root = LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        takePicImage = root.findViewById(R.id.menu_tab_take_pic);
        menu_tab_img = root.findViewById(R.id.menu_tab_img);
        menu_tab_phone = root.findViewById(R.id.menu_tab_phone);
        menu_tab_mp_photo = root.findViewById(R.id.menu_tab_mp_photo);
        newAddText = root.findViewById(R.id.tv_new_add);
        assistantView = root.findViewById(R.id.menu_tab_assistant);
        // The take-picture slot is reused for the ralrito entry, with its own icon and
        // accessibility text.
        ImageView img = takePicImage;
        img.setImageResource(R.drawable.c_ct_icon_chat_ralrito);
        takePicImage.setContentDescription("送他好物");
        redDotView = root.findViewById(R.id.img_red_pot_add);
        // The key starts with the current user id, so each account keeps its own flag; a missing
        // key reads false and hides the dot.
        final boolean bo = ChatMKVUtil.getBoolean(UserSession.getCurrentUserId() + "private_chat_more_red", false);
        if (bo) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
    }

    public void clearRedDot() {
        // Persists false under the same per-user key so the dot stays hidden on the next initView.
        ChatMKVUtil.putBoolean(UserSession.getCurrentUserId() + "private_chat_more_red", false);
        if (null != redDotView) {
            redDotView.setVisibility(View.GONE);
        }
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        heightListener = listener;
    }

    public void setStatePhone(boolean enable) {
        if (menu_tab_phone != null) {
            menu_tab_phone.setEnabled(enable);
        }
    }

    public void setStatePic(boolean enable) {
        if (menu_tab_img != null) {
            menu_tab_img.setEnabled(enable);
        }
    }

    public void setStateTakePic(boolean enable) {
        if (takePicImage != null) {
            takePicImage.setEnabled(enable);
        }
    }

    public InputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int h);
    }
}
