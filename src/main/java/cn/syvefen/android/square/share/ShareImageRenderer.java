package cn.syvefen.android.square.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import java.util.concurrent.TimeUnit;

/**
 * Draws the thumbnails of shared user home pages: the avatar card of a web-page share and the
 * card of a WeChat mini program share (avatar, signature, moment count and days since joining).
 */
public class ShareImageRenderer {

    /** WeChat shows mini program cards at 5:4. */
    private static final int MINI_WIDTH = 500;
    private static final int MINI_HEIGHT = 400;

    /**
     * A width x height bitmap filled with bgColor, with bgBitmap (the avatar's background, may be
     * null) over it and defaultAvatar centred on top at three quarters of the size.
     */
    public Bitmap renderAvatarBitmap(LayoutInflater inflater, Drawable defaultAvatar, Bitmap bgBitmap, int bgColor,
                                     int width, int height) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(bgColor);
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        if (defaultAvatar != null) {
            int size = Math.min(w, h) * 3 / 4;
            int left = (w - size) / 2;
            int top = (h - size) / 2;
            defaultAvatar.setBounds(left, top, left + size, top + size);
            defaultAvatar.draw(canvas);
        }
        return out;
    }

    /**
     * The mini program card: white, the background bitmap across the top half, the avatar (headIcon,
     * else defaultAvatar) at the left, then the signature, the moment count and the days since
     * registerTime (milliseconds).
     */
    public Bitmap renderMiniProgramBitmap(LayoutInflater inflater, String signature, int postCount, long registerTime,
                                          Bitmap headIcon, Drawable defaultAvatar, Bitmap bgBitmap) {
        Bitmap out = Bitmap.createBitmap(MINI_WIDTH, MINI_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, MINI_WIDTH, MINI_HEIGHT / 2), bitmapPaint);
        }
        int avatarSize = 120;
        int avatarLeft = 32;
        int avatarTop = MINI_HEIGHT / 2 - avatarSize / 2;
        Rect avatarRect = new Rect(avatarLeft, avatarTop, avatarLeft + avatarSize, avatarTop + avatarSize);
        if (headIcon != null && !headIcon.isRecycled()) {
            canvas.drawBitmap(headIcon, null, avatarRect, bitmapPaint);
        } else if (defaultAvatar != null) {
            defaultAvatar.setBounds(avatarRect);
            defaultAvatar.draw(canvas);
        }

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.parseColor("#282828"));
        text.setTextSize(30f);
        float x = avatarLeft;
        float y = avatarTop + avatarSize + 48;
        if (signature != null && !signature.isEmpty()) {
            int count = text.breakText(signature, true, MINI_WIDTH - 2 * avatarLeft, null);
            canvas.drawText(count < signature.length() ? signature.substring(0, Math.max(0, count - 1)) + "…" : signature,
                    x, y, text);
            y += 44;
        }
        text.setColor(Color.parseColor("#888888"));
        text.setTextSize(24f);
        String stats = postCount + " 条瞬间";
        if (registerTime > 0) {
            long days = TimeUnit.MILLISECONDS.toDays(Math.max(0, System.currentTimeMillis() - registerTime)) + 1;
            stats += " · 来到这里 " + days + " 天";
        }
        canvas.drawText(stats, x, y, text);

        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f);
        frame.setColor(Color.WHITE);
        canvas.drawOval(new RectF(avatarRect), frame);
        return out;
    }
}
