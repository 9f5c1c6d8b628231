/*
 * Binds camera prop cells in a BaseQuickAdapter list, where each CameraPropItemMo carries an
 * avatar entry or a sticker entry. convert sets the selection highlight, then hands the item to
 * bindAvatarProp when avatarMo is present, or else to bindStickerProp when sticker is present.
 * Both binders load a rounded, center-cropped thumbnail through Glide. Both drive the same
 * download icon and Lottie progress view from a percent value and an exists flag. PropViewHolder
 * looks up the row's views once, so each later bind reuses them.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.List;

import app.profile.UserSession;

import transform.RoundedCornersTransform;

public class CameraPropAdapter extends BaseQuickAdapter<CameraPropItemMo, CameraPropAdapter.PropViewHolder> {

    public CameraPropAdapter(int layoutResId, List<CameraPropItemMo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull PropViewHolder helper, CameraPropItemMo item) {
        // Avatar items of type 3 skip the selection highlight, so those rows keep whatever
        // selected state the views already hold.
        if (item.avatarMo == null || item.avatarMo.getType() != 3) {
            helper.iconSelect.setSelected(item.isSelected);
            helper.tvName.setSelected(item.isSelected);
        }

        // An avatar entry wins over a sticker entry. An item with neither leaves the recycled
        // views as they were last bound.
        if (item.avatarMo != null) {
            bindAvatarProp(helper, item);
        } else if (item.sticker != null) {
            bindStickerProp(helper, item);
        }
    }

    /**
     * Handles two cases: the fixed "stop" entry, which gets a built-in drawable and no download
     * UI, and any other sticker, which gets a network thumbnail plus its download state.
     */
    private void bindStickerProp(@NonNull PropViewHolder helper, CameraPropItemMo item) {
        helper.ivNew.setVisibility(item.sticker.showUpdate == 1
                ? View.VISIBLE
                : View.GONE);
        helper.iconPet.setVisibility(item.sticker.bizType == 1 ?
                View.VISIBLE :
                View.GONE);
        helper.iconMusic.setVisibility(TextUtils.isEmpty(item.sticker.musicUrl) ?
                View.GONE :
                View.VISIBLE);

        // The "stop" id shows a local drawable and hides both the download icon and the progress
        // animation, whatever its percent or isExist say.
        if (!TextUtils.isEmpty(item.sticker.id) && item.sticker.id.equals("stop")) {
            helper.iconDownload.setVisibility(View.GONE);
            helper.rlProgress.cancelAnimation();
            helper.rlProgress.setVisibility(View.GONE);
            helper.iconResource.setImageResource(R.drawable.icon_camera_expression_colsew);
        } else {
            // Clearing to transparent first stops a recycled row from showing the previous
            // sticker's image while Glide loads the new one.
            helper.iconResource.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Download state comes from percent and isExist. Percent 0 and not present shows the
            // download icon. Percent 40 and not present shows the progress animation instead.
            // Present hides both, whatever the percent.
            helper.iconDownload.setVisibility(item.sticker.percent <= 0 && !item.sticker.isExist ? View.VISIBLE : View.GONE);
            boolean showProgress = item.sticker.percent > 0 && !item.sticker.isExist;
            helper.rlProgress.cancelAnimation();
            // The download animation is set and played only while showProgress holds. It is cancelled
            // on every bind before this check.
            if (showProgress) {
                helper.rlProgress.setAnimation(R.raw.lot_sticker_download);
                helper.rlProgress.playAnimation();
            }
            helper.rlProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.color.gray)
                    .placeholder(R.drawable.img_camera_sticker_empty)
                    .priority(Priority.HIGH);
            requestOptions = requestOptions.transform(new RoundedCornersTransform(8));
            // The sticker's imageUrl is first passed through
            // CDNSwitchUtils.getImgParamUrlByWidthFormat with 256, and Glide loads the resulting
            // URL with the options above.
            Glide.with(getContext()).load(CDNSwitchUtils.getImgParamUrlByWidthFormat(item.sticker.imageUrl, 256)).apply(requestOptions).into(helper.iconResource);
        }

        // When nameEN is empty the name TextView is not touched, so a recycled row keeps its
        // earlier text.
        if (!TextUtils.isEmpty(item.sticker.nameEN)) {
            helper.tvName.setText(item.sticker.nameEN);
        }
    }

    /**
     * For type 3 this shows a create button chosen by gender. For other types it shows the owned
     * avatar's icon and its download state, returning early when getUserOwnAvatarInfo() is null.
     */
    private void bindAvatarProp(@NonNull PropViewHolder helper, CameraPropItemMo item) {
        if (item.avatarMo != null && item.avatarMo.getUserOwnAvatarInfo() != null) {
            helper.tvName.setText(item.avatarMo.getUserOwnAvatarInfo().getAvatarName());
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .placeholder(R.drawable.img_camera_sticker_empty)
                .priority(Priority.HIGH);
        requestOptions = requestOptions.transform(new RoundedCornersTransform(8));
        // Type 3 loads a local drawable, the boy version when the current user's gender is MALE
        // and the girl version otherwise, with the disk cache bypassed. It never shows download or
        // progress.
        if (item.avatarMo.getType() == 3) {
            if (UserSession.getCurrentUser().gender == Gender.MALE) {
                Glide.with(getContext()).load(R.drawable.btn_camera_sticker_avatar_create_boy).diskCacheStrategy(DiskCacheStrategy.NONE).apply(requestOptions).into(helper.iconResource);
            } else {
                Glide.with(getContext()).load(R.drawable.btn_camera_sticker_avatar_create_girl).diskCacheStrategy(DiskCacheStrategy.NONE).apply(requestOptions).into(helper.iconResource);
            }
            helper.iconDownload.setVisibility(View.GONE);
            helper.rlProgress.setVisibility(View.GONE);
        } else {
            // Without owned avatar info nothing below runs, so the icon, download icon and
            // progress view keep their previous state.
            if (item.avatarMo.getUserOwnAvatarInfo() == null) {
                return;
            }
            String url;
            // An empty avatar icon skips the Glide load, leaving the image view as it was.
            if (!TextUtils.isEmpty(item.avatarMo.getUserOwnAvatarInfo().getAvatarIcon())) {
                url = item.avatarMo.getUserOwnAvatarInfo().getAvatarIcon();
                Glide.with(getContext()).load(CDNSwitchUtils.getImgParamUrlByWidthFormat(url, 256)).apply(requestOptions).into(helper.iconResource);
            }
            if (item.avatarMo.getUserOwnAvatarInfo() != null) {
                // isExist() is a Boolean. A null value counts as not present for the download
                // icon, but the progress animation needs it to be exactly FALSE. So percent 30
                // with null shows neither view, while percent 0 with null shows the download icon.
                boolean showDownLoad = item.avatarMo.getUserOwnAvatarInfo().getPercent() <= 0 && item.avatarMo.getUserOwnAvatarInfo().isExist() != Boolean.TRUE;
                helper.iconDownload.setVisibility(showDownLoad ? View.VISIBLE : View.GONE);
                boolean showProgress = item.avatarMo.getUserOwnAvatarInfo().getPercent() > 0 && item.avatarMo.getUserOwnAvatarInfo().isExist() == Boolean.FALSE;
                // Cancelling before the check stops a recycled row from running an animation
                // started for an item bound earlier.
                helper.rlProgress.cancelAnimation();
                if (showProgress) {
                    helper.rlProgress.setAnimation(R.raw.lot_sticker_download);
                    helper.rlProgress.playAnimation();
                }
                helper.rlProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Each child view is found by id once, when the holder is created, so convert and the binders
     * only touch these cached fields.
     */
    public static class PropViewHolder extends BaseViewHolder {
        ImageView ivNew;
        TextView tvName;
        LottieAnimationView rlProgress;
        ImageView iconDownload;
        ImageView iconSelect;
        ImageView iconMusic;
        ImageView iconPet;
        ImageView iconResource;

        public PropViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNew = itemView.findViewById(R.id.iv_new);
            tvName = itemView.findViewById(R.id.tv_name);
            rlProgress = itemView.findViewById(R.id.rlProgress);
            iconDownload = itemView.findViewById(R.id.iconDownload);
            iconSelect = itemView.findViewById(R.id.icon_select);
            iconMusic = itemView.findViewById(R.id.iv_music);
            iconPet = itemView.findViewById(R.id.iv_pet);
            iconResource = itemView.findViewById(R.id.icon);
        }
    }

}
