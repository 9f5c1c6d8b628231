package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.callback.DragTouchListener;
import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.StickerItem;

/**
 * The sticker layer of the edit canvas (OperateView): every sticker (picture, gif or rendered
 * text) is a view placed at the sticker's corner (left/top), turned and scaled as the sticker
 * says. A finger drags it, two fingers pinch and turn it; the sticker keeps the new placement.
 * The operate listener hears of a sticker being touched, dragged (with the finger's screen
 * position, for the delete zone), released, and tapped (a release within 200 ms without moving).
 * At most five gifs may be on the canvas.
 */
public class TextPosterViewNew extends FrameLayout {
    private static final int MAX_GIFS = 5;
    private static final long TAP_MS = 200;

    private final List<StickerItem> stickers = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private OperateListener operateListener;
    private boolean editEnabled = true;

    public TextPosterViewNew(Context context) {
        super(context);
    }

    public TextPosterViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOperateListener(OperateListener listener) {
        this.operateListener = listener;
    }

    public void setEditEnabled(boolean enabled) {
        this.editEnabled = enabled;
    }

    public void addStickerItem(StickerItem item) {
        if (item == null) {
            return;
        }
        ImageView view = new ImageView(getContext());
        if (item.getGifDrawable() != null) {
            view.setImageDrawable(item.getGifDrawable());
            item.getGifDrawable().start();
        } else {
            view.setImageBitmap(item.getBitmap());
        }
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(item);
        LayoutParams lp = new LayoutParams(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()));
        view.setTranslationX(item.left);
        view.setTranslationY(item.top);
        view.setRotation(item.rotation);
        view.setScaleY(item.yFlip ? -1f : 1f);
        view.setOnTouchListener(new DragTouchListener(item.rotation, this, new StickerDrag(item)));
        stickers.add(item);
        views.add(view);
        addView(view, lp);
    }

    public void removeStickerItem(StickerItem item) {
        int i = stickers.indexOf(item);
        if (i >= 0) {
            stickers.remove(i);
            removeView(views.remove(i));
        }
    }

    public void clear() {
        stickers.clear();
        views.clear();
        removeAllViews();
    }

    public boolean hasStickerItems() {
        return !stickers.isEmpty();
    }

    /** Picture and gif stickers (not texts); the live list is not handed out. */
    public List<StickerItem> getImageObjects() {
        List<StickerItem> list = new ArrayList<>();
        for (StickerItem s : stickers) {
            if (!s.isText()) {
                list.add(s);
            }
        }
        return list;
    }

    /** Every sticker, texts included, in the order they were added. */
    public List<StickerItem> getAllStickersAndText() {
        return new ArrayList<>(stickers);
    }

    public int getAllEmojiSize() {
        return stickers.size();
    }

    /** The number of picture and gif stickers. */
    public int getEmojiSize() {
        return getImageObjects().size();
    }

    /** The number of text stickers. */
    public int getTextSize() {
        return stickers.size() - getEmojiSize();
    }

    public boolean canAddGif() {
        int gifs = 0;
        for (StickerItem s : stickers) {
            if (s.isGif()) {
                gifs++;
            }
        }
        return gifs < MAX_GIFS;
    }

    /**
     * A touch went down on the canvas (coordinates of the operate view, unzoomed): true when it
     * falls on a sticker, which then takes the gesture itself.
     */
    public boolean handleDownEvent(MotionEvent event, OperateView operateView) {
        if (!editEnabled) {
            return false;
        }
        float x = event.getX() - (operateView.getWidth() - getWidth()) / 2f;
        float y = event.getY() - (operateView.getHeight() - getHeight()) / 2f;
        RectF r = new RectF();
        for (View v : views) {
            r.set(v.getLeft() + v.getTranslationX(), v.getTop() + v.getTranslationY(),
                    v.getRight() + v.getTranslationX(), v.getBottom() + v.getTranslationY());
            if (r.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    private class StickerDrag implements DragTouchListener.DragListener {
        private final StickerItem item;
        private long downTime;
        private boolean moved;

        StickerDrag(StickerItem item) {
            this.item = item;
        }

        @Override
        public void zooming(float scale) {
            item.setScale(scale);
        }

        @Override
        public void dragging(View view, MotionEvent event, int offsetX, int offsetY, int rawX, int rawY) {
            moved = true;
            item.left = view.getTranslationX();
            item.top = view.getTranslationY();
            item.offsetX -= offsetX;
            item.offsetY -= offsetY;
            if (operateListener != null) {
                operateListener.isImageObjectMoved(true, rawX, rawY, item, view);
            }
        }

        @Override
        public void actionDown(View view, MotionEvent event) {
            downTime = System.currentTimeMillis();
            moved = false;
            bringChildToFront(view);
            if (operateListener != null) {
                operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(), item);
            }
        }

        @Override
        public void actionUp(View view, MotionEvent event, float rotationInDegrees) {
            item.rotation = rotationInDegrees;
            if (operateListener == null) {
                return;
            }
            operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), item);
            if (!moved && System.currentTimeMillis() - downTime < TAP_MS) {
                operateListener.onClick(item);
            }
        }
    }
}
