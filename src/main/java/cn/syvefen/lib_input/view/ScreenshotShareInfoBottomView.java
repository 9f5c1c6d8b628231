/*
 * Bottom info bar for a screenshot share image. It inflates its own layout with a title, content
 * text and a QR-code block, and offers a setter for each. Setup is skipped in the layout editor,
 * so the child fields stay null there and the setters can't be used.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib_input.R;

import dimen.DimenUtils;
import app.util2.ResourceUtils;

public class ScreenshotShareInfoBottomView extends ConstraintLayout {
    private TextView titleView;
    private TextView contentView;
    private LinearLayout qrCodeLayout;
    private ImageView qrCodeImage;
    /**
     * 48 dp converted to pixels, computed once when the class loads.
     */
    public static final int QR_CODE_SIZE = DimenUtils.dpToPx(48);

    public ScreenshotShareInfoBottomView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ScreenshotShareInfoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ScreenshotShareInfoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_view_im_screen_shot_share_info_bottom, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        qrCodeLayout = findViewById(R.id.ll_qr_code);
        qrCodeImage = findViewById(R.id.iv_qr_code);
    }

    /**
     * Shows or hides the whole QR block, the layout together with its image.
     */
    public void setQrCodeVisible(boolean isVisible) {
        ResourceUtils.setVisible(qrCodeLayout, isVisible);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setQrCodeImg(Bitmap bitmap) {
        // A null bitmap is ignored, so the previous image stays.
        if (bitmap != null) {
            qrCodeImage.setImageBitmap(bitmap);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
