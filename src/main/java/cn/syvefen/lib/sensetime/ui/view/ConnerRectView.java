/*
 * A TextView with a rounded background from ShapeBackgrounds that has normal and pressed colours.
 * onDraw strokes a rounded border and then lets the TextView draw its text on top. All six style
 * values come from the BorderTextView attributes. The pressed and stroke colours default to the
 * content colour, which defaults to transparent, so a view with no attributes shows no background
 * or border. The setters change colours by resource id or the border width.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.lib.sensetime.R;

import avatar.ShapeBackgrounds;

@SuppressLint("AppCompatCustomView")
public class ConnerRectView extends TextView {
  private int contentColor;
  private int pressedColor;
  private int strokeWidth;
  private int strokeColor;
  private int cornerRadius;
  /**
   * When true, applyStyle copies the current text colour into strokeColor, once, at construction;
   * later text colour changes do not reach the border.
   */
  private boolean followTextColor;

  private Paint strokePaint = new Paint();

  public ConnerRectView(Context context) {
    this(context, null);
  }

  public ConnerRectView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ConnerRectView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
    contentColor = array.getColor(R.styleable.BorderTextView_contentBackColor, Color.TRANSPARENT);
    pressedColor = array.getColor(R.styleable.BorderTextView_contentPressedColor, contentColor);
    strokeWidth = array.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, 0);
    strokeColor = array.getColor(R.styleable.BorderTextView_strokeColor, contentColor);
    cornerRadius = array.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, 0);
    followTextColor = array.getBoolean(R.styleable.BorderTextView_followTextColor, false);
    array.recycle();

    applyStyle();
  }

  private void applyStyle() {
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeWidth(strokeWidth);
    if (followTextColor && strokeColor != getCurrentTextColor()) {
      strokeColor = getCurrentTextColor();
    }
    // The pressed colour is used only for this background's pressed state; the border colour does
    // not change on press.
    setBackground(ShapeBackgrounds.createPressedBackground(contentColor, pressedColor, cornerRadius));
  }

  private RectF contentRect = new RectF();
  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    strokePaint.setColor(strokeColor);
    // The rectangle is inset by half the stroke width because a stroke is centred on its path; a
    // width of 4 gives edges from 2 to size − 2, keeping the whole border inside the view.
    contentRect.left = contentRect.top = 0.5f * strokeWidth;
    contentRect.right = getMeasuredWidth() - 0.5f * strokeWidth;
    contentRect.bottom = getMeasuredHeight() - 0.5f * strokeWidth;
    canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, strokePaint);
    super.onDraw(canvas);
  }

  /**
   * 防止资源找不到crash
   */
  public void setContentColorResource(int resPid) {
    // ContextCompat.getColor throws Resources.NotFoundException for an unknown id, and the catch
    // keeps the previous background. On success the same colour is used for both states, so the
    // pressed colour from attributes no longer applies.
    try {
      int color = ContextCompat.getColor(getContext(), resPid);
      contentColor = color;
      setBackground(ShapeBackgrounds.createPressedBackground(color, color, cornerRadius));
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * 防止资源找不到crash
   */
  public void setStrokeColor(int resPid) {
    try {
      // Takes a colour resource id, not a colour value; an unknown id leaves the old border
      // colour.
      strokeColor = ContextCompat.getColor(getContext(), resPid);
      invalidate();
    } catch (Exception e) {
      e.toString();
    }
  }

  public void setStrokeWidth(int width) {
    try {
      // Both the field and the paint are updated; the inset rectangle picks up the new width on
      // the next onDraw.
      strokeWidth = width;
      strokePaint.setStrokeWidth(strokeWidth);
      invalidate();
    } catch (Exception e) {
      e.toString();
    }
  }
}
