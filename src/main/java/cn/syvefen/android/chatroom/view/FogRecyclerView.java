/*
 * A RecyclerView whose top fading edge strength is always zero, so the top edge is never faded
 * while other fading edges keep RecyclerView's default strength.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FogRecyclerView extends RecyclerView {
    public FogRecyclerView(Context context) {
        super(context);
    }

    public FogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FogRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }
}
