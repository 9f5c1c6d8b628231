package cn.syvefen.android.square.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;

import com.vanniktech.emoji.TextViewFixTouchConsume;

/**
 * Vertical container holding a text view and an expand/collapse icon. Text longer than
 * maxCollapsedLines is cut, and tapping the icon animates the height. Per-position states in
 * collapsedStates let reused list rows restore their state.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();

    /** 展开和折叠的状态改变监听 */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /** The TextView to show content */
    protected TextViewFixTouchConsume textView;
    /** The ImageView to show expand/collapse state */
    protected ImageView expandIcon;

    /** Whether the TextView is in Collapsed state or not */
    private boolean collapsed = true;
    /** Text line count limit to Collapsed */
    private int maxCollapsedLines;

    /** Drawable for Expand button */
    private Drawable expandDrawable;
    /** Drawable for Collapse button */
    private Drawable collapseDrawable;

    /**
     * Animation duration for Expand/Collapse animation, by default it is 300ms
     */
    private int animDuration;
    /**
     * Animation alpha value start value
     */
    private float animAlphaStart;

    /** Listener of changes between Collapsed/Expanded*/
    private OnExpandStateChangeListener expandStateListener;

    /** Whether the TextView is during animating or not */
    private boolean animating;

    /** position in the text view container */
    private int position;
    /** Saving states of all the TextViews */
    private SparseBooleanArray collapsedStates;

    /** whether TextView's content has changed */
    private boolean pendingMeasure;

    /** View height when collapsed */
    private int collapsedHeight;
    /** full text height, measured without a line limit */
    private int textHeight;
    /** additional height except textView (for margins, paddings) */
    private int extraHeight;

    private Post post;
    private String postKey;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @TargetApi(21)
    private static Drawable getDrawableCompat(@NonNull final Context context, @DrawableRes int drawable) {
        final Resources resources = context.getResources();
        if (supportsThemeDrawable()) {
            return resources.getDrawable(drawable, context.getTheme());
        } else {
            return resources.getDrawable(drawable);
        }
    }

    private static boolean supportsThemeDrawable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Full text height from the top of the line after the last, plus compound padding. It needs
     * the text view to have a layout, so call it only after measuring.
     */
    private static int getTextHeight(@NonNull final TextView textView) {
        return textView.getLayout().getLineTop(textView.getLineCount()) + (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTextView);

        // Defaults are 4 lines, 300 ms and alpha 0.7. Missing drawables fall back to
        // icon_square_show and icon_square_hidden.
        maxCollapsedLines = a.getInt(R.styleable.ExpandTextView_maxCollapsedLines, 4);
        animDuration = a.getInt(R.styleable.ExpandTextView_animDuration, 300);
        animAlphaStart = a.getFloat(R.styleable.ExpandTextView_animAlphaStart, 0.7f);
        expandDrawable = a.getDrawable(R.styleable.ExpandTextView_expandDrawable);
        collapseDrawable = a.getDrawable(R.styleable.ExpandTextView_collapseDrawable);
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.icon_square_show);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.icon_square_hidden);
        }

        a.recycle();

        // enforce vertical
        setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setText supplies non-empty text.
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Children must use the ids expandable_text and expand_collapse. They are looked up once,
     * after inflation.
     */
    private void initViews() {
        textView = findViewById(R.id.expandable_text);
        expandIcon = findViewById(R.id.expand_collapse);
        expandIcon.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        expandIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Taps during an animation, or while the icon is hidden, are ignored.
        if (animating){
            return;
        }
        if (expandIcon.getVisibility()!= VISIBLE){
            return;
        }
        collapsed = !collapsed;
        expandIcon.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

        // Stored before animating so a reused row at this position restores the new state.
        if (collapsedStates != null) {
            collapsedStates.put(position, collapsed);
        }

        animating = true;

        final ValueAnimator valueAnimator;
        // Fades the icon out and back in. Every frame of this animator also drives the container
        // height through updateHeight.
        valueAnimator = ObjectAnimator.ofFloat(v,"alpha",1f,0f,1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(valueAnimator);
        set.setDuration(animDuration).start();
        valueAnimator.addUpdateListener(animation -> {
            updateHeight(valueAnimator);
        });
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is told only after the animation ends, and receives the expanded
                // flag (the inverse of collapsed).
                clearAnimation();
                animating = false;

                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(textView, !collapsed);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // while animating, intercept all touches
        return animating;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新动画高度，每一帧动画都会触发该动画
     * @param valueAnimator
     */
    private void updateHeight(final ValueAnimator valueAnimator) {
        // Moves from the current height toward the target by the animated fraction. The target is
        // collapsedHeight when collapsing, or otherwise the current height plus the text hidden by
        // the line limit. Height 200, text view 120 and full text 300 give a target of 380, and at
        // fraction 0.5 the first frame gives 290.
        final int lastHeight = getHeight();
        final int newHeight = (int) (lastHeight + ((collapsed ? collapsedHeight : getHeight() + textHeight - textView.getHeight()) - lastHeight) * valueAnimator.getAnimatedFraction());
        // The text view's cap leaves room for extraHeight, the icon, paddings and margins.
        textView.setMaxHeight(newHeight - extraHeight);
        getLayoutParams().height = newHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The full pass runs only after setText marked new content. Otherwise, or while gone, a
        // plain measure is done.
        if (!pendingMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        pendingMeasure = false;

        // Setup with optimistic case
        // i.e. Everything fits. No button needed
        expandIcon.setVisibility(GONE);
        // Measuring first without a line limit gives the real line count.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setClickable(false);
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        //firstMeasure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text fits in collapsed mode, we are done.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        // Saves the text height to re-use later.
        textHeight = getTextHeight(textView);


        // When expanded, the text stays unlimited but the icon is still shown so the user can
        // collapse it.
        if (collapsed) {
            // Doesn't fit in collapsed mode. Collapse text view as needed. Show
            // button.
            textView.setMaxLines(maxCollapsedLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Show button and measure height
        expandIcon.setVisibility(VISIBLE);
        if (!collapsed) {
            // An expanded row still needs the collapsed height for a later collapse animation.
            textView.setMaxLines(maxCollapsedLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            collapsedHeight = getMeasuredHeight();
            textView.setMaxLines(Integer.MAX_VALUE);
        }
        // The extra measure is to get the collapsedHeight for animation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // extraHeight needs laid-out heights, so it is read after the next layout via post.
        textView.post(() -> computeExtraHeight());
        // Saves measured height as collapsed height
        if (collapsed) {
            // collapsedHeight takes the measured height of this pass.
            collapsedHeight = getMeasuredHeight();
        }
    }

    private void computeExtraHeight() {
        extraHeight = getHeight() - textView.getHeight();
    }

    /**
     * Set TextView unExpand/expand state
     * @param collapsed
     */
    public void setCollapsed(boolean collapsed) {
        // Updates only the flag and icon. Line limits and height follow the next setText and
        // measure.
        this.collapsed = collapsed;
        if (expandIcon!=null){
            expandIcon.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        }
    }

    /**
     * Set TextView expand/collapsed state switch callback
     * @param listener
     */
    public void setOnExpandStateChangeListener(@Nullable final OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    /**
     * LinearLayout's orientation must be VERTICAL
     * @param orientation
     */
    @Override
    public void setOrientation(final int orientation) {
        // Horizontal orientation throws. initAttributes forces vertical.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setPost(Post post){
        this.post = post;
    }

    public void setPost(Post post, String postKey){
        this.post = post;
        this.postKey = postKey;
    }

    /**
     * Set TextView Expand/Collapsed state with the content
     * Updates Expand/Collapsed state for current TextView and updates
     * Expand/Collapsed states SparseBooleanArray for ListView recycle.
     * <p>
     * 设置文本内容
     * @param text The content of TextView
     * @param collapsedStates SparseBooleanArray which saves Expand/Collapsed
     *                        state of TextView and for ListView recycle
     * @param position        The position of current TextView adapter in ListView
     */
    public void setText(@Nullable final CharSequence text, @NonNull SparseBooleanArray collapsedStates, int position) {
        // Unseen positions default to collapsed. The height is reset to wrap_content so a reused
        // row drops a height left by an earlier animation. textView must already exist, as
        // setMinLines runs before any null check.
        this.collapsedStates = collapsedStates;
        this.position = position;

        boolean isCollapsed = collapsedStates.get(position, true);
        clearAnimation();

        collapsed = isCollapsed;
        expandIcon.setImageDrawable(isCollapsed ? expandDrawable : collapseDrawable);

        clearAnimation();

        textView.setMinLines(0);

        if (collapsed) {
            if (textView != null) {
                textView.setMaxLines(maxCollapsedLines);
            }
        } else {
            if (textView != null) {
                textView.setMaxLines(Integer.MAX_VALUE);
            }
        }
        setText(text);

        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        requestLayout();

    }
    public void setText(@Nullable final CharSequence text){
        // Makes the next onMeasure recompute line count, icon visibility and collapsed height.
        // Null or empty text hides the whole view.
        pendingMeasure = true;
        textView.setText(text, TextView.BufferType.SPANNABLE);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public boolean getCollapsed(){
        return collapsed;
    }

    public float getTextSize(){
        return textView.getTextSize();
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string before the children are found.
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    public TextView getTextView(){
        return textView;
    }

    public void setCollapsedHeight(int collapsedHeight){
        this.collapsedHeight = collapsedHeight;
    }

}
