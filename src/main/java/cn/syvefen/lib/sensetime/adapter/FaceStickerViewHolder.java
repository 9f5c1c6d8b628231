/*
 * Binds one avatar entry to a list cell. On each bind it first resets the views that some entry
 * types change, such as sizes, backgrounds and badges. It then marks the icon selected when its
 * position matches the adapter's selectedPosition, shows a download badge for type 1 entries whose
 * resource is missing or fails verification, and loads an image chosen by entry type with Glide.
 * The bind ends by attaching a fresh FaceClickListener that writes selection changes back into the
 * shared adapter fields.
 */
package cn.syvefen.lib.sensetime.adapter;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.profile.UserSession;

import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import org.apache.commons.lang3.StringUtils;

import transform.RoundedCornersTransform;

import app.util2.DisplayUtils;

class FaceStickerViewHolder extends MartianAdapterViewHolder<VideoChatAvatarBean> {
    final FaceStickerAdapter adapter;

    FaceStickerViewHolder(FaceStickerAdapter adapter, ViewGroup parent, int res) {
        super(parent, res);
        this.adapter = adapter;
    }

    @Override
    public void setData(VideoChatAvatarBean data) {
        super.setData(data);
        // The bean and its bind-time position are stored on the item view for code that reads the
        // view later.
        itemView.setTag(R.id.item_view_tag, data);
        itemView.setTag(R.id.item_view_position, getAdapterPosition());
        ImageView iconDownload = (ImageView) getView(R.id.iconDownload);
        ImageView iconSale = (ImageView) getView(R.id.icon_sale);
        TextView freeTime = (TextView) getView(R.id.tv_free_time);
        getView(R.id.rlProgress).setVisibility(View.GONE);
        ImageView stateImg = (ImageView) getView(R.id.icon);
        // The background is restored on every bind because type 3 makes it transparent and cells
        // are reused.
        stateImg.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_face));

        // Re-registering here keeps selectedIcon on the live view after the selected row's view is
        // recycled.
        if (adapter.selectedPosition == getAdapterPosition()) {
            adapter.selectedIcon = stateImg;
        }
        stateImg.setSelected(adapter.selectedPosition == getAdapterPosition());
        // A transparent drawable clears any image an earlier bind left on the state icon.
        stateImg.setImageDrawable(new ColorDrawable(0));
        RelativeLayout.LayoutParams icon = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
        // Both avatar views are reset to 56dp because types 2, 5, 6 and 3 resize them below.
        icon.width = (int) DisplayUtils.dpToPx(56);
        icon.height = (int) DisplayUtils.dpToPx(56);
        getView(R.id.icon_avatar).setLayoutParams(icon);
        RelativeLayout icon1 = (RelativeLayout) getView(R.id.rl_avatar);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) icon1.getLayoutParams();
        layoutParams1.width = (int) DisplayUtils.dpToPx(56);
        layoutParams1.height = (int) DisplayUtils.dpToPx(56);
        icon1.setLayoutParams(layoutParams1);
        //重置额外内容状态
        iconSale.setVisibility(View.GONE);

        icon1.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_face));
        // For type 1 the badge is hidden only when resourceUrl is non-empty and verifyOrClearCache
        // returns true. Null metadata, an empty URL or a failed check all show it.
        if (data.type == 1) {//免费
            if (data.videoAvatarMetaData != null) {
                if (!StringUtils.isEmpty(data.videoAvatarMetaData.resourceUrl) && NetWorkUtils.verifyOrClearCache(data.videoAvatarMetaData.resourceUrl, data.videoAvatarMetaData.md5)) {
                    iconDownload.setVisibility(View.GONE);
                } else {
                    iconDownload.setVisibility(View.VISIBLE);
                }
            } else {
                iconDownload.setVisibility(View.VISIBLE);
            }
        } else {
            iconDownload.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the label's space, so cells keep the same layout.
        freeTime.setVisibility(data.type == 1 ? View.VISIBLE : View.INVISIBLE);//显示限时免费
        // This makes the sale icon visible again for type 1 after the GONE reset above.
        getView(R.id.icon_sale).setVisibility(data.type == 1 ? View.VISIBLE : View.INVISIBLE);
        // Every image load shares these options: 8-unit rounded corners, gray on error,
        // transparent placeholder and high priority.
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransform(8)).error(R.color.gray).placeholder(R.color.transparent).priority(Priority.HIGH);

        switch (data.type) {
            case -1:  //关闭
                Glide.with(getContext()).load(R.drawable.icon_video_match_expression_close).apply(options).into((ImageView) getView(R.id.icon_avatar));
                break;
            case 2:
            case 5:
            case 6:
                // Types 2, 5 and 6 shrink the avatar to 52dp and load from vcAvatarModel. With no
                // model or an empty URL, no load is started.
                RelativeLayout.LayoutParams icon2 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                icon2.width = icon2.height = (int) DisplayUtils.dpToPx(52);
                getView(R.id.icon_avatar).setLayoutParams(icon2);
                if (data.vcAvatarModel != null && !TextUtils.isEmpty(data.vcAvatarModel.imageUrl)) {
                    (Glide.with(getContext()).load(data.vcAvatarModel.imageUrl).centerCrop()).apply(options).into((ImageView) getView(R.id.icon_avatar));
                }
                break;
            case 3:       //新建
                // The create-new entry enlarges both views to 59dp and clears both backgrounds.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon1.getLayoutParams();
                layoutParams.width = (int) DisplayUtils.dpToPx(59);
                layoutParams.height = (int) DisplayUtils.dpToPx(59);
                icon1.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams icon3 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                icon3.width = (int) DisplayUtils.dpToPx(59);
                icon3.height = (int) DisplayUtils.dpToPx(59);
                getView(R.id.icon_avatar).setLayoutParams(icon3);

                icon1.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                stateImg.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));

                // Any gender other than MALE, including unset, gets the girl image. Both images
                // load with memory and disk caching turned off.
                if(UserSession.getCurrentUser().gender == Gender.MALE){
                    (Glide.with(getContext()).load(R.drawable.btn_camera_sticker_avatar_create_boy).centerCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(options).into((ImageView) getView(R.id.icon_avatar));
                }else {
                    (Glide.with(getContext()).load(R.drawable.btn_camera_sticker_avatar_create_girl).centerCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(options).into((ImageView) getView(R.id.icon_avatar));
                }

                break;
            default:
                // All remaining types, such as type 1, load videoAvatarMetaData.imageUrl, and
                // nothing is loaded when the metadata is null.
                if (data.videoAvatarMetaData != null) {
                    (Glide.with(getContext()).load(data.videoAvatarMetaData.imageUrl)).apply(options).into((ImageView) getView(R.id.icon_avatar));
                }
                break;
        }
        // The listener is replaced on every bind so it always carries the bean currently shown.
        getView(R.id.icon).setOnClickListener(new FaceClickListener(this, data));
    }
}
