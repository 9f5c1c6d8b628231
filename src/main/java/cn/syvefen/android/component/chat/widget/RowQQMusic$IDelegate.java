/*
 * Lets a music row holder hand out the MusicPlayViewHolder that backs it.
 */
package cn.syvefen.android.component.chat.widget;

interface RowQQMusic$IDelegate {
    MusicPlayViewHolder getDelegate();
}
