/*
 * Shows a chat partner's position card: a path animation with a card laid over it that holds
 * distance, meeting time, age and zodiac text and an avatar. The constructor inflates the layout
 * and caches the path view and card container. setChatInfo stores the chat info, recomputes the
 * hidden flag and then binds text and avatar. setState sizes the card from the screen width and
 * either fades it out or shows it fully opaque.
 */
package cn.syvefen.android.component.chat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.abtest.TypedValueReader;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.utils.GeoUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.utils.HeadHelper;

import com.airbnb.lottie.LottieAnimationView;

import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

public class PositionConversationView extends FrameLayout {
    private Context context;
    private View rootView;
    private LottieAnimationView pathView;
    /**
     * When true, bindChatInfo hides the distance line whatever the chat info holds.
     */
    private boolean selfOpen;
    private double latitude;
    private double longitude;
    private double accuracy;
    private double altitude;
    private final float baseRadius = 0;
    /**
     * Cached result of isPositionHidden. setChatInfo recomputes it before each bind, so
     * bindChatInfo always sees the value for the current chatInfo.
     */
    private boolean positionHidden;
    private TargetChatInfo chatInfo;
    private View cardRoot;

    public PositionConversationView(Context context) {
        this(context, null);
    }

    public PositionConversationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionConversationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sizes the card from the screen width. On a 1080 px screen the card is 723 px wide (1080 ×
     * 0.67 = 723.6, truncated) with a 297 px right margin (1080 × 0.275), leaving 60 px on the
     * left if the parent spans the screen. The height is fixed at 72 dp. The card's parent must be
     * a ConstraintLayout for these params to apply.
     */
    private void updateLayoutParams() {
        // 卡片右边距
        float paddingHorizontal = DisplayUtils.getScreenWidth() * 0.275f;
        // 卡片宽度
        float cardWidth = DisplayUtils.getScreenWidth() * 0.67f;

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                (int) cardWidth, DensityUtils2.dpToPx(72.0F));
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Pins the card's top 51 dp below the top of the path animation view and its right edge to
        // the parent.
        params.topToTop = R.id.lottie_path_view;
        params.rightMargin = (int) paddingHorizontal;
        params.topMargin = DensityUtils2.dpToPx(51.0F);
        cardRoot.setLayoutParams(params);
    }

    /**
     * Returns true if chatInfo or its target user is missing, or if either the show-state or the
     * position-open flag equals 0; any other flag value counts as shown.
     */
    private boolean isPositionHidden() {
        if (chatInfo == null
                // 聊天信息隐藏
                || chatInfo.targetUserInfo == null
                // 个人信息/详情页 对我隐藏
                || chatInfo.targetUserInfo.chatInfoShowState == 0
                // 位置卡片 对我隐藏
                || chatInfo.targetUserInfo.positionOpenStatus == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns early on null chatInfo, so the views keep whatever they showed before.
     */
    private void bindChatInfo() {
        if (chatInfo == null)
            return;
        TextView tvDis = rootView.findViewById(R.id.tv_dis);
        TextView tvTime = rootView.findViewById(R.id.tv_other_time_info);
        if (chatInfo != null && chatInfo.targetUserInfo != null) {
            tvDis.setVisibility(VISIBLE);
            // The distance text is replaced only when both prefix and title are non-empty;
            // otherwise the old text stays. The color span starts after the prefix, so prefix
            // "abc" plus title "xy" colors characters 3 to 5, which is only the title.
            if (!TextUtils.isEmpty(chatInfo.distanceTitle) && !TextUtils.isEmpty(chatInfo.distanceTitlePrefix)) {
                SpannableString spannableString = new SpannableString(chatInfo.distanceTitlePrefix + chatInfo.distanceTitle);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_25d4d0))
                        , chatInfo.distanceTitlePrefix.length()
                        , spannableString.length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDis.setText(spannableString);
            }
            // Without a meeting time the time view keeps its previous text.
            if (!TextUtils.isEmpty(chatInfo.matchSuccessTimeStr)) {
                tvTime.setText("相遇时刻" + chatInfo.matchSuccessTimeStr);
            }
            // The line was made VISIBLE just above, so a later bind with both flags false shows it
            // again.
            if (positionHidden || selfOpen) {
                tvDis.setVisibility(GONE);
            }

            TextView tvOtherInfo = rootView.findViewById(R.id.tv_other_age_info);
            if (chatInfo != null && chatInfo.targetUserInfo != null) {
                tvOtherInfo.setText(chatInfo.targetUserInfo.ageDecadeDesc + "  " + GeoUtils.zodiacName(chatInfo.targetUserInfo.constellation));
            }

            RingAvatarView avatar = rootView.findViewById(R.id.other_avatar);
            TargetChatInfo.LoveBellUserBaseModel targetUser = chatInfo.targetUserInfo;
            HeadHelper.loadAvatarWithFlag(avatar, targetUser.avatarName, targetUser.avatarColor);
        } else {
            tvDis.setVisibility(GONE);
        }
    }

    /**
     * Runs from the three-argument constructor, which the other two delegate to. A further call
     * would inflate a second copy of the layout into this view.
     */
    public void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so rootView lookups search
        // this FrameLayout's children.
        rootView = LayoutInflater.from(context).inflate(R.layout.c_ct_position_card, this, true);
        pathView = rootView.findViewById(R.id.lottie_path_view);
        cardRoot = rootView.findViewById(R.id.view_card_root);

        ViewGroup rootPosView = rootView.findViewById(R.id.root_pos_view);
        // Exactly one background is set: on the outer container when the value read for this key
        // is 'a', otherwise on the path animation view.
        if (TypedValueReader.getValue("210202", char.class) == 'a') {
            rootPosView.setBackground(context.getDrawable(R.drawable.c_ct_stub_love_position_card_bg));
        } else {
            pathView.setBackground(context.getDrawable(R.drawable.bg_position_card));
        }
    }

    /**
     * Order matters: positionHidden has to be recomputed before bindChatInfo reads it.
     */
    public void setChatInfo(TargetChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        positionHidden = isPositionHidden();
        bindChatInfo();
    }

    /**
     * Only stores the four values; nothing on screen changes.
     */
    public void setLocation(double latitude, double longitude, double accuracy, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
    }

    /**
     * Layout params are rebuilt on every call. State 2 fades the card to transparent over 400 ms
     * and sets it GONE when the fade ends. Any other value shows the card at once.
     */
    public void setState(int state) {
        this.updateLayoutParams();

        if (state == 2) {
            cardRoot.animate().alpha(0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    cardRoot.setVisibility(GONE);
                }
            }).start();
        } else {
            // A cancelled fade can still reach its end listener, which sets GONE, so alpha and
            // visibility are restored after the cancel, not before it.
            cardRoot.animate().cancel();
            cardRoot.setAlpha(1f);
            cardRoot.setVisibility(VISIBLE);
        }
    }
}
