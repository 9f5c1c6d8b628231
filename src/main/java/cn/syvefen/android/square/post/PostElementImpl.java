package cn.syvefen.android.square.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;

/**
 * Gives access to the views that make up a post item.
 */
public interface PostElementImpl {
    TextView getSign();
    TextView getLocation();
    ImageView getHeader();
    ExpandableTextView getExpandableTextView();
    FlowLayout getTagLayout();
    View getItemView();
    FrameLayout getAttachSum();
}
