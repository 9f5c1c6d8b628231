/*
 * Exposes a list view holder's header, location, sign, expandable text, attachment frame and tag
 * flow layout through the PostElementImpl getters. Code that binds posts can therefore reach these
 * views through the interface rather than through this class.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.ui.ExpandableTextView;

public class RowGroupPost$ViewHolder extends EasyViewHolder implements PostElementImpl {
    /**
     * The view fields are package-private and nothing in this class assigns them, so each getter
     * returns whatever code in the package stored there, or null.
     */
    ImageView headerView;
    TextView locationView;
    TextView signView;
    ExpandableTextView expandableTextView;
    FrameLayout attachLayout;
    FlowLayout tagLayout;

    /**
     * Returns the attachment frame under the interface's getAttachSum name.
     */
    @Override
    public FrameLayout getAttachSum() {
        return attachLayout;
    }

    @Override
    public ExpandableTextView getExpandableTextView() {
        return expandableTextView;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public ImageView getHeader() {
        return headerView;
    }

    @Override
    public TextView getLocation() {
        return locationView;
    }

    @Override
    public TextView getSign() {
        return signView;
    }
    @Override
    public FlowLayout getTagLayout() {
        return tagLayout;
    }

    protected RowGroupPost$ViewHolder() {
        super(null);
    }
}
