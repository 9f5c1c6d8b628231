/*
 * EasyRecyclerView array adapter over clock-in config items. Its protected constructor passes null
 * to the superclass constructor and limits creation to this package or to subclasses.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.view.adapter;

import android.view.ViewGroup;

import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ClockInTypeChoiceListAdapter extends RecyclerArrayAdapter<ClockInConfigDataItem> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected ClockInTypeChoiceListAdapter() {
        super(null);

    }
}
