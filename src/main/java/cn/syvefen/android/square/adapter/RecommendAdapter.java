/*
 * LightAdapter of recommended creators that shows at most five items. setData stores the
 * collection size (zero for null), limits it to five and passes the collection on, so 8 creators
 * show 5 and 3 show 3. Every position uses view type 0.
 */
package cn.syvefen.android.square.adapter;

import cn.syvefen.android.square.bean.RecommendCreatorBean;

import com.lufficc.lightadapter.LightAdapter;

import java.util.Collection;

public class RecommendAdapter extends LightAdapter<RecommendCreatorBean> {

    private int shownItemCount;
    private int realItemCount;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void setData(Collection<RecommendCreatorBean> collection) {
        shownItemCount = collection == null ? 0 : collection.size();
        realItemCount = Math.min(shownItemCount, 5);
        super.setData(collection);
    }


    @Override
    public int getItemCount() {
        return Math.min(realItemCount, 5);
    }
}
