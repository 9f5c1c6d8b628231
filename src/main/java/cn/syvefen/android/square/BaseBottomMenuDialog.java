/*
 * Base bottom-sheet dialog that shows a list of menu items and a cancel button. Subclasses supply
 * the items, the item layout and the binding for each row. initViews builds the adapter, routing
 * row binding to bindItem. It attaches a linear list with a thin divider between rows, passes the
 * stored item-click listener to the adapter, and makes cancel dismiss the dialog. The listener is
 * only read in initViews, so it must be set before the views are built. If the context is null
 * there, the method returns after attaching the adapter, and the divider, click listener and
 * cancel handling are skipped.
 */
package cn.syvefen.android.square;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;

import java.util.List;

import app.util2.DensityUtils2;

public abstract class BaseBottomMenuDialog<T> extends BaseBottomSheetDialogFragment {
    protected TextView cancelView;
    /**
     * Read only once, in initViews; setting it later does not reach the adapter that already
     * exists.
     */
    private BaseAdapter.OnItemClickListener<T> onItemClickListener;

    /**
     * The layout inflated for each menu row by the adapter.
     */
    protected abstract int getItemLayoutId();

    /**
     * Dismisses the dialog only; no item click is reported.
     */
    private void onCancelClick(View view) {
        //取消按钮点击事件
        dismiss();
    }


    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_base_menu;
    }

    /**
     * Called once while the views are built; the list the adapter is given is whatever this
     * returns at that time.
     */
    protected abstract List<T> getItems();


    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Each row bind is forwarded to the subclass's bindItem with the same holder, item,
        // position and payloads.
        BaseViewHolderAdapter<T> adapter = new BaseViewHolderAdapter<T>(getContext(), getItemLayoutId(), getItems()) {
            @Override
            public void bindView(@NonNull EasyViewHolder holder, T item, int position, @NonNull List<Object> payloads) {
                BaseBottomMenuDialog.this.bindItem(holder, item, position, payloads);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null context returns here, after the list is set up, so cancelView stays unset and
        // rows have no click listener or divider.
        if(getContext()==null){
            return;
        }
        float size = 0.5f;
        // Half a dp converted to pixels; it is used both as the gap below each row and as the line
        // thickness.
        int dividerHeight = DensityUtils2.dpToPx(getContext(), size);
        Paint dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_s_04));
        dividerPaint.setStrokeWidth(dividerHeight);
        // Hands over whatever listener is stored now, which may be null.
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row, the last one included, gets a gap of dividerHeight below it.
                outRect.set(0, 0, 0, dividerHeight);
            }


            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                drawVertical(c, parent);
            }

            // Draws across the list's inner width, from left padding to width minus right padding.
            private void drawVertical(Canvas c, RecyclerView parent) {
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Skips the last attached child, so the last row on screen has no line even
                    // when more rows are off screen.
                    if (i == childCount - 1) continue;
                    final View child = parent.getChildAt(i);

                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                            child.getLayoutParams();
                    // Centres the line in the gap. For example, a child bottom of 120, a margin of
                    // 0 and a dividerHeight of 2 put the line at y=121.
                    final float top = child.getBottom() + params.bottomMargin +
                            dividerHeight / 2f;

                    c.drawLine(left, top, right, top, dividerPaint);//画线
                }
            }
        });
        cancelView = view.findViewById(R.id.cancel);
        // Reached only when the context is not null.
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Fills a row's views; called for every bind of the adapter, with the payloads passed through
     * unchanged.
     */
    protected abstract void bindItem(@NonNull EasyViewHolder holder, T item, int position, @NonNull List<Object> payloads);

}
