/*
 * Exposes the RecyclerView a home screen currently shows, which may be null.
 */
package cn.syvefen.android.component.square.post

import androidx.recyclerview.widget.RecyclerView

interface IHomeRecyclerView {
    val currentRecyclerView: RecyclerView?
}
