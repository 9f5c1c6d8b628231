/*
 * Bottom-anchored guide popup that plays a Lottie animation and closes itself when the animation
 * finishes. onCreateContentView inflates the layout. onViewCreated then sets placement, loads the
 * zipped animation asset into the view it finds, and registers an end listener that stops the
 * animation and dismisses the popup.
 */
package cn.syvefen.android.component.home.me.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import razerdp.basepopup.BasePopupWindow;

public class VoiceCardGuidePop extends BasePopupWindow {

    private LottieAnimationView animationView;

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // 弹窗位置及外部点击等配置
        setBackground(null);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideTouchable(true);
        // Outside touches pass through but do not close the popup, so the animation end listener
        // below is what closes it.
        setOutSideDismiss(false);

        animationView = contentView.findViewById(R.id.guideLottieView);
        animationView.setAnimation("usr_lottie_voice_card_guide.zip");
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后关闭弹窗
                if (isShowing()) {
                    // The isShowing check means an end event that arrives after the popup is
                    // already closed does nothing; cancelling stops playback before the window
                    // goes away.
                    animationView.cancelAnimation();
                    dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.c_usr_pop_voice_card_guide);
        return contentView;
    }

    protected VoiceCardGuidePop() {
        super(null, 0, 0, 0);
    }
}
