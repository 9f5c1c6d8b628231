/*
 * Custom title bar with a title and optional image and text buttons on the left and right, built
 * by inflating a layout and adding it as a child. XML attributes can set the background, the
 * title, the button icons and the button texts, and a button is made visible only when its
 * attribute supplies content. Every tap on the five views goes through onClick, which picks a
 * TitleBarListener callback by view id. The setters and getters act on the inflated views
 * directly, so they depend on the views that initView creates.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.syvefen.android.client.component.middle.platform.R;

import app.util2.CollectionUtils;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    private ImageButton leftImgBtn;//左侧按钮
    private TextView leftTxtBtn;//左侧按钮
    /**
     * Optional; when none is set, clicks are ignored.
     */
    private TitleBarListener listener;
    private ImageButton rightImgBtn;//右侧按钮
    private TextView rightTxtBtn;
    private TextView titleTv;//标题

    public TitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated, so every child field stays null there.
        if (this.isInEditMode()) {
            return;
        }
        // Inflated without attaching, so the styled attributes can be applied first; the view is
        // added at the end of this method.
        View contentView = LayoutInflater.from(context).inflate(R.layout.component_middle_platform_view_title_bar, this, false);
        titleTv = contentView.findViewById(R.id.tv_title);
        // All five views share this class as their click handler and are told apart by id in
        // onClick.
        titleTv.setOnClickListener(this);

        leftImgBtn = contentView.findViewById(R.id.ib_left_img_btn);
        leftImgBtn.setOnClickListener(this);

        leftTxtBtn = contentView.findViewById(R.id.tv_left_txt_btn);
        leftTxtBtn.setOnClickListener(this);

        rightImgBtn = contentView.findViewById(R.id.ib_right_img_btn);
        rightImgBtn.setOnClickListener(this);

        rightTxtBtn = contentView.findViewById(R.id.tv_right_txt_btn);
        rightTxtBtn.setOnClickListener(this);

        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // The background attribute is applied to the inflated content, not to this layout
            // itself.
            Drawable backgroud = t.getDrawable(R.styleable.TitleBar_android_background);
            if (backgroud != null) {
                contentView.setBackground(backgroud);
            }

            // A missing title attribute gives null, which setTitle passes through nullToEmpty
            // before it is displayed.
            setTitle(t.getString(R.styleable.TitleBar_title));
            Drawable leftBtnIcon = t.getDrawable(R.styleable.TitleBar_leftBtnIcon);
            if (leftBtnIcon != null) {
                // Shown only when an icon is supplied; otherwise the visibility set by the layout
                // stays as it is.
                leftImgBtn.setVisibility(View.VISIBLE);
                leftImgBtn.setImageDrawable(leftBtnIcon);
            }
            String leftBtnTxt = t.getString(R.styleable.TitleBar_leftBtnTxt);
            // Text buttons appear only for text that isTextEmpty does not treat as empty.
            if (!CollectionUtils.isTextEmpty(leftBtnTxt)) {
                leftTxtBtn.setVisibility(View.VISIBLE);
                leftTxtBtn.setText(leftBtnTxt);
            }
            Drawable rightBtnIcon = t.getDrawable(R.styleable.TitleBar_rightBtnIcon);
            if (rightBtnIcon != null) {
                rightImgBtn.setVisibility(View.VISIBLE);
                rightImgBtn.setImageDrawable(rightBtnIcon);
            }
            String rightBtnTxt = t.getString(R.styleable.TitleBar_rightBtnTxt);
            if (!CollectionUtils.isTextEmpty(rightBtnTxt)) {
                rightTxtBtn.setVisibility(View.VISIBLE);
                rightTxtBtn.setText(rightBtnTxt);
            }
            // Releases the TypedArray for reuse, so it must not be read after this point.
            t.recycle();
        }
        addView(contentView);
    }

    /**
     * The getters expose the views so callers can change what the setters do not cover, such as
     * visibility.
     */
    public ImageButton getLeftImgBtn() {
        return leftImgBtn;
    }

    public TextView getLeftTxtBtn() {
        return leftTxtBtn;
    }

    public ImageButton getRightImgBtn() {
        return rightImgBtn;
    }

    public TextView getRightTxtBtn() {
        return rightTxtBtn;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id that matches none of the five views does nothing.
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onTitleBarTitleClick();
            }
        } else if (v.getId() == R.id.ib_left_img_btn) {
            if (listener != null) {
                listener.onTitleBarLeftImgBtnClick();
            }
        } else if (v.getId() == R.id.tv_left_txt_btn) {
            if (listener != null) {
                listener.onTitleBarLeftTxtBtnClick();
            }
        } else if (v.getId() == R.id.ib_right_img_btn) {
            if (listener != null) {
                listener.onTitleBarRightImgBtnClick();
            }
        } else if (v.getId() == R.id.tv_right_txt_btn) {
            if (listener != null) {
                listener.onTitleBarRightTxtBtnClick();
            }
        }
    }

    /**
     * Only the image changes here; visibility is not touched.
     */
    public void setLeftImgBtnImg(Drawable drawable) {
        leftImgBtn.setImageDrawable(drawable);
    }

    /**
     * The String setters pass null through nullToEmpty, while the resource-id overloads below hand
     * the id straight to the view.
     */
    public void setLeftTxtBtnText(String leftTxtBtnText) {
        leftTxtBtn.setText(CollectionUtils.nullToEmpty(leftTxtBtnText));
    }

    public void setRightImgBtnImg(Drawable drawable) {
        rightImgBtn.setImageDrawable(drawable);
    }

    public void setRightTxtBtnText(String rightTxtBtnText) {
        rightTxtBtn.setText(CollectionUtils.nullToEmpty(rightTxtBtnText));
    }

    public void setTitle(String title) {
        titleTv.setText(CollectionUtils.nullToEmpty(title));
    }

    public void setTitleBarListener(TitleBarListener titleBarListener) {
        listener = titleBarListener;
    }

    public void setLeftImgBtnImg(@DrawableRes int imgResId) {
        leftImgBtn.setImageResource(imgResId);
    }

    public void setLeftTxtBtnText(@StringRes int txtResId) {
        leftTxtBtn.setText(txtResId);
    }

    public void setRightImgBtnImg(@DrawableRes int imgResId) {
        rightImgBtn.setImageResource(imgResId);
    }

    public void setRightTxtBtnText(@StringRes int txtResId) {
        rightTxtBtn.setText(txtResId);
    }

    /**
     * Resource-id overload; the id must name a string resource.
     */
    public void setTitle(@StringRes int titleTxtResId) {
        titleTv.setText(titleTxtResId);
    }

    /**
     * One callback per clickable view, each called from onClick on the UI thread.
     */
    public interface TitleBarListener {
        void onTitleBarLeftImgBtnClick();

        void onTitleBarRightImgBtnClick();

        void onTitleBarLeftTxtBtnClick();

        void onTitleBarRightTxtBtnClick();

        void onTitleBarTitleClick();
    }

}
