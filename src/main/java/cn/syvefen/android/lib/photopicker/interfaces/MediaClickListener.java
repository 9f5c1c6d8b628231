package cn.syvefen.android.lib.photopicker.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;

/**
 * Clicks on the album grid's cells, told by {@code PhotoAdapter}: the cell itself, its select mark,
 * its edit button and its cover (the shade over a cell that can't be picked now). Every click on a
 * child view is also told through {@link #onChildClick}, which hosts tell apart by view id.
 */
public interface MediaClickListener {

    /** Asked before a select-mark tap is reported: whether the photo may be picked now. */
    boolean isCanSelected(@NonNull BaseViewHolder holder, @NonNull View view, Photo photo, int position, boolean isChecked, @NonNull List<Photo> selectList);

    /** The cover over a cell that can't be picked (list disabled, selection full) was tapped. */
    void onCoverClick(@NonNull BaseViewHolder holder, @NonNull View view, Photo photo, int position);

    /** The select mark was tapped; canSelect is {@link #isCanSelected}'s answer. */
    void onSelectClick(@NonNull BaseViewHolder holder, @NonNull View view, Photo photo, int position, boolean canSelect);

    /** The cell was tapped (camera/expression/doodle entries, a photo or a video). */
    void onItemClick(@NonNull BaseViewHolder holder, @NonNull View view, Photo photo, int position);

    /** A child view of the cell (select mark, edit button, cover) was tapped. */
    void onChildClick(@NonNull BaseViewHolder holder, @NonNull View view, Photo photo, int position);

    /** The edit button of a picked cell was tapped. */
    void onEditClick(@NonNull BaseViewHolder holder, @NonNull View view, Photo photo, int position);
}
