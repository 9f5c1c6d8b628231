/*
 * Hosts poster stickers in two ways: GIF stickers and mirrored bitmap stickers become child
 * ImageViews that drag through DragTouchListener callbacks, while the remaining bitmap and text
 * items each get a TextSticker renderer in rendererMap, painted in onDraw and moved in
 * onTouchEvent. addStickerToList is the entry point; it appends to stickers and lets addSticker
 * pick the path from the item's GifDrawable and mirrored flag. currentRenderer, lastRenderer and
 * touchMode carry selection and gesture state from ACTION_DOWN to up or cancel. Moves, touches,
 * clicks, deletes and edit requests all go out through the NewOperateListener given to
 * setOperateListener.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.callback.DragTouchListener;
import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.sticker.StickerItem;

import geometry.GeometryUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.CollectionUtils2;

import media.edit.utils.ScreenUtils;

import density.DensityUtils;

/**
 * Desc: 渲染海报贴纸
 */
public class NewTextPosterView extends RelativeLayout {
    /**
     * Static, so it is shared by every instance of this view. The first call to addGifSticker or
     * addBitmapSticker clears it, and only that one sticker gets the layout with the hint label;
     * clearAll does not set it back.
     */
    public static boolean firstGifTip = true;

    /**
     * 贴纸边长上下限
     */
    public static final int MAX_SIZE = (int) ScreenUtils.dpiScaledPx(200);
    /**
     * In the sizing blocks MAX_SIZE caps the longer side and MIN_SIZE raises the shorter side, and
     * each sticker takes at most one of the two steps.
     */
    public static final int MIN_SIZE = (int) ScreenUtils.dpiScaledPx(57);

    /**
     * Holds every item passed to addStickerToList, in order. getAllStickersAndText and
     * getImageObjects return this list itself, so callers that change it change this view's state.
     */
    private List<StickerItem> stickers = new ArrayList<>();
    // 当前活动的文字渲染器
    private TextSticker currentRenderer;
    // 触摸交互状态控制
    private static int MODE_NONE = 0; // 除delete外的所有事件结束后，恢复为none
    /**
     * Set when a down lands inside a renderer's rotated box; MOVE events then shift that renderer.
     */
    private static int MODE_MOVE = 1;
    private static int MODE_DELETE = 2; // 点击x删除文字不用up恢复为none
    /**
     * Set when a down hits a rotate handle; on MOVE, drawMode 2 renderers resize their box and
     * drawMode 1 renderers rotate and scale.
     */
    private static int MODE_SCALE = 3;
    /**
     * Set when a down hits a text renderer's edit handle. The edit callback fires on the down
     * itself, and the up skips its own edit check.
     */
    private static int MODE_EDIT = 4;
    /**
     * Becomes true on the first MOVE with a non-zero delta while a drawMode 1 renderer is dragged,
     * and is cleared on up or cancel; only an up with it false may open the editor.
     */
    private boolean hasMoved = false;

    /**
     * Renderer-based items queued by addSticker; removePendingStickers drops them from stickers
     * and rendererMap, and clearPending forgets them. Because it is copy-on-write, the removal
     * loop may remove from it while it iterates.
     */
    private CopyOnWriteArrayList<StickerItem> pendingRemoval = new CopyOnWriteArrayList<>();
    /**
     * Insertion-ordered, so onDraw paints renderers in attach order, later ones on top, and the
     * ACTION_DOWN hit test visits them in that same order.
     */
    private LinkedHashMap<StickerItem, TextSticker> rendererMap = new LinkedHashMap<>();


    // 当前触摸模式
    private int touchMode = MODE_NONE;

    // 保存最后触摸位置
    private float lastX = 0, lastY = 0;
    /**
     * Previous touch point for drawMode 2 renderers, moved forward after every MOVE so move and
     * resizeBox get per-event deltas; lastX and lastY do the same for drawMode 1.
     */
    private float downX;
    private float downY;

    // 重用Point对象减少GC
    private Point tempPoint = new Point(0, 0);

    /**
     * Receives every outgoing event. Most calls in this class use it directly, so it is set before
     * stickers are added or touched.
     */
    private NewOperateListener operateListener;
    /**
     * Subtracted from the vertical center when a flipped item is attached. Example: a measured
     * height of 1600 and a value of 100 give a starting offsetY of 700.
     */
    private int navigationHeight;
    // 分割线视图
    private View dividerHorizontal;
    /**
     * Both dividers are created hidden in initDividers, toggled by setStickerDividerVisibleOrGone,
     * and added back by clearAll after it removes all children.
     */
    private View dividerVertical;

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and every
     * renderer-based sticker is painted there.
     */
    public NewTextPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initDividers(context);
    }

    /**
     * Same setup as the XML constructor, so onDraw runs and the hidden dividers exist for
     * code-created instances too.
     */
    public NewTextPosterView(Context context) {
        super(context);
        setWillNotDraw(false);
        initDividers(context);
    }


    /**
     * Shows a GIF sticker as an ImageView centered in this view. It is sized from the sticker's
     * own width and height, that size is written back as the custom size, and drag callbacks
     * report moves, touches and clicks to operateListener. While firstGifTip is set, the call goes
     * to addGifStickerWithTip instead.
     */
    private void addGifSticker(StickerItem sticker) {
        if (firstGifTip) {
            firstGifTip = false;
            addGifStickerWithTip(sticker);
            return;
        }
        ImageView iv_content = new ImageView(getContext());
        GifDrawable gifDrawable = sticker.getGifDrawable();
        iv_content.setImageDrawable(gifDrawable);
        int width = sticker.getWidth();
        int height = sticker.getHeight();
        // Keeps the aspect ratio with integer math. For example, with MAX_SIZE at 600 and MIN_SIZE
        // at 171, 900x300 becomes 600x200 and 400x100 becomes 684x171. The enlarge step divides by
        // the shorter side, so both sides must be non-zero.
        if (width >= height) {
            if (width > MAX_SIZE) {
                height = height * MAX_SIZE / width;
                width = MAX_SIZE;
            } else if (height < MIN_SIZE) {
                width = width * MIN_SIZE / height;
                height = MIN_SIZE;
            }
        } else {
            if (height > MAX_SIZE) {
                width = width * MAX_SIZE / height;
                height = MAX_SIZE;
            } else if (width < MIN_SIZE) {
                height = height * MIN_SIZE / width;
                width = MIN_SIZE;
            }
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The displayed size replaces the sticker's custom size, so later readers see what is on
        // screen rather than the source size.
        sticker.setCustomWidth(width);
        sticker.setCustomHeight(height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The listener gets the sticker's baseWidth and a null second argument. The anonymous
        // DragListener keeps its own start point and down time for each gesture on this view.
        iv_content.setOnTouchListener(new DragTouchListener(sticker.baseWidth, null, new DragTouchListener.DragListener() {
            float startX, startY;
            private long downTime;

            // Zoom callbacks change nothing for GIF stickers.
            @Override
            public void zooming(float scale) {
            }

            // The view passed in is either the bare ImageView, tagged with its sticker, or a tip
            // wrapper LinearLayout, whose child at index 1 is the tagged image because the label
            // sits at index 0.
            @Override
            public void dragging(View view, MotionEvent event, int offsetX, int offsetY, int rawX, int rawY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) (((LinearLayout) view).getChildAt(1).getTag()), view);
                }
            }

            // Runs 100 ms after the down. actionUp zeroes downTime, so a tap released inside that
            // window never reports a touch start, while a longer press does.
            private void notifyTouched(MotionEvent event, StickerItem stickerItem) {
                if (downTime != 0 && operateListener != null) {
                    operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(),
                            stickerItem);
                }
            }

            @Override
            public void actionDown(View view, MotionEvent event) {
                if (iv_content == null || iv_content.getContext() == null) {
                    return;
                }
                downTime = System.currentTimeMillis();
                startX = event.getRawX();
                startY = event.getRawY();
                // The platform may reuse the incoming event after dispatch, so the delayed task
                // works on a copy and recycles it once it has run.
                MotionEvent downEvent = MotionEvent.obtain(event);
                iv_content.postDelayed(() -> {
                    notifyTouched(downEvent, sticker);
                    downEvent.recycle();
                }, 100);
            }

            // On release, updates every listed sticker whose type equals the touched one, not only
            // the touched item. Each gets the view's measured size and the final rotation as
            // baseWidth, normalized so -30 is stored as 330 and 0 as 360.
            @Override
            public void actionUp(View view, MotionEvent event, float rotationInDegrees) {
                StickerItem tag;
                tag = (StickerItem) view.getTag();
                if (view instanceof LinearLayout) {
                    tag = (StickerItem) (((LinearLayout) view).getChildAt(1).getTag());
                }
                for (StickerItem sticker : stickers) {
                    if (sticker.getType() == tag.getType()) {
                        sticker.setCustomHeight(view.getMeasuredHeight());
                        sticker.setCustomWidth(view.getMeasuredWidth());
                        sticker.setBaseWidth(rotationInDegrees > 0 ? rotationInDegrees : (rotationInDegrees + 360));
                        // Shifts the position by the drag distance with the opposite sign.
                        // Example: pressing at raw x 100 and releasing at 160 lowers posX by 60.
                        sticker.setPosX(sticker.getPosX() - event.getRawX() + startX);
                        sticker.setPosY(sticker.getPosY() - event.getRawY() + startY);
                    }
                }
                // A single-pointer release within 100 ms of the down counts as a click. The
                // touched sticker's selectable flag is toggled, and the image's Y rotation follows
                // it at 180 or 0, but only if the list holds a sticker of the same type. onClick
                // then fires; any other release reports the touch as ended.
                if (System.currentTimeMillis() - downTime < 100
                        && event.getPointerCount() == 1) {
                    for (StickerItem sticker : stickers) {
                        if (sticker.getType() == tag.getType()) {
                            if (tag.selectable) {
                                tag.setSelectable(false);
                                iv_content.setRotationY(0);
                            } else {
                                tag.setSelectable(true);
                                iv_content.setRotationY(180);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    // The end-of-touch report names the sticker this listener was built for, the
                    // method parameter, whereas onClick gets the tag read back from the view.
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(),
                            sticker);
                }
                downTime = 0;
            }
        }));
        // dragging and actionUp read this tag to find the sticker again.
        iv_content.setTag(sticker);
        addView(iv_content, layoutParams);
        gifDrawable.start();
    }

    /**
     * Same sizing and drag handling as addGifSticker, but the image sits below a hint label inside
     * a vertical LinearLayout that is MAX_SIZE wide and centered in this view. The label hides on
     * the first down or after 3000 ms, whichever comes first.
     */
    private void addGifStickerWithTip(StickerItem sticker) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(14);

        TextView tv_gifTipLabel = new TextView(getContext());
        tv_gifTipLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_gifTipLabel.setTextColor(0xFFFFFFFF);
        tv_gifTipLabel.setText("轻触翻转贴纸");
        tv_gifTipLabel.setGravity(17);
        tv_gifTipLabel.setShadowLayer(3, 0, 0, 0xFF000000);

        ImageView iv_content = new ImageView(getContext());
        GifDrawable gifDrawable = sticker.getGifDrawable();
        iv_content.setImageDrawable(gifDrawable);
        int width = sticker.getWidth();
        int height = sticker.getHeight();
        if (width >= height) {
            if (width > MAX_SIZE) {
                height = height * MAX_SIZE / width;
                width = MAX_SIZE;
            } else if (height < MIN_SIZE) {
                width = width * MIN_SIZE / height;
                height = MIN_SIZE;
            }
        } else {
            if (height > MAX_SIZE) {
                width = width * MAX_SIZE / height;
                height = MAX_SIZE;
            } else if (width < MIN_SIZE) {
                height = height * MIN_SIZE / width;
                width = MIN_SIZE;
            }
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        sticker.setCustomWidth(width);
        sticker.setCustomHeight(height);
        // Centers the image by hand inside the MAX_SIZE-wide column. Example: a 600 column and a
        // 400 wide image give a left margin of 100.
        layoutParams.leftMargin = (MAX_SIZE - width) / 2;
        // The threshold is a pixel area of 62500. A 200x300 image (60000) gets the 20-unit gap
        // under the label, and a 300x300 image sits flush.
        if (height * width > 250 * 250) {
            layoutParams.topMargin = (int) ScreenUtils.dpiScaledPx(0);
        } else {
            layoutParams.topMargin = (int) ScreenUtils.dpiScaledPx(20);
        }
        // The listener is on the wrapper, so the callbacks receive the LinearLayout and find the
        // sticker through its child at index 1.
        linearLayout.setOnTouchListener(new DragTouchListener(sticker.baseWidth, null, new DragTouchListener.DragListener() {
            float startX, startY;
            private long downTime;

            @Override
            public void zooming(float scale) {
            }

            @Override
            public void dragging(View view, MotionEvent event, int offsetX, int offsetY, int rawX, int rawY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) (((LinearLayout) view).getChildAt(1).getTag()), view);
                }
            }

            private void notifyTouched(MotionEvent event, StickerItem stickerItem) {
                if (downTime != 0 && operateListener != null) {
                    operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(),
                            stickerItem);
                }
            }

            @Override
            public void actionDown(View view, MotionEvent event) {
                if (tv_gifTipLabel == null || tv_gifTipLabel.getContext() == null) {
                    return;
                }
                // Any down hides the hint at once, ahead of the 3000 ms timer.
                tv_gifTipLabel.setVisibility(INVISIBLE);
                downTime = System.currentTimeMillis();
                startX = event.getRawX();
                startY = event.getRawY();
                MotionEvent downEvent = MotionEvent.obtain(event);
                tv_gifTipLabel.postDelayed(() -> {
                    notifyTouched(downEvent, sticker);
                    downEvent.recycle();
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float rotationInDegrees) {
                StickerItem tag;
                tag = (StickerItem) view.getTag();
                if (view instanceof LinearLayout) {
                    tag = (StickerItem) (((LinearLayout) view).getChildAt(1).getTag());
                }
                for (StickerItem sticker : stickers) {
                    if (sticker.getType() == tag.getType()) {
                        sticker.setCustomHeight(view.getMeasuredHeight());
                        sticker.setCustomWidth(view.getMeasuredWidth());
                        sticker.setBaseWidth(rotationInDegrees > 0 ? rotationInDegrees : (rotationInDegrees + 360));
                        sticker.setPosX(sticker.getPosX() - event.getRawX() + startX);
                        sticker.setPosY(sticker.getPosY() - event.getRawY() + startY);
                    }
                }
                if (System.currentTimeMillis() - downTime < 100
                        && event.getPointerCount() == 1) {
                    for (StickerItem sticker : stickers) {
                        if (sticker.getType() == tag.getType()) {
                            if (tag.selectable) {
                                tag.setSelectable(false);
                                // iv_content is the inner image here, so a click flips only the
                                // image and leaves the label as it is.
                                iv_content.setRotationY(0);
                            } else {
                                tag.setSelectable(true);
                                iv_content.setRotationY(180);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(),
                            sticker);
                }
                downTime = 0;
            }
        }));
        // The label is inserted at index 0 before the image is added, which puts the image at
        // index 1, the position every callback reads the tag from.
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(MAX_SIZE,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(linearLayout, relLayoutParams);
        linearLayout.addView(tv_gifTipLabel, 0, new RelativeLayout.LayoutParams(MAX_SIZE,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(iv_content, layoutParams);
        iv_content.setTag(sticker);
        tv_gifTipLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        gifDrawable.start();
        // INVISIBLE keeps the label's space, so the image does not jump up when the hint goes.
        iv_content.postDelayed(() -> hideView(tv_gifTipLabel), 3000);
    }

    /**
     * Bitmap counterpart of addGifStickerWithTip. The wrapper and label are as wide as the final
     * image rather than MAX_SIZE, there is no manual left margin, and positions are tracked
     * through centerPoint instead of the raw touch point.
     */
    private void addBitmapStickerWithTip(StickerItem sticker) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(14);

        TextView tv_gifTipLabel = new TextView(getContext());
        tv_gifTipLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_gifTipLabel.setTextColor(0xFFFFFFFF);
        tv_gifTipLabel.setText("轻触翻转贴纸");
        tv_gifTipLabel.setShadowLayer(3, 0, 0, 0xFF000000);

        ImageView iv_content = new ImageView(getContext());
        iv_content.setImageBitmap(sticker.getBitmap());
        int width = sticker.getWidth();
        int height = sticker.getHeight();
        if (width >= height) {
            if (width > MAX_SIZE) {
                height = height * MAX_SIZE / width;
                width = MAX_SIZE;
            } else if (height < MIN_SIZE) {
                width = width * MIN_SIZE / height;
                height = MIN_SIZE;
            }
        } else {
            if (height > MAX_SIZE) {
                width = width * MAX_SIZE / height;
                height = MAX_SIZE;
            } else if (width < MIN_SIZE) {
                height = height * MIN_SIZE / width;
                width = MIN_SIZE;
            }
        }
        // For mirrored stickers that carry a template size, that size replaces the clamped one
        // outright, so MAX_SIZE and MIN_SIZE no longer apply.
        if (sticker.mirrored && sticker.templateProperty != null && sticker.templateProperty.size != null) {
            width = (int) sticker.templateProperty.size.w.value;
            height = (int) sticker.templateProperty.size.h.value;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        sticker.setCustomWidth(width);
        sticker.setCustomHeight(height);
        if (height * width > 250 * 250) {
            layoutParams.topMargin = (int) ScreenUtils.dpiScaledPx(0);
        } else {
            layoutParams.topMargin = (int) ScreenUtils.dpiScaledPx(20);
        }
        linearLayout.setOnTouchListener(new DragTouchListener(sticker.baseWidth, null, new DragTouchListener.DragListener() {
            float startX, startY;
            private long downTime;

            @Override
            public void zooming(float scale) {
            }

            @Override
            public void dragging(View view, MotionEvent event, int offsetX, int offsetY, int rawX, int rawY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) (((LinearLayout) view).getChildAt(1).getTag()), view);
                }
            }

            // Adds half the view's measured size to the raw touch point. The same offset is added
            // at the down and at the up, so in actionUp it cancels and the position shift equals
            // the raw drag distance, as long as the measured size has not changed.
            private float[] centerPoint(View view, MotionEvent event) {
                return new float[]{event.getRawX() + (view.getMeasuredWidth() / 2),
                        event.getRawY() + (view.getMeasuredHeight() / 2)};
            }

            private void notifyTouched(MotionEvent event, StickerItem stickerItem) {
                if (downTime != 0 && operateListener != null) {
                    operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(),
                            stickerItem);
                }
            }

            @Override
            public void actionDown(View view, MotionEvent event) {
                if (tv_gifTipLabel == null || tv_gifTipLabel.getContext() == null) {
                    return;
                }
                tv_gifTipLabel.setVisibility(INVISIBLE);
                downTime = System.currentTimeMillis();
                float[] point = centerPoint(view, event);
                startX = point[0];
                startY = point[1];
                MotionEvent downEvent = MotionEvent.obtain(event);
                tv_gifTipLabel.postDelayed(() -> {
                    notifyTouched(downEvent, sticker);
                    downEvent.recycle();
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float rotationInDegrees) {
                StickerItem tag;
                tag = (StickerItem) view.getTag();
                if (view instanceof LinearLayout) {
                    tag = (StickerItem) (((LinearLayout) view).getChildAt(1).getTag());
                }
                for (StickerItem sticker : stickers) {
                    if (sticker.getType() == tag.getType()) {
                        sticker.setCustomHeight(view.getMeasuredHeight());
                        sticker.setCustomWidth(view.getMeasuredWidth());
                        sticker.setBaseWidth(rotationInDegrees > 0 ? rotationInDegrees : (rotationInDegrees + 360));
                        float[] point = centerPoint(view, event);
                        sticker.setPosX(sticker.getPosX() - point[0] + startX);
                        sticker.setPosY(sticker.getPosY() - point[1] + startY);
                    }
                }
                if (System.currentTimeMillis() - downTime < 100
                        && event.getPointerCount() == 1) {
                    for (StickerItem sticker : stickers) {
                        if (sticker.getType() == tag.getType()) {
                            if (tag.selectable) {
                                tag.setSelectable(false);
                                iv_content.setRotationY(0);
                            } else {
                                tag.setSelectable(true);
                                iv_content.setRotationY(180);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(),
                            sticker);
                }
                downTime = 0;
            }
        }));
        // The label is given the image's width, so the wrapper matches the image rather than a
        // fixed column.
        linearLayout.addView(tv_gifTipLabel, 0, new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(iv_content, layoutParams);
        iv_content.setTag(sticker);

        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(linearLayout, relLayoutParams);
        tv_gifTipLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        // Same 3000 ms auto-hide as the GIF tip, written inline with a context check instead of
        // through hideView.
        tv_gifTipLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_gifTipLabel == null || tv_gifTipLabel.getContext() == null) {
                    return;
                }
                tv_gifTipLabel.setVisibility(INVISIBLE);
            }
        }, 3000);
    }

    /**
     * Does nothing for null; otherwise hides the label with INVISIBLE, so it keeps its place in
     * the layout.
     */
    private static void hideView(TextView tv_gifTipLabel) {
        if (tv_gifTipLabel != null) {
            tv_gifTipLabel.setVisibility(INVISIBLE);
        }
    }

    /**
     * Adds a bitmap sticker as a direct ImageView child. Flipped items skip the clamping and are
     * placed by their stored offsetX and offsetY as left and top margins, turned by getBaseWidth
     * degrees; all others are centered. Mirrored items with a template size take that size.
     */
    private void addBitmapSticker(StickerItem sticker) {
        if (firstGifTip) {
            firstGifTip = false;
            addBitmapStickerWithTip(sticker);
            return;
        }
        ImageView iv_content = new ImageView(getContext());
        iv_content.setImageBitmap(sticker.getBitmap());
        int width = sticker.getWidth();
        int height = sticker.getHeight();
        // Flipped stickers keep their source size unless the mirrored template size below
        // overrides it.
        if (!sticker.flipped) {
            if (width >= height) {
                if (width > MAX_SIZE) {
                    height = height * MAX_SIZE / width;
                    width = MAX_SIZE;
                } else if (height < MIN_SIZE) {
                    width = width * MIN_SIZE / height;
                    height = MIN_SIZE;
                }
            } else {
                if (height > MAX_SIZE) {
                    width = width * MAX_SIZE / height;
                    height = MAX_SIZE;
                } else if (width < MIN_SIZE) {
                    height = height * MIN_SIZE / width;
                    width = MIN_SIZE;
                }
            }
        }
        if (sticker.mirrored && sticker.templateProperty != null && sticker.templateProperty.size != null) {
            width = (int) sticker.templateProperty.size.w.value;
            height = (int) sticker.templateProperty.size.h.value;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        sticker.setCustomWidth(width);
        sticker.setCustomHeight(height);
        if (sticker.flipped) {
            layoutParams.leftMargin = (int) sticker.offsetX;
            layoutParams.topMargin = (int) sticker.offsetY;
            iv_content.setRotation(sticker.getBaseWidth());
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        iv_content.setOnTouchListener(new DragTouchListener(sticker.baseWidth, null, new DragTouchListener.DragListener() {
            float startX, startY;
            private long downTime;

            @Override
            public void zooming(float scale) {
            }

            @Override
            public void dragging(View view, MotionEvent event, int offsetX, int offsetY, int rawX, int rawY) {
                if (view instanceof ImageView) {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) view.getTag(), view);
                } else {
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            (StickerItem) (((LinearLayout) view).getChildAt(1).getTag()), view);
                }
            }

            private float[] centerPoint(View view, MotionEvent event) {
                return new float[]{event.getRawX() + (view.getMeasuredWidth() / 2),
                        event.getRawY() + (view.getMeasuredHeight() / 2)};
            }

            private void notifyTouched(MotionEvent event, StickerItem stickerItem) {
                if (downTime != 0 && operateListener != null) {
                    operateListener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(),
                            stickerItem);
                }
            }

            @Override
            public void actionDown(View view, MotionEvent event) {
                // Here the down time and start point are recorded before the context check, so a
                // release still sees them even when the delayed touch report is skipped.
                downTime = System.currentTimeMillis();
                float[] point = centerPoint(view, event);
                startX = point[0];
                startY = point[1];
                if (iv_content == null || iv_content.getContext() == null) {
                    return;
                }
                MotionEvent downEvent = MotionEvent.obtain(event);
                iv_content.postDelayed(() -> {
                    notifyTouched(downEvent, sticker);
                    downEvent.recycle();
                }, 100);
            }

            @Override
            public void actionUp(View view, MotionEvent event, float rotationInDegrees) {
                StickerItem tag;
                tag = (StickerItem) view.getTag();
                if (view instanceof LinearLayout) {
                    tag = (StickerItem) (((LinearLayout) view).getChildAt(1).getTag());
                }
                for (StickerItem sticker : stickers) {
                    if (sticker.getType() == tag.getType()) {
                        sticker.setCustomHeight(view.getMeasuredHeight());
                        sticker.setCustomWidth(view.getMeasuredWidth());
                        sticker.setBaseWidth(rotationInDegrees > 0 ? rotationInDegrees : (rotationInDegrees + 360));
                        float[] point = centerPoint(view, event);
                        sticker.setPosX(sticker.getPosX() - point[0] + startX);
                        sticker.setPosY(sticker.getPosY() - point[1] + startY);
                    }
                }
                if (System.currentTimeMillis() - downTime < 100
                        && event.getPointerCount() == 1) {
                    for (StickerItem sticker : stickers) {
                        if (sticker.getType() == tag.getType()) {
                            if (tag.selectable) {
                                tag.setSelectable(false);
                                iv_content.setRotationY(0);
                            } else {
                                tag.setSelectable(true);
                                iv_content.setRotationY(180);
                            }
                            break;
                        }
                    }
                    operateListener.onClick(tag);
                } else {
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(),
                            sticker);
                }
                downTime = 0;
            }
        }));
        iv_content.setTag(sticker);
        addView(iv_content, layoutParams);
    }

    /**
     * Wrapper used by addSticker for items that are neither GIF nor mirrored.
     */
    private void attachNewSticker(StickerItem stickerItem) {
        attachSticker(stickerItem);
    }

    /**
     * Works on the shared tempPoint, so calls must run one at a time on the UI thread. Touch
     * coordinates are cut to whole pixels before rotating.
     */
    private boolean containsPoint(TextSticker renderer, float x, float y) {
        // 将触摸点反向旋转后与未旋转的方框比较
        tempPoint.set((int) x, (int) y);
        GeometryUtils.rotatePoint(tempPoint, renderer.boxRect.centerX(),
                renderer.boxRect.centerY(), -renderer.rotation);
        return renderer.boxRect.contains(tempPoint.x, tempPoint.y);
    }

    // 编辑区域检测
    private boolean isInEditArea(TextSticker renderer, float x, float y) {
        // Only drawMode 1 renderers with an edit handle can be edited by touch; a null renderer or
        // any other renderer returns false.
        if (renderer != null && renderer.drawMode == 1 && renderer.editHandle != null) {
            return renderer.editHandle.contains(x, y);
        }
        return false;
    }

    /**
     * Hides every earlier item so the new one is the only visible entry, which getSelected relies
     * on. It resets the scale to 1 unless the item is flipped, appends it, then builds its view or
     * renderer. Null is ignored.
     */
    public void addStickerToList(StickerItem item) {
        if (item == null) {
            return;
        }
        item.setVisible(true);
        if (!item.flipped) {
            item.setScale(1f);
        }
        for (int index = 0; index < stickers.size(); index++) {
            StickerItem sticker = stickers.get(index);
            sticker.setVisible(false);
        }
        stickers.add(item);
        addSticker(item);
    }

    /**
     * Routes by content. A GifDrawable gives a GIF child view, mirrored items become bitmap child
     * views, and the rest get a TextSticker renderer and are queued in pendingRemoval so
     * removePendingStickers can drop them.
     */
    private void addSticker(StickerItem stickerItem) {
        if (stickerItem == null) {
            return;
        }
        if (stickerItem.getGifDrawable() != null) {
            addGifSticker(stickerItem);
        } else {
            if (!stickerItem.mirrored) {
                pendingRemoval.add(stickerItem);
                attachNewSticker(stickerItem);
            } else {
                addBitmapSticker(stickerItem);
            }
        }
    }

    /**
     * Reverse lookup by reference, linear in the map size. attachSticker never stores a null
     * renderer, so a null or unknown renderer returns null.
     */
    private StickerItem findStickerByRenderer(TextSticker renderer) {
        for (StickerItem stikItem : rendererMap.keySet()) {
            if (renderer == rendererMap.get(stikItem)) {
                return stikItem;
            }
        }
        return null;
    }


    // 初始化分割线
    private void initDividers(Context context) {
        // 创建水平分割线
        RelativeLayout.LayoutParams hLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.INSTANCE.dpToPx(2));
        // Each divider is 2 dp thick and spans the view, centered on its axis, so the two cross at
        // the view's middle.
        hLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // 创建垂直分割线
        RelativeLayout.LayoutParams vLayoutParams = new RelativeLayout.LayoutParams(
                DensityUtils.INSTANCE.dpToPx(2),
                ViewGroup.LayoutParams.MATCH_PARENT);
        vLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        dividerHorizontal = new View(context);
        dividerVertical = new View(context);

        dividerHorizontal.setBackgroundResource(R.drawable.l_cm_shape_sticker_divider_horizontal);
        dividerVertical.setBackgroundResource(R.drawable.l_cm_shape_sticker_divider_vertical);
        addView(dividerHorizontal, hLayoutParams);
        addView(dividerVertical, vLayoutParams);
        // Added before any sticker child, so child image views draw over them. Renderer stickers
        // painted in onDraw lie beneath all children, dividers included.
        dividerHorizontal.setVisibility(GONE);
        dividerVertical.setVisibility(GONE);
    }

    /**
     * Counts every list entry, text and image alike.
     */
    public int getAllEmojiSize() {
        return stickers.size();
    }

    public List<StickerItem> getAllStickersAndText() {
        return stickers;
    }

    /**
     * Maps the current renderer back to its item. Returns null when nothing is current, and
     * child-view stickers never become current because they have no renderer.
     */
    public StickerItem getCurrentImageObject() {
        if (currentRenderer == null) {
            return null;
        }
        return findStickerByRenderer(currentRenderer);
    }

    /**
     * Counts items without text content. getTextSize counts the rest, so the two always add up to
     * getAllEmojiSize.
     */
    public int getEmojiSize() {
        int num = 0;
        for (StickerItem item : stickers) {
            if (item.getContent() == null) {
                num += 1;
            }
        }
        return num;
    }

    public List<StickerItem> getImageObjects() {
        return stickers;
    }

    /**
     * Returns the first visible item; after addStickerToList that is the most recently added one,
     * unless visibility was changed elsewhere.
     */
    public StickerItem getSelected() {
        for (StickerItem stickerItem : stickers) {
            if (stickerItem.isVisible()) {
                return stickerItem;
            }
        }
        return null;
    }

    public int getTextSize() {
        int num = 0;
        for (StickerItem item : stickers) {
            if (item.getContent() != null) {
                num += 1;
            }
        }
        return num;
    }


    /**
     * Creates a renderer for the item and makes it current. Unflipped items get their bitmap and
     * drawMode 2; flipped items start at the view center raised by navigationHeight and use
     * drawMode 1. Positions come from the measured size, so the view must already be laid out. The
     * new renderer is current but not marked selected.
     */
    public void attachSticker(StickerItem stickerItem) {
        if (stickerItem == null) {
            return;
        }
        TextSticker renderer = new TextSticker(getContext());
        if (!stickerItem.flipped) {
            renderer.setBitmap(stickerItem.bitmap, NewTextPosterView.this);
            renderer.drawMode = 2;
        } else {
            stickerItem.offsetX = getMeasuredWidth() / 2;
            stickerItem.offsetY = getMeasuredHeight() / 2 - navigationHeight;
            renderer.init();
            renderer.drawMode = 1;
        }

        if (currentRenderer != null) {
            currentRenderer.selected = false;
        }
        currentRenderer = renderer;
        // Setting lastRenderer as well means a first tap on a freshly attached text sticker,
        // released without moving, opens the editor right away.
        lastRenderer = renderer;
        rendererMap.put(stickerItem, renderer);
        invalidate();
    }

    /**
     * Drops the current renderer without clearing its selected flag or redrawing, unlike
     * deselectCurrent.
     */
    public void clearSelection() {
        currentRenderer = null;
    }

    // 上一次选中的渲染器，抬起时用于判断是否触发编辑
    private TextSticker lastRenderer;

    /**
     * Handles renderer stickers only, since child image views consume their own touches. When a
     * down hits nothing and super does not handle it, false is returned and no MOVE or UP for that
     * gesture reaches this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // The pivot defaults to the view center. For a current drawMode 1 renderer it is the
        // item's stored offset, which MOVE then shifts by the touch delta.
        float pivotX = getMeasuredWidth() / 2;
        float pivotY = getMeasuredHeight() / 2;
        if (currentRenderer != null) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if (sticker != null && currentRenderer.drawMode == 1) {
                pivotX = sticker.offsetX;
                pivotY = sticker.offsetY;
            }
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents from intercepting the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                StickerItem delItem = null;
                // Every renderer is tested, and a later hit overwrites an earlier one, so the last
                // match in map order decides selection and touchMode. A pending delete only goes
                // ahead if no later renderer changes touchMode away from MODE_DELETE.
                for (StickerItem stikItem : rendererMap.keySet()) {
                    TextSticker itemRender = rendererMap.get(stikItem);
                    // 检测删除按钮
                    if (itemRender.closeHandle.contains(x, y)) {
                        touchMode = MODE_DELETE;
                        delItem = stikItem;
                    }
                    // 检测旋转按钮
                    else if (itemRender.rotateHandle.contains(x, y)) {
                        if (currentRenderer != null) {
                            currentRenderer.selected = false;
                        }
                        currentRenderer = itemRender;
                        itemRender.selected = true;
                        touchMode = MODE_SCALE;
                        handled = true;
                        // drawMode 2 renderers track the raw touch point. drawMode 1 renderers
                        // start from the handle's center, so the first delta is measured from
                        // there.
                        if (itemRender.drawMode == 2) {
                            downX = x;
                            downY = y;
                        } else {
                            lastX = itemRender.rotateHandle.centerX();
                            lastY = itemRender.rotateHandle.centerY();
                        }

                    }
                    // 检测贴纸区域
                    else if (containsPoint(itemRender, x, y)) {
                        if (currentRenderer != null) {
                            currentRenderer.selected = false;
                        }
                        currentRenderer = itemRender;
                        itemRender.selected = true;
                        touchMode = MODE_MOVE;
                        if (itemRender.drawMode == 2) {
                            downX = x;
                            downY = y;
                        } else if (itemRender.drawMode == 1) {
                            lastX = x;
                            lastY = y;
                        }
                        handled = true;
                    } else if (isInEditArea(itemRender, x, y)) {
                        // 点击编辑区域触发编辑事件
                        if (currentRenderer != null) {
                            currentRenderer.selected = false;
                        }
                        currentRenderer = itemRender;
                        itemRender.selected = true;
                        touchMode = MODE_EDIT;
                        handled = true;
                    }
                }

                // A miss clears the selection. A drawMode 2 renderer stops being current, while a
                // drawMode 1 renderer stays current but unselected and is reported through
                // onTextStickerOutClick.
                if (!handled && currentRenderer != null && touchMode == MODE_NONE) {
                    // 点到其他地方，之前选中的隐藏
                    currentRenderer.selected = false;
                    if (currentRenderer.drawMode == 2) {
                        // 图片贴纸直接取消选中
                        currentRenderer = null;
                    }
                    lastRenderer = null;
                    invalidate();
                    if (currentRenderer != null) {
                        operateListener.onTextStickerOutClick(findStickerByRenderer(currentRenderer));
                    }
                }

                // Removes only the renderer entry; the item stays in stickers and pendingRemoval,
                // and the listener decides what else to do.
                if (delItem != null && touchMode == MODE_DELETE) {
                    rendererMap.remove(delItem);
                    operateListener.onStickerDelete(delItem);
                    touchMode = MODE_NONE;
                    invalidate();
                }
                // An edit-handle hit opens the editor on the down itself.
                if (currentRenderer != null && currentRenderer.drawMode == 1 && touchMode == MODE_EDIT) {
                    operateListener.onTextStickerEdit(findStickerByRenderer(currentRenderer));
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_MOVE && currentRenderer != null) {
                    // Controls are hidden while dragging and shown again on up.
                    currentRenderer.hideControls = true;
                    if (currentRenderer.drawMode == 2) {
                        // move gets the delta since the previous event; downX and downY then catch
                        // up.
                        currentRenderer.move(x - downX, y - downY);
                        invalidate();
                        downX = x;
                        downY = y;
                    } else if (currentRenderer.drawMode == 1) {
                        float dx = x - lastX;
                        float dy = y - lastY;
                        if (!hasMoved) {
                            if (dx != 0 || dy != 0) {
                                hasMoved = true;
                            }
                        }

                        // The stored offset moves by the delta and is rounded to the nearest
                        // pixel. Example: an offset of 300 with dx 2.6 becomes 303.
                        float nowPivotX = pivotX + dx;
                        float nowPivotY = pivotY + dy;
                        StickerItem sticker = findStickerByRenderer(currentRenderer);
                        if (sticker != null) {
                            sticker.offsetX = (int) (nowPivotX + 0.5);
                            sticker.offsetY = (int) (nowPivotY + 0.5);
                        }
                        invalidate();
                        lastX = x;
                        lastY = y;
                    }
                    // Reported on every move in both draw modes, with this whole view as the moved
                    // view.
                    operateListener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(),
                            findStickerByRenderer(currentRenderer),
                            this);
                } else if (touchMode == MODE_SCALE && currentRenderer != null) {
                    if (currentRenderer.drawMode == 2) {
                        currentRenderer.resizeBox(downX, downY, x - downX, y - downY);
                        invalidate();
                        downX = x;
                        downY = y;
                    } else if (currentRenderer.drawMode == 1) {
                        currentRenderer.rotateAndScale(x - lastX, y - lastY);
                        invalidate();
                        lastX = x;
                        lastY = y;
                    }
                }
                // MOVE always returns true, even when nothing is being dragged.
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a selected current renderer gets release handling. For drawMode 1, an
                // unmoved tap on the same item as the previous gesture's current renderer opens
                // the editor, so the first tap on an existing text sticker selects it and a second
                // tap edits it.
                if (currentRenderer != null && currentRenderer.selected) {
                    currentRenderer.hideControls = false;
                    StickerItem sticker = findStickerByRenderer(currentRenderer);
                    if (currentRenderer.drawMode == 1) {
                        // 没有拖动则触发编辑事件
                        if (touchMode != MODE_DELETE && touchMode != MODE_EDIT
                                && !hasMoved && touchMode != MODE_SCALE) {
                            StickerItem lastStickerItem = findStickerByRenderer(lastRenderer);
                            if (sticker != null && lastStickerItem != null && sticker == lastStickerItem) {
                                operateListener.onTextStickerEdit(sticker);
                            }
                        }
                    }
                    invalidate();
                    operateListener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), sticker);
                }
                // Each gesture starts again from MODE_NONE, and lastRenderer keeps the current
                // renderer for the next tap comparison.
                handled = false;
                lastRenderer = currentRenderer;
                touchMode = MODE_NONE;
                hasMoved = false;
                break;
        }
        return handled;
    }

    /**
     * Paints renderer stickers in map order, above the background and beneath child views. Flipped
     * items are drawn as thumb stickers when they have a thumbTitleStyle and as text otherwise;
     * unflipped items are drawn as images.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制所有贴纸
        if (rendererMap.size() > 0) {
            for (StickerItem s : rendererMap.keySet()) {
                TextSticker render = rendererMap.get(s);
                if (s.flipped) {
                    if (s.thumbTitleStyle != null) {
                        render.drawThumbSticker(canvas, s);
                    } else {
                        render.drawTextSticker(canvas, s);
                    }
                } else {
                    render.drawImage(canvas);
                }
            }
        }
    }

    /**
     * Like the other style setters, this changes only the item of a current drawMode 1 renderer
     * and redraws, and does nothing when there is no such renderer or no textStyle.
     */
    public void setIsTextBg(boolean isTextBg) {
        if (currentRenderer != null && currentRenderer.drawMode == 1) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if ((sticker != null) && (sticker.textStyle != null)) {
                sticker.textStyle.setTextBg(isTextBg);
                invalidate();
            }
        }
    }

    /**
     * Read only when a flipped item is attached, so a change affects items attached afterwards.
     */
    public void setNavigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
    }

    public void setOperateListener(NewOperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * Null checks cover calls made before initDividers has created the views.
     */
    public void setStickerDividerVisibleOrGone(boolean isShow) {
        if (dividerHorizontal != null) {
            dividerHorizontal.setVisibility(isShow ? VISIBLE : GONE);
        }
        if (dividerVertical != null) {
            dividerVertical.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setTextAlign(Paint.Align align) {
        if (currentRenderer != null && currentRenderer.drawMode == 1) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if ((sticker != null) && (sticker.textStyle != null)) {
                sticker.textStyle.setTextAlign(align);
                invalidate();
            }
        }
    }

    /**
     * Sets text and background color together, in one redraw.
     */
    public void setTextColor(int textColor, int textBgColor) {
        if (currentRenderer != null && currentRenderer.drawMode == 1) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if ((sticker != null) && (sticker.textStyle != null)) {
                sticker.textStyle.setTextColor(textColor);
                sticker.textStyle.setTextBgColor(textBgColor);
                invalidate();
            }
        }
    }

    /**
     * Empty or null text is replaced by the placeholder prompt, so content set through this method
     * is never empty.
     */
    public void setTextContent(String text) {
        if (currentRenderer != null && currentRenderer.drawMode == 1) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if (sticker != null) {
                sticker.setContent(TextUtils.isEmpty(text) ? "点击输入文字" : text);
                invalidate();
            }
        }
    }

    /**
     * Stores the style and the given user id in the item's tag field. A non-null style makes
     * onDraw use drawThumbSticker for flipped items; resetCurrentStyle sets it back to null.
     */
    public void setTitleStyle(ThumbTitleStyle style, String userId) {
        if (currentRenderer != null && currentRenderer.drawMode == 1) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if (sticker != null) {
                sticker.thumbTitleStyle = style;
                sticker.tag = userId;
                invalidate();
            }
        }
    }

    /**
     * Hidden items count too, because visibility is not checked.
     */
    public boolean hasGifSticker() {
        for (StickerItem stickerItem : stickers) {
            if (stickerItem.getGifDrawable() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Affects child views only: the GIF and bitmap image views and the dividers, not renderer
     * stickers. Passing false makes the dividers visible as well.
     */
    public void setChildrenHidden(boolean b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.setVisibility(b ? GONE : VISIBLE);
        }
    }

    /**
     * Uses view-relative coordinates and stops at the first item whose isHit returns true. An
     * empty or null list gives false.
     */
    public boolean hitTestStickers(MotionEvent event, NewOperateView newOperateView) {
        boolean inSticker = false;
        if (stickers == null || stickers.size() == 0) {
            return false;
        }
        for (StickerItem stickerItem : stickers) {
            if (stickerItem.isHit(event.getX(), event.getY(), newOperateView)) {
                inSticker = true;
                break;
            }
        }
        return inSticker;
    }

    /**
     * True when the current renderer is drawMode 1 but not selected, the state left after tapping
     * outside a text sticker.
     */
    public boolean isTextSelected() {
        return currentRenderer != null && currentRenderer.drawMode == 1 && !currentRenderer.selected;
    }

    /**
     * Counts unflipped GIF items and returns false once five exist. Flipped items and static
     * images are not counted.
     */
    public boolean canAddSticker() {
        int dynamicNum = 0;
        for (StickerItem stickerItem : stickers) {
            if (!stickerItem.flipped) {
                if (stickerItem.isGif()) {
                    dynamicNum += 1;
                }
            }
        }
        if (dynamicNum >= 5) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless the current renderer is selected. Otherwise it clears both current and
     * last, so the next tap cannot open the editor directly.
     */
    public void deselectCurrent() {
        if (currentRenderer != null && currentRenderer.selected) {
            currentRenderer.selected = false;
            invalidate();
            currentRenderer = null;
            lastRenderer = null;
        }
    }

    /**
     * Empties all three collections. The static firstGifTip is not reset, so stickers added
     * afterwards get no hint label.
     */
    public void clearAll() {
        stickers.clear();
        rendererMap.clear();
        pendingRemoval.clear();
        // Also detaches the divider views, so they are added back right afterwards.
        removeAllViews();
        addView(dividerHorizontal);
        addView(dividerVertical);
        invalidate();
    }

    /**
     * Drops every queued renderer-based item from stickers and rendererMap and empties the queue;
     * child-view stickers are never queued. If either collection is already empty it returns early
     * and the queue stays as it is.
     */
    public void removePendingStickers() {
        if (CollectionUtils2.isEmpty(stickers)) return;
        if (CollectionUtils2.isEmpty(pendingRemoval)) return;


        for (StickerItem stickerItem : pendingRemoval) {
            stickers.remove(stickerItem);
            // Removing while looping works because the copy-on-write iterator walks a snapshot.
            pendingRemoval.remove(stickerItem);
            rendererMap.remove(stickerItem);
        }
        invalidate();
    }

    /**
     * Forgets queued items, so a later removePendingStickers keeps them.
     */
    public void clearPending() {
        pendingRemoval.clear();
    }

    /**
     * Clears the thumb title style, so onDraw draws this flipped item with drawTextSticker again.
     */
    public void resetCurrentStyle() {
        if (currentRenderer != null && currentRenderer.drawMode == 1) {
            StickerItem sticker = findStickerByRenderer(currentRenderer);
            if (sticker != null) {
                sticker.thumbTitleStyle = null;
                invalidate();
            }
        }
    }

}
