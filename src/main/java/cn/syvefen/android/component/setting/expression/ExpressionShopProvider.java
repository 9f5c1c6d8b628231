/*
 * Binds one emoticon pack row in the shop list: title, uploader name and avatar, download count, a
 * strip of preview icons and a download status button. The shop activity registers it with its
 * adapter and supplies an OnDownLoadClickListener. The status button forwards taps to that
 * listener only for packs not yet downloaded. Tapping the avatar or the uploader name opens that
 * user's homepage using the pack's userIdEcpt.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.source.ImageLoader;
import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.platform.view.UISquaredImageView;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;

import recycler.BaseRecyclerAdapter;

import density.DensityUtils;

public class ExpressionShopProvider extends BaseRecyclerAdapter<EmoticonBag, ExpressionShopProvider.ExpressionShopViewHolder> {

    /**
     * Set by the activity; while it is null, download taps do nothing.
     */
    OnDownLoadClickListener downloadListener;

    /**
     * Caches the row's child views so binding does not look them up again.
     */
    class ExpressionShopViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView packName;
        LinearLayout iconContainer;
        TextView downloadCount;
        TextView uploaderName;
        ImageView uploaderAvatar;
        ImageView statusBtn;

        ExpressionShopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            packName = itemView.findViewById(R.id.packName);
            iconContainer = itemView.findViewById(R.id.iconContainer);
            downloadCount = itemView.findViewById(R.id.downloadCount);
            uploaderName = itemView.findViewById(R.id.uploaderName);
            uploaderAvatar = itemView.findViewById(R.id.uploaderAvatar);
            statusBtn = itemView.findViewById(R.id.statusBtn);
        }
    }

    private void onDownloadClick(EmoticonBag item, View v) {
        // haveDownload is a boxed Boolean; null counts as not downloaded, so the tap goes through.
        if (item.haveDownload != null && item.haveDownload) {
            return;
        }

        if (downloadListener != null) {
            downloadListener.OnDownLoadClick(item);
        }
    }

    private static void openUserHome(EmoticonBag item, View view) {
        // Opens the uploader's homepage, tagging the visit with the EXPRESSION_STORE source.
        SoulRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", item.userIdEcpt)
                .withString("KEY_SOURCE", "EXPRESSION_STORE")
                .navigate();

    }

    @Override
    public void onBindViewHolder(Context context, EmoticonBag item, ExpressionShopViewHolder holder, int position) {
        holder.packName.setText(item.packTitle);
        holder.uploaderName.setText(item.authorSignature);
        // String concatenation turns the count into text for the label.
        holder.downloadCount.setText(item.downloadNum + "");

        // 最后一个是加号
        if (item.pics != null && item.pics.size() >= 6) {
            // Holders are recycled, so old icons must be removed first or the previous pack's
            // previews would pile up.
            holder.iconContainer.removeAllViews();
            for (int i = 0; i < 6; i++) {
                Expression expression = item.pics.get(i);
                RelativeLayout iconLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.c_st_item_expression_pack_icon, null);
                UISquaredImageView img = iconLayout.findViewById(R.id.img);
                UISquaredImageView shadow = iconLayout.findViewById(R.id.shadow);
                TextView expressionCount = iconLayout.findViewById(R.id.expressionCount);

                // Zero width with weight 1 splits the container width equally among the six icons.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                // Every icon except the sixth gets a 9dp gap on its right and has its overlay
                // hidden.
                if (i != 5) {
                    params.rightMargin = DensityUtils2.dpToPx(9.0F);
                    shadow.setVisibility(View.GONE);
                    expressionCount.setVisibility(View.GONE);
                } else {
                    shadow.setVisibility(View.VISIBLE);
                    expressionCount.setVisibility(View.VISIBLE);
                    expressionCount.setText((item.itemCount) + "+");
                }
                iconLayout.setLayoutParams(params);
                ImageLoader.loadImage(context, CDNSwitchUtils.preHandleUrl(expression.packUrl), img);
                holder.iconContainer.addView(iconLayout);
            }
        } else if(!CollectionUtils2.isEmpty(item.pics)){
            // 列表少于6个表情默认先展示原来的
            holder.iconContainer.removeAllViews();
            // With one to five previews, each icon gets a fixed width instead of a weight.
            // Example: with 3 previews, width is 58 + 2 × 9 = 76dp; on a 1080px screen at 3 px/dp,
            // itemWidth is (1080 − 228) / 6 = 142px.
            for (int i = 0; i < item.pics.size(); i++) {
                Expression expression = item.pics.get(i);
                RelativeLayout iconLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.c_st_item_expression_pack_icon, null);
                UISquaredImageView img = iconLayout.findViewById(R.id.img);
                UISquaredImageView shadow = iconLayout.findViewById(R.id.shadow);
                TextView expressionCount = iconLayout.findViewById(R.id.expressionCount);
                int widthPixels = DensityUtils.INSTANCE.getScreenWidth();
                int width = 58 + (item.pics.size() - 1) * 9;
                int itemWidth = (widthPixels - DensityUtils.INSTANCE.dpToPx(width)) / 6;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconLayout.setLayoutParams(params);
                // Only the last icon goes without the 9dp right gap.
                if (i != item.pics.size() - 1) {
                    params.rightMargin = DensityUtils2.dpToPx(9.0F);
                }
                shadow.setVisibility(View.GONE);
                expressionCount.setVisibility(View.GONE);
                iconLayout.setLayoutParams(params);
                ImageLoader.loadImage(context, CDNSwitchUtils.preHandleUrl(expression.packUrl), img);
                holder.iconContainer.addView(iconLayout);
            }
        } else {
            // A pack with no previews gets an empty strip, so a recycled row shows no stale icons.
            holder.iconContainer.removeAllViews();
        }

        // The status icon uses the same null-as-false reading of haveDownload as onDownloadClick.
        holder.statusBtn.setImageResource(item.haveDownload != null && item.haveDownload ? R.drawable.c_st_expression_have_download : R.drawable.c_st_expression_download);
        // Listeners are set again on every bind so they capture the row's current item rather than
        // a recycled one.
        holder.statusBtn.setOnClickListener((v) -> onDownloadClick(item, v));

        HeadHelper.loadNamedAvatarLegacy(item.avatarName, item.avatarColor, holder.uploaderAvatar);
        View.OnClickListener userClickListener = (v) -> openUserHome(item, v);
        holder.uploaderAvatar.setOnClickListener(userClickListener);
        holder.uploaderName.setOnClickListener(userClickListener);
    }

    @NonNull
    @Override
    public ExpressionShopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false; RecyclerView adds the view to the list itself.
        return new ExpressionShopViewHolder(inflater.inflate(R.layout.c_st_item_expression_shop, parent, false));
    }

    public void setDownLoadClickListener(OnDownLoadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public interface OnDownLoadClickListener {
        void OnDownLoadClick(EmoticonBag item);
    }
}
