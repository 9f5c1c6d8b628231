/*
 * Listener given an item view, its position and an isAll flag.
 */
package cn.syvefen.android.square.utils;

import android.view.View;

public interface RecyclerExposeUtil$OnItemExposeListener {
   public abstract void onItemViewVisible(View view, boolean isAll, int position);
}
