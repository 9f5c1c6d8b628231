/*
 * View holder for a music style row. The constructor leaves the three view fields null, so
 * findViews must run before binding, as MusicStyleAdapter.onCreateViewHolder does right after
 * construction.
 */
package cn.syvefen.android.component.music.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.square.R;

class StyleViewHolder extends RecyclerView.ViewHolder {
    public ImageView arrowView;
    public View lineView;
    public TextView titleView;

    StyleViewHolder(View view) {
        super(view);
    }

    void findViews() {
        this.lineView = this.itemView.findViewById(R.id.v_line);
        this.titleView = (TextView) this.itemView.findViewById(R.id.tv_style);
        this.arrowView = (ImageView) this.itemView.findViewById(R.id.img_arrow);
    }
}
