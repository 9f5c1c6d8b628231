/*
 * Lets the user draw on a square card and turns the result into an image. done snapshots the view
 * to a PNG in the cache directory and uploads it. It then either hands the url to the waiting H5
 * page, when callKey is set, or saves it as a graffiti expression and posts a refresh event. The
 * uploading flag is shared by done and its callbacks, so a second tap cannot start another upload
 * while one is running. The flag is cleared only on the failure paths, since success closes the
 * page.
 */
package cn.syvefen.android.square.publish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import app.eventbus.EventBusHelper;
import app.util2.ToastUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_entity.publish.FraffitiInfo;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.mediaedit.views.PaintView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.TuyaExpressionHelper;
import cn.syvefen.android.square.publish.bean.RefreshTuyaEvent;

/**
 * The graffiti (tuya) page (route /tool/tuyaActivity): draw on a blank card with the edit pages'
 * PaintView in a few colours, undo or clear. "完成" uploads the drawing; from an H5 page
 * ("callKey", "fraffiti" with its title and button text) the url goes back to that page, else
 * ("source": publish board, chat, emoji board) it is added to the user's graffiti expressions
 * and the emoji boards are told to refresh them.
 */
public class TuyaActivity extends AppCompatActivity {

    /**
     * Side in pixels of the blank card the drawing starts on. The saved image takes the view's
     * laid-out size instead.
     */
    private static final int SIZE = 480;

    private PaintView pvTuya;
    /**
     * 0 means no H5 page is waiting; any other value is passed back with the url.
     */
    private int callKey;
    private boolean uploading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_sq_act_tuya);
        callKey = getIntent().getIntExtra("callKey", 0);
        Serializable given = getIntent().getSerializableExtra("fraffiti");
        FraffitiInfo info = given instanceof FraffitiInfo ? (FraffitiInfo) given : null;
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvDone = findViewById(R.id.tvDone);
        if (info != null && !TextUtils.isEmpty(info.title)) {
            tvTitle.setText(info.title);
        }
        if (info != null && !TextUtils.isEmpty(info.buttonText)) {
            tvDone.setText(info.buttonText);
        }

        pvTuya = findViewById(R.id.pvTuya);
        Bitmap card = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // An unparsable colour string falls back to white through parseColor rather than throwing.
        card.eraseColor(info != null && !TextUtils.isEmpty(info.backgroundColor) ? parseColor(info.backgroundColor) : Color.WHITE);
        pvTuya.setBitmap(card, 0);
        pvTuya.setPaintType(0);
        pvTuya.setColor(Color.BLACK);
        // Touches go straight to the PaintView, and its return value tells Android whether the
        // event was consumed.
        pvTuya.setOnTouchListener((v, event) -> pvTuya.handleMotionEvent(event));
        findViewById(R.id.tvBlack).setOnClickListener(v -> pvTuya.setColor(Color.BLACK));
        findViewById(R.id.tvRed).setOnClickListener(v -> pvTuya.setColor(Color.RED));
        findViewById(R.id.tvBlue).setOnClickListener(v -> pvTuya.setColor(Color.BLUE));
        findViewById(R.id.tvUndo).setOnClickListener(v -> pvTuya.undo());
        findViewById(R.id.tvClear).setOnClickListener(v -> pvTuya.clear());
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        tvDone.setOnClickListener(v -> done());
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    private void done() {
        if (uploading) {
            return;
        }
        // When getPathSize is 0, the card is refused with a toast before any file is written.
        if (pvTuya.getPathSize() == 0) {
            ToastUtils.showText(getString(R.string.c_sq_tuya_empty));
            return;
        }
        // Each side is clamped to at least 1 because createBitmap throws for a zero side, which a
        // view not yet laid out reports.
        int width = Math.max(pvTuya.getWidth(), 1);
        int height = Math.max(pvTuya.getHeight(), 1);
        Bitmap drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Renders the view at its laid-out size, so the image matches what is on screen rather
        // than the 480-pixel card.
        pvTuya.draw(new Canvas(drawing));
        File file = new File(getCacheDir(), "tuya_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            drawing.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.showText(getString(R.string.c_sq_tuya_failed));
            return;
        }
        // The flag is set only once the file exists, so a write failure leaves done free for
        // another try.
        uploading = true;
        QiNiuHelper.uploadImage(file.getAbsolutePath(), (success, url, msg) -> {
            if (!success) {
                uploading = false;
                ToastUtils.showText(msg);
                return;
            }
            if (callKey != 0) {
                IWebService web = SoulRouter.instance().service(IWebService.class);
                if (web != null) {
                    web.callbackTuyaH5(callKey, url);
                }
                finish();
                return;
            }
            // The saved image's width and height go along with the url: a view laid out at 900 by
            // 900 is stored as 900 by 900, not 480.
            TuyaExpressionHelper.addTuyaExpression(url, width, height, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    // The emoji boards are told to reload their graffiti expressions before the
                    // page closes.
                    EventBusHelper.post(new RefreshTuyaEvent(false));
                    ToastUtils.showText(getString(R.string.c_sq_tuya_saved));
                    finish();
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    // Clearing the flag lets the user tap done again, which writes a new file and
                    // uploads it again.
                    uploading = false;
                }
            });
        });
    }
}
