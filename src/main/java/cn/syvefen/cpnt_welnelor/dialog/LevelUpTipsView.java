/*
 * Full-screen overlay that marks a user's level change with a Lottie background animation, a level
 * caption and, for scenes 2 and 3, a praise line with that user's avatar. Callers set the user
 * with setSimpleUserInfo, then call setLevel(level, scene), which picks which of the two animation
 * views is visible, loads a zip animation into one of them and refreshes the text. show() then
 * plays the animation that the scene selects. A tap anywhere dismisses the overlay and, for scenes
 * 0 and 1, starts a follow-up action. The scene field is shared state that setLevel,
 * refreshLevelView, show and the click handler all branch on.
 */
package cn.syvefen.cpnt_welnelor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorExtKt;
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage;
import cn.syvefen.cpnt_welnelor.util.CommonUtil;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.zip.ZipInputStream;

import app.util2.ToastUtils;

public class LevelUpTipsView extends FrameLayout {
    private View rootLayout;
    private TextView praiseText;
    private TextView levelText;
    private RingAvatarView avatarView;
    private LottieAnimationView bgAnimation;
    private LottieAnimationView otherBgAnimation;
    private LinearLayout tipLayout;
    private SimpleUserInfo userInfo;
    /**
     * Scenes 2 and 3 use otherBgAnimation and the praise tip; every other scene uses bgAnimation
     * and hides the tip.
     */
    private final int scenePrimary = 2;
    private final int sceneSecondary = 3;
    /**
     * -1 matches no case, so until a scene is set a tap only dismisses and show() plays
     * bgAnimation.
     */
    private int scene = -1;
    private int level;
    private OnDialogDismissListener dismissListener;

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    public LevelUpTipsView(@NonNull Context context) {
        this(context, null);
    }

    public LevelUpTipsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelUpTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.c_vp_dialog_level_up, this);
        praiseText = findViewById(R.id.tvParise);
        levelText = findViewById(R.id.tv_level);
        avatarView = findViewById(R.id.avatar);
        bgAnimation = findViewById(R.id.lot_bg);
        otherBgAnimation = findViewById(R.id.lot_bg_other);
        rootLayout = findViewById(R.id.rl_all);
        tipLayout = findViewById(R.id.ll_five_tip);

        // The whole root layout is the tap target, so a tap anywhere on the overlay closes it.
        rootLayout.setOnClickListener(this::onRootClick);
    }

    /**
     * Dismissal runs first, so the listener has already fired before the scene-specific action
     * starts.
     */
    private void onRootClick(View view) {
        dismiss();
        // Scene 0 sends a block message to the current container when one exists; scene 1 shows a
        // toast; any other scene does nothing more.
        switch (scene) {
            case 0:
                AlleTorDriver houseDriver = AlleTorExtKt.getAlleTorDriver();
                if (houseDriver != null && houseDriver.getContainer() != null) {
                    houseDriver.getContainer().sendBlockMessageWithData(BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB, "背包");
                }
                break;
            case 1:
                ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_vp_level_up_click_tip));

                break;
            default:
                break;
        }
    }

    /**
     * Runs only at the end of setLevel, so user info set afterwards does not appear until setLevel
     * is called again.
     */
    private void refreshLevelView() {
        if (scene != scenePrimary && scene != sceneSecondary) {
            tipLayout.setVisibility(GONE);
        } else {
            // With null user info the tip layout keeps its previous visibility, and the level
            // caption below is still updated.
            if (userInfo != null) {
                tipLayout.setVisibility(VISIBLE);
                String tip = AppHolder.getContext().getResources().getString(R.string.c_vp_level5_parise) + userInfo.getUserName();
                SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#25d4d0"));
                // The colour starts at character index 2, so the first two characters keep the
                // default colour; for a 10-character tip the span covers [2, 10).
                builder.setSpan(colorSpan, 2, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                praiseText.setText(builder);
                HeadHelper.loadAvatarWithFlag(avatarView, userInfo.getAvatarName(), userInfo.getAvatarColor());
            }
            // Scene 3 shows fixed text whatever the level; scene 2 picks its text by level.
            if (scene == sceneSecondary) {
                levelText.setVisibility(VISIBLE);
                levelText.setText("保级成功");
            } else {
                switch (level) {
                    case 5:
                        levelText.setVisibility(VISIBLE);
                        levelText.setText("升级到Lv5璀璨星!");
                        break;
                    case 6:
                        levelText.setVisibility(VISIBLE);
                        levelText.setText("升级到Lv6天极星!");
                        break;
                    case 7:
                        levelText.setVisibility(VISIBLE);
                        levelText.setText("升级到Lv7幻影星!");
                        break;
                    case 8:
                        levelText.setVisibility(VISIBLE);
                        levelText.setText("升级到Lv8空灵星!");
                        break;
                    case 9:
                        levelText.setVisibility(VISIBLE);
                        levelText.setText("升级到Lv9苍梧星!");
                        break;
                    case 10:
                        levelText.setVisibility(VISIBLE);
                        levelText.setText("升级到Lv10神翼星!");
                        break;
                    case 11:
                    case 12:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 13:
                    default:
                        // INVISIBLE keeps the caption's space in the layout, unlike GONE, so the
                        // surrounding layout does not shift for levels without a caption.
                        levelText.setVisibility(INVISIBLE);
                }
            }
        }

    }

    /**
     * A call from a non-main thread is only logged; the view is still hidden and the listener
     * still notified.
     */
    public void dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(100709001, "LevelUpTipDialog dismiss on wrong thread: " + Thread.currentThread().getName());
        }
        setVisibility(GONE);
        if (bgAnimation != null) {
            bgAnimation.cancelAnimation();
        }
        if (otherBgAnimation != null) {
            otherBgAnimation.cancelAnimation();
        }
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
    }

    public void show() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(100709001, "LevelUpTipDialog show on wrong thread " + Thread.currentThread().getName());
        }
        setVisibility(VISIBLE);
        // Must match the choice made in setLevel, so call setLevel before show() or the hidden
        // animation view plays.
        if (scene == scenePrimary || scene == sceneSecondary) {
            otherBgAnimation.playAnimation();
        } else {
            bgAnimation.playAnimation();
        }
    }

    public SimpleUserInfo getSimpleUserInfo() {
        return userInfo;
    }

    public void setDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Both values are stored first because refreshLevelView, called last, reads the fields rather
     * than the parameters.
     */
    public void setLevel(int level, int scene) {
        this.level = level;
        this.scene = scene;

        if (scene == scenePrimary || scene == sceneSecondary) {
            bgAnimation.setVisibility(GONE);
            otherBgAnimation.setVisibility(VISIBLE);
        } else {
            bgAnimation.setVisibility(VISIBLE);
            otherBgAnimation.setVisibility(GONE);
            // The tip is hidden here as well as in refreshLevelView, so it is gone for these
            // scenes even if refreshLevelView returns early.
            tipLayout.setVisibility(View.GONE);
        }

        // Levels outside 1–10 load no new animation, so the view keeps whatever composition it
        // already had.
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
                // Levels 1–4 always load into bgAnimation, whatever the scene.
                File fileName = CommonUtil.INSTANCE.getLevelUpZipFile(level);
                loadZipAnimation(bgAnimation, fileName);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // For levels 5–10 the target view follows the scene: scene 2 or 3 with level 7
                // loads the other-zip into otherBgAnimation, while scene 0 with level 7 loads the
                // regular zip into bgAnimation.
                if (scene == scenePrimary || scene == sceneSecondary) {
                    File other = CommonUtil.INSTANCE.getLevelUpOtherZipFile(level);
                    loadZipAnimation(otherBgAnimation, other);
                } else {
                    File fileName2 = CommonUtil.INSTANCE.getLevelUpZipFile(level);
                    loadZipAnimation(bgAnimation, fileName2);
                }
                break;
        }

        refreshLevelView();
    }

    /**
     * The level-up animations are downloaded zips (see CommonUtil.getLevelUpZipFile); a missing
     * file leaves the view's previous animation.
     */
    private static void loadZipAnimation(LottieAnimationView view, File zip) {
        // The composition is parsed asynchronously and attached by the listener once ready; the
        // absolute path is passed as Lottie's cache key.
        try {
            LottieCompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(zip)), zip.getAbsolutePath())
                    .addListener(view::setComposition);
        } catch (FileNotFoundException e) {
            SLogHolder.logger.e("LevelUpTipsView", "level up animation missing: " + zip.getAbsolutePath());
        }
    }

    /**
     * Only updates the field; views stay as they are until setLevel runs again, though show() and
     * the click handler use the new value at once.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSimpleUserInfo(SimpleUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
