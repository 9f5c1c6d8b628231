/*
 * Item decoration that draws a sticky date header over a grid of media history items. On each
 * onDrawOver it reads the date of the first visible item from the list given to setMediaHistories.
 * It then inflates, measures and lays out a header view at the parent's padded top-left and draws
 * it. When the next item carries a different date and the current cell's bottom has scrolled above
 * the header height, the header is shifted up so the next section pushes it out. setMediaHistories
 * must be given a list aligned with adapter positions before the first draw, and the layout
 * manager must be a GridLayoutManager.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;
import cn.syvefen.android.component.chat.R;

import logging.Logger;

import java.util.List;

public class StickHeaderDecoration extends RecyclerView.ItemDecoration{

    private Context context;
    private LayoutInflater inflater;
    private List<MediaHistory> mediaHistories;
    //悬停Item高度
    private int titleHeight;
    private String lastDate;

    public StickHeaderDecoration(Context context) {
        this.context = context;
        // The header height is 40dp in pixels, for example 120 px at density 3. It drives the
        // push-up offset and the size of a fixed-height header.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference and indexed by layout position in onDrawOver.
     */
    public void setMediaHistories(List<MediaHistory> mediaHistories) {
        this.mediaHistories = mediaHistories;
    }

    /**
     * No space is reserved, so the header is drawn over the top items rather than above them.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //当前需要悬停的item pos
        int centrePos = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // With no visible item there is no date to show, so nothing is drawn.
        if (centrePos == RecyclerView.NO_POSITION) {
            return;
        }
        String title = mediaHistories.get(centrePos).date;

        //切换效果
        boolean translated = false;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(centrePos);
        View child = holder.itemView;
        // A date boundary can push the header only when another item follows.
        if (centrePos + 1 < mediaHistories.size()) {
            String nextGifTitle = mediaHistories.get(centrePos + 1).date;
            if (title != null && !title.equals(nextGifTitle)) {
                Logger.d("!!!!!!!!!!!!!child.Height() = " + child.getHeight() + " , child.top = " + child.getTop() + " , mTitleHight = " + titleHeight);
                // Example with titleHeight 120: a cell at top -50 with height 150 ends at 100, so
                // the canvas moves by 100 - 120 = -20 px. Items marked isTitle never trigger the
                // shift.
                if (!mediaHistories.get(centrePos).isTitle && (child.getHeight() + child.getTop()) < titleHeight) {
                    // This save is paired with the restore after drawing, which the translated
                    // flag guards.
                    canvas.save();
                    translated = true;
                    canvas.translate(0, child.getHeight() + child.getTop() - titleHeight);
                }
            }
        }

        // A new header view is inflated on every draw pass; passing the parent with attachToRoot
        // false still lets it supply layout params.
        View childView = inflater.inflate(R.layout.c_ct_layout_stick_header, parent, false);
        ((TextView) childView.findViewById(R.id.date)).setText(title);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();

        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            childView.setLayoutParams(lp);
        }
        childView.setLayoutParams(lp);
        // MATCH_PARENT and WRAP_CONTENT both measure against the parent's padded size, exactly or
        // as an upper bound.
        int childMeaSpec = 0;
        int expendWidth = lp.width;
        int expendHeight = lp.height;
        if (expendWidth == ViewGroup.LayoutParams.MATCH_PARENT){
            childMeaSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth()
                    - parent.getPaddingLeft() - parent.getPaddingRight(),
                    View.MeasureSpec.EXACTLY);
        } else if (expendWidth == ViewGroup.LayoutParams.WRAP_CONTENT){
            childMeaSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth()
                    - parent.getPaddingLeft() - parent.getPaddingRight(),
                    View.MeasureSpec.AT_MOST);
        }else {
            // An explicit pixel width is used exactly.
            childMeaSpec = View.MeasureSpec.makeMeasureSpec(expendWidth, View.MeasureSpec.EXACTLY);
        }
        int childHeightMeaSpec = 0;
        if (expendHeight == ViewGroup.LayoutParams.MATCH_PARENT){
            childHeightMeaSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (expendHeight == ViewGroup.LayoutParams.WRAP_CONTENT){
            childHeightMeaSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        }else {
            // Any explicit height value is replaced by exactly titleHeight.
            childHeightMeaSpec = View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY);
        }
        childView.measure(childMeaSpec, childHeightMeaSpec);
        // Laid out at the parent's padded top-left, so the canvas translate is the only vertical
        // offset.
        childView.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + childView.getMeasuredWidth(), parent.getPaddingTop() + childView.getMeasuredHeight());
        childView.draw(canvas);

        if (translated) {
            canvas.restore();
        }

        if (!TextUtils.equals(title, lastDate)) {
            lastDate = title;
        }
    }

}
