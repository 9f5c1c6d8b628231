/*
 * Builds its whole screen in code: a black root frame, the image, a dimming overlay on top, and a
 * bottom bar with the two buttons. The picture is decoded once in onCreate and kept. Confirming
 * crops that full-resolution bitmap, not the displayed view, so the result depends only on the
 * image's size. Results are reported the way UCrop callers read them: the output uri on success,
 * or a Throwable under the error key.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The avatar crop page the album opens (through {@code UCrop.start(activity, AvatarCropActivity.class)})
 * when its config asks for the avatar crop style: the picked image with everything outside the
 * centred square dimmed, as a circle or, with the octagon option, an octagon. "确定" writes the
 * centred square of the image (the largest that fits) as a JPEG to the output uri of the request
 * and closes with RESULT_OK and that uri; a picture that cannot be read or written closes with
 * {@link UCrop#RESULT_ERROR}. "取消" closes without a result.
 */
public class AvatarCropActivity extends AppCompatActivity {

    /**
     * The key under which the Throwable of a RESULT_ERROR result is stored.
     */
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private Uri inputUri;
    private Uri outputUri;
    /**
     * The full decoded picture. It is null when the input uri is missing or cannot be decoded.
     */
    private Bitmap source;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        boolean octagon = intent.getBooleanExtra(UCrop.Options.EXTRA_OCTAGON_DIMMED_LAYER, false);
        // Decoding happens before the views are built. A null result leaves the image empty but
        // still shows the page, and "确定" then reports an error.
        source = readSource();

        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ImageView image = new ImageView(this);
        // In a square view, CENTER_CROP shows exactly the centred square that cropAndFinish
        // writes.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (source != null) {
            image.setImageBitmap(source);
        }
        FrameLayout.LayoutParams squareParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        root.addView(image, squareParams);
        // After each root layout, the image is resized to the root's shorter side. For example, a
        // 1080×2340 root gives a 1080×1080 image, centred by the gravity. The size check stops the
        // resize from repeating once it matches. Posting the change moves it out of the current
        // layout pass.
        root.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int side = Math.min(right - left, bottom - top);
            if (squareParams.width != side || squareParams.height != side) {
                squareParams.width = side;
                squareParams.height = side;
                image.post(() -> image.setLayoutParams(squareParams));
            }
        });
        // Added after the image, so it draws on top. Its cut-out uses half the root's shorter side
        // as radius, matching the square image.
        root.addView(new DimmedLayer(this, octagon), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        int pad = (int) (16 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free space and pushes "确定" to the right
        // edge.
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        TextView sure = barButton("确定");
        sure.setOnClickListener(v -> cropAndFinish());
        bar.addView(sure);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private TextView barButton(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    @Nullable
    private Bitmap readSource() {
        if (inputUri == null) {
            return null;
        }
        // The stream is closed automatically. Any exception, or a stream that decodes to nothing,
        // gives null.
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private void cropAndFinish() {
        // With no picture or no output uri there is nothing to write, so the page closes with an
        // error result.
        if (source == null || outputUri == null) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, new IllegalStateException("image or output missing")));
            finish();
            return;
        }
        // Takes the largest centred square. For example, 4000×3000 gives side 3000 at x offset 500
        // and y offset 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            // A null stream or a failed compress is turned into an exception, so both reach the
            // same error result as an I/O failure.
            if (out == null || !square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IllegalStateException("cannot write " + outputUri);
            }
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
            finish();
            return;
        }
        // Reached only after the JPEG was fully written.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    /** Dims everything but the centred square's circle (or octagon). */
    private static class DimmedLayer extends View {
        private final boolean octagon;
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        DimmedLayer(Context context, boolean octagon) {
            super(context);
            this.octagon = octagon;
            // Semi-transparent black drawn over the whole view.
            dim.setColor(0x99000000);
            // The CLEAR mode erases pixels where the shape is drawn, punching the hole in the dim.
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The software layer gives the view its own bitmap, so CLEAR erases only this view's
            // dim and not the image below.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float w = getWidth();
            float h = getHeight();
            // The radius is half the shorter side, so the shape fits the same square the image
            // fills.
            float r = Math.min(w, h) / 2f;
            float cx = w / 2f;
            float cy = h / 2f;
            canvas.drawRect(0, 0, w, h, dim);
            if (octagon) {
                Path path = new Path();
                for (int i = 0; i < 8; i++) {
                    // Vertices start at π/8 and step by π/4, placing them at 22.5°, 67.5° and so
                    // on. This gives the octagon flat top, bottom and side edges, with all
                    // vertices on the circle of radius r.
                    double angle = Math.PI / 8 + i * Math.PI / 4;
                    float x = cx + (float) (r * Math.cos(angle));
                    float y = cy + (float) (r * Math.sin(angle));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                canvas.drawPath(path, clear);
            } else {
                canvas.drawCircle(cx, cy, r, clear);
            }
        }
    }
}
