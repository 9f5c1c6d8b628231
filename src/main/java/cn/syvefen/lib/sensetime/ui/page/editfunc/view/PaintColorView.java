/*
 * Draws an image or colour as a filled circle of fixed dp radius, used as a paint-colour swatch
 * that shows a smaller dot and a border ring when selected. Each image setter turns its input into
 * a bitmap. updateShader wraps that bitmap in a clamped BitmapShader whose matrix scales and
 * centres it over the view the way centre-crop does, and onDraw paints circles with that shader
 * and the stroke paint. The ready and pendingSetup flags hold back shader setup until init() has
 * run, and onSizeChanged rebuilds the shader once the view has real dimensions.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.android.mediaedit.R;

import density.DensityUtils;

public class PaintColorView extends AppCompatImageView {
   /**
    * getScaleType always reports this and setScaleType rejects every other type, so the shader
    * matrix alone decides how the bitmap is fitted.
    */
   private static final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_CROP;
   private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
   /**
    * Area the bitmap is fitted into: the whole view, or the view inset by borderWidth on every
    * side when borderOverlay is false.
    */
   private final RectF drawRect = new RectF();
   private final RectF bounds = new RectF();
   /**
    * Reused on each rebuild; setScale resets it before the translation is added, so no earlier
    * transform carries over.
    */
   private final Matrix shaderMatrix = new Matrix();
   private final Paint bitmapPaint = new Paint();
   private final Paint borderPaint = new Paint();
   private Bitmap sourceBitmap;
   private BitmapShader bitmapShader;
   private int bitmapWidth;
   private int bitmapHeight;
   private float outerRadius;
   private float innerRadius;
   /**
    * Becomes true only at the end of init(), after the constructor's field setup; before that,
    * updateShader only records a request.
    */
   private boolean ready;
   /**
    * Records that updateShader was called before init(), so init() can replay the setup once.
    */
   private boolean pendingSetup;
   private int borderColor = -16777216;
   private int borderWidth = 0;
   private ColorFilter colorFilter;
   private boolean borderOverlay;
   /**
    * Chooses between the selected drawing (small dot plus ring) and the unselected drawing (larger
    * dot) in onDraw.
    */
   private boolean colorSelected = false;

   /**
    * This constructor reads no attributes, so borderWidth stays 0 and no ring is drawn even when
    * selected.
    */
   public PaintColorView(Context context) {
      super(context);

      this.init();
   }

   public PaintColorView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PaintColorView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // Reads the CircleImageView attributes; any missing attribute falls back to the field
      // defaults (width 0, no overlay).
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
      this.borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
      this.borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, -16777216);
      this.borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
      // The TypedArray must be recycled once its values are copied into the fields.
      a.recycle();
       System.out.println("CircleImageView -- 构造函数");
      this.init();
   }

   /**
    * Returns null for a null drawable or when the bitmap allocation runs out of memory, and
    * updateShader then builds nothing. A BitmapDrawable's own bitmap is used as is; any other
    * drawable is rendered into a new ARGB_8888 bitmap.
    */
   private Bitmap createBitmapFromDrawable(Drawable drawable) {
      if (drawable == null) {
         return null;
      } else if (drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable)drawable).getBitmap();
      } else {
         try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
               // ColorDrawable, like any drawable without an intrinsic size, gets a 2x2 bitmap,
               // which holds its colour. CLAMP tiling spreads that colour over the whole circle.
               bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
               bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds match the canvas, so the drawable fills the whole bitmap at either size.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
         } catch (OutOfMemoryError oom) {
            return null;
         }
      }
   }

   // Defers setup until init() has run; otherwise rebuilds the shader and paint geometry.
   private void updateShader() {
      if (!this.ready) {
         this.pendingSetup = true;
      } else if (this.sourceBitmap != null) {
         this.bitmapShader = new BitmapShader(this.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
         this.bitmapPaint.setAntiAlias(true);
         this.bitmapPaint.setShader(this.bitmapShader);
         this.borderPaint.setStyle(Paint.Style.STROKE);
         this.borderPaint.setAntiAlias(true);
         this.borderPaint.setColor(this.borderColor);
         this.borderPaint.setStrokeWidth((float)this.borderWidth);
         this.bitmapHeight = this.sourceBitmap.getHeight();
         this.bitmapWidth = this.sourceBitmap.getWidth();
         this.bounds.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
         // Example: a 48x48 view with a 2 px border gives outerRadius = min(46 / 2, 46 / 2) = 23.
         this.outerRadius = Math.min((this.bounds.height() - (float)this.borderWidth) / 2.0F, (this.bounds.width() - (float)this.borderWidth) / 2.0F);
         this.drawRect.set(this.bounds);
         if (!this.borderOverlay) {
            // With the same 48x48 view and a 2 px border, the inset leaves a 44x44 rect at (2, 2),
            // so innerRadius is 22. With overlay on it stays 48x48 and innerRadius is 24.
            this.drawRect.inset((float)this.borderWidth, (float)this.borderWidth);
         }

         this.innerRadius = Math.min(this.drawRect.height() / 2.0F, this.drawRect.width() / 2.0F);
         float scale;
         float dx = 0.0F;
         float dy = 0.0F;
         // Compares aspect ratios by cross-multiplying. A bitmap relatively wider than drawRect is
         // scaled to its height and shifted left by half the overflow; otherwise it is scaled to
         // its width and shifted vertically. Example: 200x100 into 100x100 gives 20000 > 10000, so
         // scale = 1 and dx = (100 - 200) * 0.5 = -50, and the middle 100 px column shows.
         if ((float)this.bitmapWidth * this.drawRect.height() > this.drawRect.width() * (float)this.bitmapHeight) {
            scale = this.drawRect.height() / (float)this.bitmapHeight;
            dx = (this.drawRect.width() - (float)this.bitmapWidth * scale) * 0.5F;
         } else {
            scale = this.drawRect.width() / (float)this.bitmapWidth;
            dy = (this.drawRect.height() - (float)this.bitmapHeight * scale) * 0.5F;
         }
         this.shaderMatrix.setScale(scale, scale);
         // The translation comes after the scale, so the offsets are in view pixels. Adding
         // drawRect.left and top keeps the image inside the border inset.
         this.shaderMatrix.postTranslate(dx + this.drawRect.left, dy + this.drawRect.top);
         this.bitmapShader.setLocalMatrix(this.shaderMatrix);
         this.onSetupComplete();
         this.invalidate();
      }
   }

   private void onSetupComplete() {
   }

   /**
    * Runs at the end of each constructor. Any image setter called during superclass construction
    * only set pendingSetup, and that request is replayed here.
    */
   private void init() {
      super.setScaleType(defaultScaleType);
      this.ready = true;
      if (this.pendingSetup) {
         // At construction time getWidth() and getHeight() are 0, so this pass yields zero-sized
         // geometry; onSizeChanged recomputes it with real dimensions.
         this.updateShader();
         this.pendingSetup = false;
      }

   }

   public int getBorderColor() {
      return this.borderColor;
   }

   public int getBorderWidth() {
      return this.borderWidth;
   }

   public ImageView.ScaleType getScaleType() {
      return defaultScaleType;
   }

   protected void onDraw(Canvas canvas) {
      // Nothing is drawn without a drawable. super.onDraw is never called, so only these circles
      // appear, not the ImageView's own image.
      if (this.getDrawable() != null) {
         if (colorSelected) {
            // The centre uses integer division before the cast, so an odd width of 49 centres at
            // 24. When selected, a 6 dp filled dot is drawn, plus a 10 dp ring stroked at
            // borderWidth when that is non-zero; when not selected, a 12 dp filled dot is drawn.
            canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), DensityUtils.INSTANCE.dpToPx(6.0F), this.bitmapPaint);
            if (borderWidth != 0) {
               canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), DensityUtils.INSTANCE.dpToPx(10.0F), this.borderPaint);
            }
         } else {
            canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), DensityUtils.INSTANCE.dpToPx(12.0F), this.bitmapPaint);
         }

      }
   }

   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Rebuilds so that bounds, radii and the shader matrix reflect the new width and height.
      this.updateShader();
   }

   /**
    * Only false is accepted; it is ignored rather than passed to the superclass, while true
    * throws.
    */
   public void setAdjustViewBounds(boolean adjustViewBounds) {
      if (adjustViewBounds) {
         throw new IllegalArgumentException("adjustViewBounds not supported.");
      }
   }

   /**
    * Only the paint colour changes. The geometry does not depend on colour, so the shader is not
    * rebuilt.
    */
   public void setBorderColor(int borderColor) {
      if (borderColor != this.borderColor) {
         this.borderColor = borderColor;
         this.borderPaint.setColor(this.borderColor);
         this.invalidate();
      }
   }

   public void setBorderColorResource(@ColorRes int borderColorRes) {
      this.setBorderColor(this.getContext().getResources().getColor(borderColorRes));
   }

   /**
    * Overlay changes the drawRect inset and innerRadius, so the shader is rebuilt.
    */
   public void setBorderOverlay(boolean borderOverlay) {
      if (borderOverlay != this.borderOverlay) {
         this.borderOverlay = borderOverlay;
         this.updateShader();
      }
   }

   /**
    * Width feeds the inset, both radii and the stroke width, so the shader is rebuilt.
    */
   public void setBorderWidth(int borderWidth) {
      if (borderWidth != this.borderWidth) {
         this.borderWidth = borderWidth;
         this.updateShader();
      }
   }

   public void setColorFilter(ColorFilter cf) {
      // Compares by reference. The filter goes only on bitmapPaint, so the border ring keeps its
      // own colour.
      if (cf != this.colorFilter) {
         this.colorFilter = cf;
         this.bitmapPaint.setColorFilter(this.colorFilter);
         this.invalidate();
      }
   }

   public void setColorSelected(boolean selected) {
      // Only stores the flag; onDraw reads it the next time the view draws.
      colorSelected = selected;
   }

   public void setImageBitmap(Bitmap bm) {
      super.setImageBitmap(bm);
      // The caller's bitmap becomes the shader source directly, without conversion.
      this.sourceBitmap = bm;
      this.updateShader();
   }

   public void setImageDrawable(Drawable drawable) {
      super.setImageDrawable(drawable);
      this.sourceBitmap = this.createBitmapFromDrawable(drawable);
       System.out.println("setImageDrawable -- setup");
      this.updateShader();
   }

   public void setImageResource(@DrawableRes int resId) {
      super.setImageResource(resId);
      // Reads getDrawable() after super, so the drawable the resource resolved to is the one
      // converted.
      this.sourceBitmap = this.createBitmapFromDrawable(this.getDrawable());
      this.updateShader();
   }

   public void setImageURI(Uri uri) {
      super.setImageURI(uri);
      this.sourceBitmap = this.createBitmapFromDrawable(this.getDrawable());
      this.updateShader();
   }

   public void setScaleType(ImageView.ScaleType scaleType) {
      // CENTER_CROP is accepted and ignored; any other type throws, with its name in the message.
      if (scaleType != defaultScaleType) {
         throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
      }
   }

   @Override
   public void setSelected(boolean selected) {
      super.setSelected(selected);
   }
}
