package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.File;

/**
 * The text box of the text tool: behind each line of text it draws a rounded box in the paragraph
 * background colour (none when the colour is 0 or transparent). With a title style chosen, the
 * style's picture (the image in its unpacked folder) is shown in the given image view in place of
 * the plain look; an empty folder path goes back to plain text.
 */
public class ParagraphBgEditText extends AppCompatEditText {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int paragraphBgColor;
    private String titleStylePath = "";

    public ParagraphBgEditText(Context context) {
        super(context);
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParagraphBgColor(int color) {
        paragraphBgColor = color;
        bgPaint.setColor(color);
        invalidate();
    }

    public void setTitleStyle(ImageView styleImage, String folderPath) {
        titleStylePath = folderPath == null ? "" : folderPath;
        if (styleImage == null) {
            return;
        }
        Bitmap picture = TextUtils.isEmpty(titleStylePath) ? null : firstImage(new File(titleStylePath));
        if (picture == null) {
            styleImage.setImageDrawable(null);
            styleImage.setVisibility(View.GONE);
        } else {
            styleImage.setImageBitmap(picture);
            styleImage.setVisibility(View.VISIBLE);
        }
    }

    private static Bitmap firstImage(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".webp"))) {
                return BitmapFactory.decodeFile(f.getPath());
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null && paragraphBgColor != 0 && Color.alpha(paragraphBgColor) != 0 && length() > 0) {
            float radius = getTextSize() / 4f;
            float pad = getTextSize() / 4f;
            int left = getCompoundPaddingLeft();
            int top = getExtendedPaddingTop();
            for (int i = 0; i < layout.getLineCount(); i++) {
                float l = layout.getLineLeft(i);
                float r = layout.getLineRight(i);
                if (r - l <= 0) {
                    continue;
                }
                lineRect.set(left + l - pad, top + layout.getLineTop(i), left + r + pad, top + layout.getLineBottom(i));
                canvas.drawRoundRect(lineRect, radius, radius, bgPaint);
            }
        }
        super.onDraw(canvas);
    }
}
