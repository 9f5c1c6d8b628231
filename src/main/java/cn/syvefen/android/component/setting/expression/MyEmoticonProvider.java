/*
 * Binds a recycler list of emoticon bags, one row per bag. Each row shows the bag's title,
 * download count and formatted creation time, plus a strip of its first six thumbnails when it has
 * at least six pictures. The bag bound to a row is stored as a tag on that row's delete view, and
 * the holder reads the tag back on click and passes it to the listener registered through
 * setOnDeleteClickListener.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.platform.view.UISquaredImageView;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;

import app.util2.DateUtils;
import app.source.ImageLoader;

import recycler.BaseRecyclerAdapter;

public class MyEmoticonProvider extends BaseRecyclerAdapter<EmoticonBag, MyEmoticonProvider.PackViewHolder> {

    /**
     * Optional; while it is null, delete clicks are ignored.
     */
    private OnDeleteClickListener deleteListener;

    @Override
    public void onBindViewHolder(Context context, EmoticonBag data, PackViewHolder holder, int position) {
        holder.packName.setText(data.packTitle);
        holder.todayDownloadCount.setText(data.downloadNum+"");
        // The bag is kept on the delete view under R.id.key_data so the holder's click handler can
        // tell which bag was tapped.
        holder.deleteView.setTag(R.id.key_data,data);
        // The creation time in millis is formatted and shown in the allDownloadCount view.
        holder.allDownloadCount.setText(DateUtils.formatDateMillis(data.createTime));
        // Bags with no pictures or fewer than six return before the container is cleared, so the
        // thumbnail strip is left untouched.
        if (data.pics == null || data.pics.size() < 6) {
            return;
        }

        // The container is cleared first so that rebinding the same holder does not add a second
        // set of thumbnails.
        holder.iconContainer.removeAllViews();
        for (int i = 0; i < 6; i++) {
            Expression expression = data.pics.get(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.c_st_item_expression_pack_icon, null);
            UISquaredImageView imageView = relativeLayout.findViewById(R.id.img);
            UISquaredImageView shadowView = relativeLayout.findViewById(R.id.shadow);
            TextView expressionCountTv = relativeLayout.findViewById(R.id.expressionCount);
            // Width 0 with weight 1 gives each of the six thumbnails an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            // The first five get a 9dp right gap and no overlay; the sixth has no gap and shows
            // the shadow with the bag's itemCount, e.g. 24 shows "24+".
            if (i != 5) {
                params.rightMargin = DpUtils.dpToPx(9);
                shadowView.setVisibility(View.GONE);
                expressionCountTv.setVisibility(View.GONE);
            } else {
                shadowView.setVisibility(View.VISIBLE);
                expressionCountTv.setVisibility(View.VISIBLE);
                expressionCountTv.setText(data.itemCount+"+");
            }
            relativeLayout.setLayoutParams(params);
            // Each picture's packUrl goes through CDNSwitchUtils.preHandleUrl before it is loaded.
            ImageLoader.load(context, CDNSwitchUtils.preHandleUrl(expression.packUrl), imageView);
            holder.iconContainer.addView(relativeLayout);
        }
    }

    @Override
    public PackViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PackViewHolder(inflater.inflate(R.layout.c_st_item_my_emoticon, parent, false));
    }

    void setOnDeleteClickListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * An inner (non-static) class, so it can read the adapter's deleteListener when a click
     * happens.
     */
    class PackViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView packName;
        TextView deleteView;
        LinearLayout iconContainer;
        TextView allDownloadCount;
        TextView todayDownloadCount;

        PackViewHolder(View itemView) {
            super(itemView);
            packName = itemView.findViewById(R.id.packName);
            deleteView = itemView.findViewById(R.id.deleteTv);
            iconContainer = itemView.findViewById(R.id.iconContainer);
            allDownloadCount = itemView.findViewById(R.id.allDownloadCount);
            todayDownloadCount = itemView.findViewById(R.id.todayDownLoadCount);
            this.itemView = itemView;
            deleteView.setOnClickListener(this::onDeleteClick2);
        }

        private void onDeleteClick2(View v) {
            // Clicks on a row that has not been bound yet carry no tag and are ignored.
            if (deleteView.getTag(R.id.key_data) == null) return;
            if (deleteListener != null) {
                deleteListener.onDeleteClick((EmoticonBag) deleteView.getTag(R.id.key_data));
            }
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(EmoticonBag data);
    }
}
