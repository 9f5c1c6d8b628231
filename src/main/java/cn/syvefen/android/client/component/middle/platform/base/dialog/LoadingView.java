/*
 * A FrameLayout inflated from view_common_loading that shows a Lottie loading animation with an
 * optional message and claims every touch that reaches it. In full-screen mode the root layout is
 * stretched to screen width by content height on a translucent white backdrop, and the animation
 * is loaded from assets. Otherwise it is loaded from a raw resource. setLottie and setMsg replace
 * the animation only while none is playing.
 */
package cn.syvefen.android.client.component.middle.platform.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;

import java.io.File;

import app.util2.DisplayUtils;

/**
 * @Description : 加载小部件
 */
public class LoadingView extends FrameLayout {
    private LottieAnimationView lottieView;
    private FrameLayout rootLayout;
    private TextView msgView;
    /**
     * Set only by the two-argument constructor, before initView reads it; the other constructors
     * leave it false.
     */
    boolean fullScreen;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LoadingView(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_common_loading, this);
        msgView = findViewById(R.id.loading_msg);
        lottieView = findViewById(R.id.lotLoading);
        rootLayout = findViewById(R.id.rootLayout);
        if (fullScreen) {
            // LayoutParams resolves to FrameLayout.LayoutParams here because this class extends
            // FrameLayout.
            rootLayout.setLayoutParams(new LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getContentHeight(context)));
            // #66FFFFFF is ARGB: white at alpha 0x66, about 40 percent opacity.
            rootLayout.setBackgroundColor(Color.parseColor("#66FFFFFF"));
        }
        if (fullScreen) {
            // Images referenced by the asset json are looked up in this assets folder.
            lottieView.setImageAssetsFolder("icon_loading/");
            lottieView.setAnimation("lot_loading.json");
            lottieView.playAnimation();
        } else {
            lottieView.setAnimation(R.raw.lot_loading);
            lottieView.playAnimation();
        }
    }

    /**
     * lottie动画宽度
     */
    public void setLotLoadingWidth(int width) {
        // The cast requires the animation view's parent in the layout to be a LinearLayout; the
        // view is made square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lottieView.getLayoutParams();
        params.width = width;
        params.height = width;
        lottieView.setLayoutParams(params);
    }

    /**
     *  兼容资源名、本地文件和raw资源形式的json
     */
    public void setLottie(Object lottie) {
        // While an animation is playing nothing changes.
        if (!lottieView.isAnimating()) {
            if (lottie instanceof String) {
                lottieView.setAnimation((String) lottie);
            } else if (lottie instanceof File) {
                try {
                    // The file path serves as Lottie's cache key for the parsed animation.
                    lottieView.setAnimation(new java.io.FileInputStream((File) lottie), ((File) lottie).getPath());
                } catch (java.io.FileNotFoundException e) {
                    // A missing file leaves the current animation stopped and not replayed.
                    return;
                }
            } else if (lottie instanceof Integer) {
                lottieView.setAnimation((int) lottie);
            }

            // For an unsupported type, such as null, the current animation is simply replayed.
            lottieView.playAnimation();
        }
    }

    /**
     * 设置提示文字，未在播放时按是否有文字切换动画
     */
    public void setMsg(String msg) {
        // The text is always applied, even when empty; only the animation choice is conditional.
        msgView.setText(msg);
        if (!lottieView.isAnimating()) {
            if (!fullScreen) {
                // An empty message selects the plain loading animation and a non-empty one selects
                // the progress variant.
                lottieView.setAnimation(TextUtils.isEmpty(msg) ? R.raw.lot_loading : R.raw.lot_loading_progress);
                lottieView.playAnimation();
            } else {
                lottieView.setImageAssetsFolder("icon_loading/");
                lottieView.setAnimation("lot_loading.json");
                lottieView.playAnimation();
            }
        }
    }

    public void setMsgColor(int color) {
        msgView.setTextColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch reaching this view, so it is not passed on to parent
        // views.
        return true;
    }
}
