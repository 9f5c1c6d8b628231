/*
 * Bottom drawer that holds exactly one child and slides it up and down by scrolling its own
 * content. During measure, the travel distance maxOffset is the child's height minus the handle
 * height, and layout places the child that far down, so scrolling up by maxOffset brings the whole
 * child into view. onTouchEvent passes down, move and up events to onTouchDown, onTouchMove and
 * onTouchUp, which track currentOffset and scroll the content with the finger. On release the
 * sheet either toggles or defers to the ShortSlideListener. animateExtend and animateFold start a
 * Scroller animation that computeScroll steps frame by frame; they also swap the background and
 * notify the listener.
 */
package cn.syvefen.android.mediaedit.views.slidebottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;

public class SlideBottomLayout extends LinearLayout {
    /**
     * 滑出底部距离
     */
    private float visibilityHeight;

    /**
     * 当差值偏移超过该值的多少时，滑动提示器将会执席伸缩动画（小于这个值，回缩回去）
     * 取值:(0,1]
     * 默认:0.25
     */
    private float hideWeight = 0.25f;

    /**
     * 是否可以进行滑动操作
     */
    private boolean canTouch = true;

    /**
     * 是否已经展开
     */
    private boolean extended = false;

    /**
     * 滑动差值
     */
    private int currentOffset;

    /**
     * 最大偏移差值
     * 最大偏移差值=需要折叠view的高度-visibiltyHeight
     */
    private int maxOffset;

    /**
     * 用于跟随手指同步
     */
    private Scroller scroller;

    /**
     * 接收滑动事件的view
     */
    private View childView;

    /**
     * Last touch y, updated after each handled move so the next move uses only the new delta.
     */
    private int downY;

    private int moveY;

    private ShortSlideListener shortSlideListener;

    /**
     * Background shown only while extended; kept so animateExtend can reapply it.
     */
    int bgResId;

    /**
     * 是否已经展开
     * @return 展开时为true
     */
    public boolean isExtended() {
        return extended;
    }

    /**
     * 折叠view
     */
    public void fold(){
        animateFold();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The one-argument constructor skips initScroller, so the scroller is created here on the
        // first draw if it is still missing.
        if (this.scroller == null) {
            this.scroller = new Scroller(getContext());
        }
        // While the animation runs, this jumps to its current y and requests another frame; this
        // loop is what moves the content after startScroll.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(0, this.scroller.getCurrY());
            this.postInvalidate();
        }
    }

    public void animateFold() {
        // Animates from the current scroll back to 0; the state below is updated immediately, not
        // when the animation ends.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidate();
        currentOffset = 0;
        extended = false;
        //折叠状态背景设置为透明
        this.setBackgroundResource(R.color.transparent);
        if (shortSlideListener != null) {
            shortSlideListener.onFold();
        }
    }

    public void animateExtend() {
        // Animates by maxOffset minus the current scroll, so it ends at exactly maxOffset from
        // wherever the finger left it.
        scroller.startScroll(0, getScrollY(), 0, maxOffset - getScrollY());
        invalidate();
        currentOffset = maxOffset;
        extended = true;
        // extended is already true, so setBgResId applies the stored background instead of the
        // transparent one.
        this.setBgResId(bgResId);
        if (shortSlideListener != null) {
            shortSlideListener.onExtend();
        }
    }

    /**
     * 展开view
     */
    public void extend(){
        animateExtend();
    }

    /**
     * 当折叠时，点击展开；展开时，点击折叠
     * @return 返回extend的状态
     */
    public boolean toggle(){
        if(isExtended()){
            fold();
        } else {
            extend();
        }
        // Returns the state after the switch, so true means it just extended.
        return isExtended();
    }

    public SlideBottomLayout(@NonNull Context context) {
        super(context);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 从属性文件中加载属性
     * @param context context
     * @param attrs AttributeSet
     */
    private void initAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);
        visibilityHeight = typedArray.getDimension(R.styleable.SlideBottomLayout_handler_height,0f);
        typedArray.recycle();
        initScroller(context);
    }

    /**
     * 初始化
     * @param context context
     */
    private void initScroller(Context context){
        if (this.scroller == null) {
            this.scroller = new Scroller(context);
        }
        this.setBackgroundColor(0);
    }

    /**
     * The gesture is taken when the sheet is open or the touch starts at or below maxOffset, the
     * part of the child visible while folded; otherwise the event falls through to the superclass.
     */
    public boolean onTouchDown(float y) {
        downY = (int) y;
        if(extended||downY>=maxOffset){
            return true;
        }
        else return false;
    }

    public boolean onTouchMove(float y) {
        moveY = (int) y;
        // Positive when the finger moves up, which opens the sheet: downY 500 and moveY 470 give
        // 30, raising currentOffset and scrolling the content up by 30.
        int move = downY - moveY;
        if (move > 0) {
            currentOffset += move;
            if (currentOffset > maxOffset) currentOffset = maxOffset;
            // currentOffset is clamped to [0, maxOffset]; once it reaches maxOffset the event is
            // not consumed and downY is left unchanged.
            if (currentOffset < maxOffset) {
                scrollBy(0, move);
            } else {
                return false;
            }
        } else {
            currentOffset += move;
            if (currentOffset < 0) {
                currentOffset = 0;
            }
            if (currentOffset > 0) {
                scrollBy(0, move);
            }
        }
        downY = moveY;
        return true;
    }

    /**
     * Example: maxOffset 400 and hideWeight 0.25 give a threshold of 100, so an offset of 150
     * toggles and 80 counts as a short slide. An open sheet dragged down by 50 still has 350,
     * above the threshold, so toggle folds it.
     */
    public boolean onTouchUp(float y) {
        if (currentOffset > maxOffset * hideWeight) {
            toggle();
        } else {
            if (shortSlideListener != null) {
                shortSlideListener.onShortSlide(y);
            } else {
                // Without a listener, a short slide springs back to folded.
                fold();
            }
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is required; measure and layout use it as childView.
        if (getChildCount() == 0 || getChildAt(0) == null) {
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        } else if (getChildCount() > 1) {
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }
        childView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The child is placed maxOffset from the top, whatever position the LinearLayout gave it.
        childView.layout(0, maxOffset, childView.getMeasuredWidth(), maxOffset + childView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Depends on childView, so onFinishInflate must have run first; a new visibilityHeight
        // takes effect here on the next measure.
        maxOffset = (int) (childView.getMeasuredHeight() - visibilityHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, every event is consumed and ignored, so it reaches neither the
        // superclass nor the parent.
        if (!canTouch) return true;
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchDown(y)) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (onTouchMove(y)) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (onTouchUp(y)) return true;
                break;
        }
        return super.onTouchEvent((event));
    }

    /**
     * Package-private; while folded it only stores the id and keeps the background transparent.
     */
    void setBgResId(int bgResId) {
        this.bgResId = bgResId;
        if (isExtended()) {
            this.setBackgroundResource(bgResId);
        }else{
            this.setBackgroundResource(R.color.transparent);
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * The range check keeps the threshold in onTouchUp between 0 and maxOffset.
     */
    public void setHideWeight(float hideWeight) {
        if (hideWeight <= 0 || hideWeight > 1) {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
        this.hideWeight = hideWeight;
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    /**
     * 设置滑出底部距离
     * @param visiable
     */
    public void setVisibilityHeight(float visiable) {
        // Only stored; maxOffset is recomputed from it in onMeasure, which this setter does not
        // trigger.
        visibilityHeight = visiable;
    }
}
