/*
 * Handles a tap on one filter row. It reports the filter to the view's listener, then moves the
 * view's selection to this row and redraws the old and new rows.
 */
package cn.syvefen.android.mediaedit.views;

import android.view.View;

import cn.syvefen.android.mediaedit.entity.FilterParams;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter2 adapter;
    final FilterParams params;
    final int position;

    FilterClickListener(FilterAdapter2 filterAdapter2, FilterParams data, int i) {
        this.adapter = filterAdapter2;
        this.params = data;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.beautifyView.onItemClickListener != null) {
            this.adapter.beautifyView.onItemClickListener.onFilterClick(this.params);
        }
        int preSelectedPosition = this.adapter.beautifyView.selectedFilterPosition;

        // Clearing the delete icon's selected state shows that a filter is applied; onDeleteClick
        // sets it back.
        this.adapter.beautifyView.deleteIcon.setSelected(false);
        this.adapter.beautifyView.selectedFilterPosition = this.position;
        this.adapter.notifyItemChanged( this.adapter.beautifyView.selectedFilterPosition);
        this.adapter.notifyItemChanged(preSelectedPosition);
    }
}
