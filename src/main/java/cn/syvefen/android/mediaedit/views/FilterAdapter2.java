/*
 * Binds filter rows for the owning BeautifyEditFilterView. It highlights the row whose position
 * equals the view's selectedFilterPosition and gives every row a FilterClickListener that moves
 * that selection.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.FilterParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import media.edit.utils.CornerTransform;

 class FilterAdapter2 extends BaseViewHolderAdapter<FilterParams> {
final BeautifyEditFilterView beautifyView;

     /**
      * The list is the view's filterList instance, so the view's refills show up on the next
      * notify.
      */
     FilterAdapter2(BeautifyEditFilterView beautifyEditFilterView, Context context, int i, List list) {
        super(context, i, list);
        this.beautifyView = beautifyEditFilterView;
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, FilterParams data, int i) {
        super.bindItemClickListener(holder, data, i);
        // A new listener per bind captures this row's data and position.
        holder.itemView.setOnClickListener(new FilterClickListener(this, data, i));
    }

    @Override
    public void bindView(EasyViewHolder holder, FilterParams data, int i, List<Object> list) {
        holder.itemView.setTag(R.id.item_view_tag, data);
        holder.itemView.setTag(R.id.item_view_position, i);
        RelativeLayout rlAvatar = (RelativeLayout) holder.obtainView(R.id.rl_avatar);
        TextView tvTitle = (TextView) holder.obtainView(R.id.text);
        ImageView icon = (ImageView) holder.obtainView(R.id.icon);
        // Selection is re-evaluated on every bind, so recycled rows lose a stale highlight.
        if (beautifyView.selectedFilterPosition == i) {
            rlAvatar.setSelected(true);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
        } else {
            rlAvatar.setSelected(false);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
        }
        icon.setSelected(beautifyView.selectedFilterPosition == i);
        // Covers get a transparent placeholder and rounded corners through CornerTransform(6).
        final RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.transparent)
                .transform(new CornerTransform(6));
        //漫画捏脸
        if(data.comicFace!=null){
            // A comic-face cover takes precedence over any filter image.
            Glide.with(getContext()).load(data.comicFace.coverPicture).apply(requestOptions).into(icon);
        }else{
            Object cover;
            // A remote image URL is preferred; without one, the bundled resID is loaded.
            if (TextUtils.isEmpty(data.filterImageUrl)) {
                cover = data.resID;
            } else {
                cover = data.filterImageUrl;
            }
            Glide.with(getContext()).load(cover).apply(requestOptions).into(icon);
        }
        tvTitle.setText(data.nameCN);

    }
}
