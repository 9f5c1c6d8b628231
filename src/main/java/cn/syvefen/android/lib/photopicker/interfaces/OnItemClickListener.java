package cn.syvefen.android.lib.photopicker.interfaces;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;

/** A host's own handling of a tapped album cell; returns true when it took the tap (the album does nothing more). */
public interface OnItemClickListener {

    boolean onItemClick(View view, Photo photo, int position);
}
