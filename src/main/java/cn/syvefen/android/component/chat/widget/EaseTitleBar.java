package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.chat.R;

import app.util2.DisplayUtils;

import pl.droidsonroids.gif.GifImageView;

public class EaseTitleBar extends RelativeLayout {
    protected LinearLayout rootLayout;
    /**
     * 标题
     */
    protected TextView titleText;
    protected ImageView rightImage;
    protected ImageView leftImage;
    //关注按钮
    protected TextView followText;
    //备注icon
    protected ImageView aliasIcon;
    protected ImageView vipIcon;
    private TextView followInvisibleText;
    /**
     * 马上速配状态
     */
    protected TextView speedRateText;
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightLayout;

    protected TextView soulmateSpeedText;
    private GifImageView gifSoulmateView;
    private RelativeLayout soulmateLayout;
    protected RingRedDotView newMessageDot;
    private TextView joinGroupNumText;

    private ImageView noDisturbIcon;
    private ImageView speedRateImage;
    private TextView titleLabelText;
    private Drawable userBubbleDrawable; //用户气泡
    private int userRole; //用户角色
    private int titleTextViewStatus = 0;//0、展示编辑图标  1、展示用户气泡

    private final boolean initialized = true;

    public EaseTitleBar(Context context) {
        super(context);
        initView(context, null);
    }


    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_ease_widget_title_bar, this);
        // 返回按钮
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        titleText = findViewById(R.id.title);
        rootLayout = findViewById(R.id.root);
        newMessageDot = findViewById(R.id.text_new_message);
        followText = findViewById(R.id.tv_follow);
        aliasIcon = findViewById(R.id.iv_alias);
        vipIcon = findViewById(R.id.iv_vip);
        followInvisibleText = findViewById(R.id.tv_follow_invisible);
        speedRateText = (TextView) findViewById(R.id.tv_speed_rate);
        speedRateImage = (ImageView) findViewById(R.id.img_speed_rate);
        soulmateSpeedText = (TextView) findViewById(R.id.tv_soulmate_speed);
        gifSoulmateView = findViewById(R.id.gif_soulmate);
        soulmateLayout = findViewById(R.id.rel_soulmate);
        joinGroupNumText = findViewById(R.id.text_join_group_num);
        noDisturbIcon = findViewById(R.id.iv_no_disturb);
        titleLabelText = findViewById(R.id.title_label);
        applyStyledAttributes(context,attrs);
    }

    //-------- title文本下默认显示编辑图标，如果有用户气泡就显示用户气泡 ----
    private void updateTitleText(String content, boolean isFollow) {
        titleText.setText(content);
        titleTextViewStatus = 0;
        if (userRole == 1) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            aliasIcon.setVisibility(View.GONE);
        } else if (userBubbleDrawable != null) {
            userBubbleDrawable.setBounds(0, 0, (int) DisplayUtils.dpToPx(20f), (int) DisplayUtils.dpToPx(20f));
            titleText.setCompoundDrawablePadding((int) DisplayUtils.dpToPx(4f));
            titleText.setCompoundDrawables(null, null, userBubbleDrawable, null);
            titleTextViewStatus = 1;
            aliasIcon.setVisibility(isFollow ? VISIBLE : GONE);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_ct_icon_conversation_edit, 0);
            aliasIcon.setVisibility(isFollow ? VISIBLE : GONE);
        }
        rootLayout.requestLayout();
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs) {
        if(attrs!=null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            String titleString = a.getString(R.styleable.EaseTitleBar_titleBarTitle);
            titleText.setText(titleString);
            Drawable leftDrawable = a.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage);
            if(leftDrawable != null){
                leftImage.setImageDrawable(leftDrawable);
            }
            Drawable rightDrawable = a.getDrawable(R.styleable.EaseTitleBar_titleBarRightImage);
            if(rightDrawable != null){
                rightImage.setImageDrawable(rightDrawable);
            }
            Drawable background = a.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
            if(background != null){
                rootLayout.setBackgroundDrawable(background);
            }
            a.recycle();
        }
    }
    public String getFollowText() {
        return followText.getText().toString();
    }

    public TextView getFollowView() {
        return followText;
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public String getTitleText() {
        if (titleText != null) {
            return titleText.getText().toString();
        }
        return " ";
    }

    public int getTitleTextViewStatus() {
        return titleTextViewStatus;
    }

    @Override
    public void setBackgroundColor(int color){
        rootLayout.setBackgroundColor(color);
    }

    public void setFollowClickListener(OnClickListener onClickListener){
        followText.setOnClickListener(onClickListener);
    }

    public void setFollowEnable(boolean isEnable){
        followText.setEnabled(isEnable);
    }

    public void setFollowStatus(int status) {
        if (this.userRole == 1) {
            followText.setVisibility(INVISIBLE);
            return;
        }
        followText.setVisibility(VISIBLE);
        switch (status) {
            case 1:
                followText.setText(R.string.c_ct_best_friends);
                followInvisibleText.setText(R.string.c_ct_best_friends);
                followText.setEnabled(true);
                followText.setBackgroundResource(R.drawable.c_ct_shape_freind);
                followText.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.c_ct_icon_freind), null, null, null);
                followText.setCompoundDrawablePadding(DpUtils.dpToPx(2.0F));
                followText.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                break;
            case 2:
                followText.setText("  " + getContext().getResources().getString(R.string.follow_back) + "  ");
                followInvisibleText.setText("  " + getContext().getResources().getString(R.string.follow_back) + "  ");
                followText.setEnabled(true);
                followText.setBackgroundResource(R.drawable.shape_follow);
                followText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                followText.setTextColor(Color.WHITE);
                break;
            case 3:
                followText.setText(R.string.c_ct_follow_invite_msg);
                followInvisibleText.setText(R.string.c_ct_follow_invite_msg);
                followText.setEnabled(true);
                followText.setBackgroundResource(R.drawable.shape_follow);
                followText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                followText.setTextColor(Color.WHITE);
                break;
            case 4:
                followText.setText("  " + getContext().getResources().getString(R.string.follow_msg) + "  ");
                followInvisibleText.setText("  " + getContext().getResources().getString(R.string.follow_msg) + "  ");
                followText.setEnabled(true);
                followText.setBackgroundResource(R.drawable.shape_follow);
                followText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                followText.setTextColor(Color.WHITE);
                break;
        }
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * 设置左侧布局点击事件
     */
    public void setLeftLayoutClickListener(OnClickListener l) {
        leftLayout.setOnClickListener(l);
    }

    /**
     * 显示或隐藏左侧控件
     */
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setNewMsg(int num) {
        newMessageDot.setVisibility(num > 0 ? VISIBLE : INVISIBLE);
        newMessageDot.setRedTextColor(R.color.color_s_03);
        if (num >= 100) {
            newMessageDot.setRedText("99+");
        } else {
            newMessageDot.setRedText(String.valueOf(num));
        }
    }

    public void setNotDisturb(boolean isNotDisturb) {
        noDisturbIcon.setVisibility(isNotDisturb ? VISIBLE : GONE);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * 设置右侧按钮点击事件
     */
    public void setRightLayoutClickListener(OnClickListener l) {
        rightLayout.setOnClickListener(l);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setSpeedState(ImUserBean user, boolean isExpired, String leftDays, boolean isBubbleState, OnClickListener l) {
        if (!TextUtils.isEmpty(leftDays)) {
            if (!isExpired) {
                soulmateSpeedText.setOnClickListener(l);
            }
            speedRateImage.setOnClickListener(l);
        }
        setSpeedViewState(user, isExpired, leftDays, isBubbleState);
    }

    public void setSpeedViewState(ImUserBean user, boolean isExpired, String leftDays, boolean isBubbleState) {
        speedRateText.setVisibility(GONE);
        soulmateLayout.setVisibility(GONE);
        speedRateImage.setVisibility(GONE);
        gifSoulmateView.setVisibility(GONE);
    }

    /**
     * 设置标题
     */
    public void setTitle(final String title, boolean isFollow) {
        Handler handler = new Handler();
        handler.postDelayed(() -> updateTitleText(title, isFollow),100);
    }

    public void setTitleLabelVisible(boolean isFollow) {
        this.titleLabelText.setVisibility(isFollow ? VISIBLE : GONE);
    }

    public void setUserBubbleStatus(Drawable userBubble) {
        this.userBubbleDrawable = userBubble;
        userBubbleDrawable.setBounds(0, 0, (int) DisplayUtils.dpToPx(20f), (int) DisplayUtils.dpToPx(20f));
        titleText.setCompoundDrawables(null, null, userBubbleDrawable, null);
        titleText.setCompoundDrawablePadding((int) DisplayUtils.dpToPx(4f));
    }

    public void setUserRole(int roleInt) {
        this.userRole = roleInt;
        setTitleLabelVisible(roleInt == 1);
    }
}
