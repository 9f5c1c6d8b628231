/*
 * A bottom panel that shows a horizontal list of rich-text background entries through
 * PublishRichTextBgAdapter and passes taps to an OnRichColorClickListener. The adapter starts
 * empty and gets its data later from setRichTextData or setRichTextList. setSelectedId only stores
 * the id in the adapter, so refresh must follow before the selection mark is redrawn. Item taps go
 * through isFastClick, whose timestamp is static and so is shared by every instance of this view.
 * setRichTextData also shows or hides the close button and shifts the list's left margin to match.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.handcard.adapter.PublishRichTextBgAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

public class PublishRichColorView extends FrameLayout {

    private RecyclerView colorList;
    private PublishRichTextBgAdapter adapter;
    private ImageView closeView;
    private ConstraintLayout rootView;

    public PublishRichColorView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Layout params of the list, cached in initViews and changed in place by setRichTextData. The
     * cast in initViews needs the list's parent to be a ConstraintLayout.
     */
    private ConstraintLayout.LayoutParams listParams;

    public PublishRichColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishRichColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_publish_rich_color_view, this);
        initViews();
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        closeView = findViewById(R.id.iv_close);
        colorList = findViewById(R.id.rv_rich_color);
        adapter = new PublishRichTextBgAdapter(null);
        // The list scrolls horizontally and is not reversed.
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        //避免动画闪烁问题
        RecyclerView.ItemAnimator itemAnimator = colorList.getItemAnimator();
        // Change animations are turned off and the animator is then removed, so
        // notifyItemRangeChanged from refresh redraws items in place.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            colorList.setItemAnimator(null);
        }
        colorList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        closeView.setOnClickListener(this::onCloseClick);
        // The params are cached here so setRichTextData can edit and reapply them without fetching
        // them again.
        listParams = (ConstraintLayout.LayoutParams) colorList.getLayoutParams();

    }

    public void refresh() {
        // Rebinds every item so convert re-evaluates the selection marker and music badge. The
        // image is not reloaded when an item's URL matches the ImageView tag.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that comes within 500 ms of the previous one is dropped before the listener is
        // reached.
        if (isFastClick()) {
            return;
        }
        PublishRichTextBean clickBean = (PublishRichTextBean) adapter.getItem(position);
        if (clickListener != null) {
            clickListener.onColorClick(clickBean, position);
        }
    }

    /**
     * Static, so a tap on one PublishRichColorView can block a tap on another within the window.
     */
    private static long lastClickTime;

    public boolean isFastClick() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;
        // Example: taps at 1000 and 1400 ms give an interval of 400, so the second returns true. A
        // third tap at 2000 gives 600 and returns false. The time is stored even when a tap is
        // rejected, so taps every 400 ms keep being rejected.
        if (timeInterval <= 500) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Only stores the id in the adapter; call refresh to redraw the marker.
     */
    public void setSelectedId(int selectId) {
        adapter.setSelectedId(selectId);
    }

    private OnRichColorClickListener clickListener;


    /**
     * 设置富文本数据
     *
     * @param data     数据源
     * @param needShow 是否显示关闭按钮
     */
    public void setRichTextData(List<PublishRichTextBean> data, boolean needShow) {
        closeView.setVisibility(needShow ? View.VISIBLE : View.GONE);
        rootView.setBackgroundResource(R.drawable.shape_publish_rich_bottom);
        // With the close button shown, the list starts at the left edge; without it, the list is
        // inset by 12dp.
        if (needShow) {
            listParams.leftMargin = 0;
        } else {
            listParams.leftMargin = (int) DisplayUtils.dpToPx(12);
        }
        // The params are set again so the changed margin takes effect in layout.
        colorList.setLayoutParams(listParams);
        setRichTextList(data);
    }

    /**
     * 获取富文本的最小值
     *
     * @return 最小id（小于0时），否则返回-2
     */
    public int getMinId() {
        List<PublishRichTextBean> data = adapter.getData();
        if (!CollectionUtils2.isEmpty(data)) {
            // Picks the least element by PublishRichTextBean's own ordering. Its id is returned
            // only if negative: a minimum with id -5 returns -5, one with id 3 returns -2.
            PublishRichTextBean minBean = Collections.min(data);
            if (minBean != null && minBean.id < 0) {
                return minBean.id;
            }
        }
        return -2;
    }

    public void setRichTextList(List<PublishRichTextBean> data) {
        // A null or empty list is ignored, and the adapter keeps its previous items.
        if (!CollectionUtils2.isEmpty(data)) {
            adapter.setList(data);
        }
    }

    public void setOnRichColorClickListener(OnRichColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onCloseClick(View view) {
        if (clickListener != null) {
            clickListener.onCloseClick();
        }
    }

    public PublishRichTextBean getSelectRichText() {
        // Returns null when no item has the stored selected id.
        return adapter.getSelectedBean();
    }

    public void setPublishRichVideoBean(PublishRichVideoBean videoBean) {
        // Affects only the music badge, and only on the next bind.
        adapter.setVideoBean(videoBean);
    }

    public interface OnRichColorClickListener {
        void onColorClick(PublishRichTextBean bean, int position);

        void onCloseClick();
    }
}
