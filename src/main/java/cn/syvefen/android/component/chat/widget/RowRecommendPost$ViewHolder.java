/*
 * Same view getters as the plain post holder, but built on the screenshot-item holder, so a
 * recommended post row offers PostElementImpl through that base instead. Each getter returns its
 * package-private field as it stands, or itemView for getItemView. The constructor passes a null
 * item view. The fields are null until code in the package assigns them.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowRecommendPost$ViewHolder extends AbsScreenshotItem.ViewHolder implements PostElementImpl {
    TextView location;
    TextView sign;
    FlowLayout tagLayout;
    ImageView header;
    FrameLayout attachSum;
    ExpandableTextView expandableTextView;
    protected RowRecommendPost$ViewHolder() {
        super(null);
    }

    @Override
    public FrameLayout getAttachSum() {
        return this.attachSum;
    }

    @Override
    public ExpandableTextView getExpandableTextView() {
        return this.expandableTextView;
    }

    @Override
    public ImageView getHeader() {
        return this.header;
    }

    @Override
    public View getItemView() {
        return this.itemView;
    }

    @Override
    public TextView getLocation() {
        return this.location;
    }

    @Override
    public TextView getSign() {
        return this.sign;
    }

    @Override
    public FlowLayout getTagLayout() {
        return this.tagLayout;
    }
}
