/*
 * Holds the views of a reply row that shows a post and hands them out through the PostElementImpl
 * getters. Code written against that interface can therefore fill in the header, sign, location,
 * expandable text, attachment frame and tag flow without knowing this class. Each getter returns
 * its package-private field as stored. getItemView returns the holder's itemView, which the
 * protected constructor sets to null.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.ui.ExpandableTextView;

public class ReplyPost$ViewHolder extends RecyclerView.ViewHolder implements PostElementImpl {

    FrameLayout attachSum;
    TextView sign;
    TextView location;
    ImageView header;
    ExpandableTextView expandableTextView;
    FlowLayout tagLayout;

    protected ReplyPost$ViewHolder() {
        super(null);
    }

    @Override
    public FrameLayout getAttachSum() {
        return attachSum;
    }

    @Override
    public ExpandableTextView getExpandableTextView() {
        return expandableTextView;
    }

    @Override
    public ImageView getHeader() {
        return header;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public TextView getLocation() {
        return location;
    }

    @Override
    public TextView getSign() {
        return sign;
    }

    @Override
    public FlowLayout getTagLayout() {
        return tagLayout;
    }
}
