/*
 * Holds references to one row's line view, text view and arrow image.
 */
package cn.syvefen.android.component.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;

class StyleItemViewHolder extends RecyclerView.ViewHolder {
    public View vLine;
    public TextView tvStyle;
    public ImageView imgArrow;

    StyleItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The fields stay null until this runs, because it looks the views up inside itemView by id.
     * Call it once after construction, before the fields are used.
     */
    void initViews() {
        vLine = itemView.findViewById(R.id.v_line);
        tvStyle = itemView.findViewById(R.id.tv_style);
        imgArrow = itemView.findViewById(R.id.img_arrow);
    }
}
