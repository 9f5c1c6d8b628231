/*
 * Supplies the single header row of an expression list: each bind fills the header's two
 * thumbnails from expression data held by ExpressionNet. onCreateViewHolder inflates the header
 * layout, and HeaderViewHolder looks up its views and sets the two click listeners once, which
 * open the custom and tuya expression screens. onBindViewHolder loads the first custom pack's
 * image and, when tuya packs exist, the first tuya pack's image through Glide.
 */
package ui.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.CollectionUtils2;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.expression.MineExpressionActivity;
import cn.syvefen.android.component.setting.expression.MineTuyaExpressionActivity;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import transform.RoundedCornersTransform;

import recycler.BaseRecyclerAdapter;

/**
 * The Boolean item passed to onBindViewHolder is never read; the header content comes from
 * ExpressionNet at bind time.
 */
public class ExpressionHeaderAdapter extends BaseRecyclerAdapter<Boolean, ExpressionHeaderAdapter.HeaderViewHolder> {

    @Override
    public void onBindViewHolder(Context context, Boolean data, HeaderViewHolder holder, int pos) {
        // The list is read on every bind, so the thumbnail reflects whatever ExpressionNet holds
        // at that moment; with an empty list the ImageView is left untouched and keeps any image
        // from an earlier bind.
        List<Expression> list = ExpressionNet.getExpressions();
        if (!CollectionUtils2.isEmpty(list)) {
            // The placeholder shows while loading, and the corners are rounded by
            // RoundedCornersTransform(6).
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.chat_icon_photo_emoji)
                    .transform(new RoundedCornersTransform(6));
            Glide.with(context).asDrawable()
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .load(CDNSwitchUtils.preHandleUrl(list.get(0).packUrl))
                    .into(holder.image);
        }

        List<ExpressionTuyaBean> tuyaBeans = ExpressionNet.getExpressionTuyaBeans();
        // The tuya entry is shown only when tuya packs exist and is hidden otherwise, so a
        // recycled holder never keeps a stale visibility.
        if (!CollectionUtils2.isEmpty(tuyaBeans)) {
            holder.tuyaLayout.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.chat_icon_photo_emoji)
                    .transform(new RoundedCornersTransform(6));
            Glide.with(context).asDrawable()
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .load(CDNSwitchUtils.preHandleUrl(tuyaBeans.get(0).packUrl))
                    .into(holder.tuyaImage);
        } else {
            holder.tuyaLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.c_st_item_emoticon_bg_header,parent,false));
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout,customLayout,tuyaLayout;
        ImageView image,tuyaImage;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLay);
            customLayout = itemView.findViewById(R.id.ll_custom);
            tuyaLayout = itemView.findViewById(R.id.ll_tuya);
            image = itemView.findViewById(R.id.img);
            tuyaImage = itemView.findViewById(R.id.iv_tuya);
            // Listeners are set once per holder and start their activities from the item view's
            // context, independent of bind data.
            customLayout.setOnClickListener(v -> openCustomExpression(itemView));
            tuyaLayout.setOnClickListener(v -> openTuyaExpression(itemView));
        }

        private void openCustomExpression(View v) {
            MineExpressionActivity.start(v.getContext());
        }

        private void openTuyaExpression(View v) {
            MineTuyaExpressionActivity.start(v.getContext());
        }
    }
}
