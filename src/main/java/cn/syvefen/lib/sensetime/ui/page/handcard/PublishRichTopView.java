/*
 * A toolbar for the rich-text page holding music, voice, card-size, back, next and question-switch
 * controls. Every click goes through one onClick, which dispatches by view id to a single
 * OnRichTextMusicClickListener. Callers set each control's visibility one by one, swap the voice
 * and card icons, and restyle the next button. applyLayoutForType rearranges the music and voice
 * controls for page modes 2 and 3 or mode 4 by editing cached ConstraintLayout params. That
 * requires these views to sit directly in a ConstraintLayout.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.syvefen.lib.sensetime.R;

import app.util2.DisplayUtils;

/**
 * 富文本首页的顶部view
 */
public class PublishRichTopView extends FrameLayout implements View.OnClickListener {

    private TextView switchMusicView;
    private FrameLayout switchVoiceLayout;
    private TextView nextView;
    private FrameLayout switchCardLayout;
    private ImageView voiceIcon;
    private ImageView backView;
    private ImageView cardIcon;
    private TextView switchQuestionView;
    /**
     * 需要根据不同样式，改顶部布局位置
     */
    private ConstraintLayout.LayoutParams voiceParams;
    /**
     * Cached at init and changed in place by applyLayoutForType together with voiceParams.
     */
    private ConstraintLayout.LayoutParams musicParams;
    /**
     * One listener gets all six callbacks; while it is null, clicks do nothing.
     */
    private OnRichTextMusicClickListener musicClickListener;

    public PublishRichTopView(@NonNull Context context) {
        this(context, null);
    }

    public PublishRichTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishRichTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_publish_rich_top_view, this);
        initViews();

    }

    private void initViews() {
        switchMusicView = findViewById(R.id.tv_switch_music);
        switchVoiceLayout = findViewById(R.id.fl_switch_voice);
        voiceIcon = findViewById(R.id.iv_voice);
        backView = findViewById(R.id.iv_back);
        switchCardLayout = findViewById(R.id.fl_switch_card);
        cardIcon = findViewById(R.id.iv_card);
        nextView = findViewById(R.id.tv_next);
        switchQuestionView = findViewById(R.id.tv_switch_question);
        // These casts need the views' parent to be a ConstraintLayout. The cached params are later
        // edited and set back in applyLayoutForType.
        voiceParams = (ConstraintLayout.LayoutParams) switchVoiceLayout.getLayoutParams();
        musicParams = (ConstraintLayout.LayoutParams) switchMusicView.getLayoutParams();
        // All six clickable views share this view as their click listener.
        switchMusicView.setOnClickListener(this);
        switchVoiceLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        switchCardLayout.setOnClickListener(this);
        nextView.setOnClickListener(this);
        switchQuestionView.setOnClickListener(this);
    }

    public void setSwitchMusicVisibility(int visibility) {
        switchMusicView.setVisibility(visibility);
    }

    public void setSwitchVoiceVisibility(int visibility) {
        switchVoiceLayout.setVisibility(visibility);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setSwitchCardVisibility(int visibility) {
        switchCardLayout.setVisibility(visibility);
    }

    public void setNextVisibility(int visibility) {
        nextView.setVisibility(visibility);
    }

    public void setTvSwitchQuestionVisibility(int visibility){
        switchQuestionView.setVisibility(visibility);
    }

    public void updateCardIcon(boolean isLarge) {
        // true shows the large icon and false shows the small one.
        cardIcon.setImageResource(isLarge ? R.drawable.icon_publish_rich_large : R.drawable.icon_publish_rich_small);
    }

    public void setNextEnabled(boolean enabled) {
        // Only the text colour and background change; the view stays clickable, so onNext still
        // fires in the disabled style.
        if (nextView != null) {
            // Picks the enabled or disabled colour from resources.
            nextView.setTextColor(getResources().getColor(enabled ? R.color.color_s_00 : R.color.color_s_19));
            nextView.setBackgroundResource(enabled ? R.drawable.shape_publish_rich_next_enable : R.drawable.shape_publish_rich_next_disable);
        }
    }

    public void setOnRichTextMusicClickListener(OnRichTextMusicClickListener listener) {
        this.musicClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click from any other id is ignored.
        int id = v.getId();
        if (id == R.id.tv_switch_music) {
            if (musicClickListener != null) {
                musicClickListener.onSwitchMusic();
            }
        } else if (id == R.id.fl_switch_voice) {
            if (musicClickListener != null) {
                musicClickListener.onSwitchVoice();
            }
        } else if (id == R.id.iv_back) {
            if (musicClickListener != null) {
                musicClickListener.onBackClick();
            }
        } else if (id == R.id.fl_switch_card) {
            if (musicClickListener != null) {
                musicClickListener.onSwitchCard();
            }
        } else if (id == R.id.tv_next) {
            if (musicClickListener != null) {
                musicClickListener.onNext();
            }
        }else if (id == R.id.tv_switch_question) {
            if (musicClickListener != null) {
                musicClickListener.onSwitchQuestion();
            }
        }
    }

    public void updateVoiceIcon(boolean isMusicVoice) {
        // true shows the mute icon and false shows the sound icon.
        voiceIcon.setImageResource(isMusicVoice ? R.drawable.icon_publish_rich_mute : R.drawable.icon_publish_rich_sound);
    }

    /**
     * 不同状态更改显示状态 和布局
     *
     * @param pageMode            页面模式
     * @param mHorizontalRichBean 富文本数据bean
     */
    public void applyLayoutForType(int pageMode, PublishRichTextBean mHorizontalRichBean) {
        // Modes 2 and 3 share a compact layout. Back and next are hidden, and both top margins are
        // 16dp. The voice control is 24x24dp, placed 12dp left of the card switch, and the music
        // control is 52x24dp.
        if (pageMode == 2 || pageMode == 3) {
            backView.setVisibility(View.GONE);
            // The card switch is shown only when the bean is non-null and has a non-empty
            // verticalSourceUrl.
            if (mHorizontalRichBean != null && !TextUtils.isEmpty(mHorizontalRichBean.verticalSourceUrl)) {
                switchCardLayout.setVisibility(View.VISIBLE);
            } else {
                switchCardLayout.setVisibility(View.GONE);
            }
            nextView.setVisibility(View.GONE);
            musicParams.topMargin = (int) DisplayUtils.dpToPx(16);
            voiceParams.topMargin = (int) DisplayUtils.dpToPx(16);
            voiceParams.width = (int) DisplayUtils.dpToPx(24);
            voiceParams.height = (int) DisplayUtils.dpToPx(24);
            voiceParams.rightMargin = (int) DisplayUtils.dpToPx(12);
            // Anchors the voice control's right edge to the card switch's left edge.
            voiceParams.rightToLeft = R.id.fl_switch_card;
            musicParams.width = (int) DisplayUtils.dpToPx(52);
            musicParams.height = (int) DisplayUtils.dpToPx(24);
            // The params are set again so ConstraintLayout applies the changed sizes and
            // constraints.
            switchMusicView.setLayoutParams(musicParams);
            switchVoiceLayout.setLayoutParams(voiceParams);
        } else if (pageMode == 4) {
            backView.setVisibility(View.VISIBLE);
            switchCardLayout.setVisibility(View.GONE);
            nextView.setVisibility(View.VISIBLE);
            musicParams.topMargin = (int) DisplayUtils.dpToPx(18);
            voiceParams.topMargin = (int) DisplayUtils.dpToPx(18);
            voiceParams.width = (int) DisplayUtils.dpToPx(28);
            voiceParams.height = (int) DisplayUtils.dpToPx(28);
            voiceParams.rightMargin = (int) DisplayUtils.dpToPx(55);
            voiceParams.rightToLeft = R.id.tv_next;
            musicParams.width = (int) DisplayUtils.dpToPx(60);
            musicParams.height = (int) DisplayUtils.dpToPx(28);
            switchMusicView.setLayoutParams(musicParams);
            switchVoiceLayout.setLayoutParams(voiceParams);


            // Centres the question switch horizontally with a 20dp top margin. This happens only
            // in mode 4, and a later call for mode 2 or 3 does not undo it.
            ConstraintLayout.LayoutParams questionParams = (ConstraintLayout.LayoutParams)switchQuestionView.getLayoutParams();
            questionParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            questionParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            questionParams.topMargin = (int) DisplayUtils.dpToPx(20);
            switchQuestionView.setLayoutParams(questionParams);
        }
    }

    public interface OnRichTextMusicClickListener {
        void onSwitchMusic();

        void onSwitchVoice();

        void onBackClick();

        void onSwitchCard();

        void onNext();

        void onSwitchQuestion();
    }


}
