/*
 * Binds video-chat avatar cells whose look depends on VideoChatAvatarBean.type. Type 1 entries
 * show the select and progress views, plus a download icon when their resource is missing or fails
 * its md5 check. Types 2, 5 and 6 load a remote image, and type 3 shows a create button chosen by
 * gender. Selection goes through CameraSingleSelectAdapter unchanged.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.List;

import app.profile.UserSession;

import org.apache.commons.lang3.StringUtils;

import transform.RoundedCornersTransform;

public class SingleSelectAvatarAdapter extends CameraSingleSelectAdapter<VideoChatAvatarBean, SingleSelectAvatarAdapter.AvatarViewHolder> {

    @Override
    public void bindView(@NonNull AvatarViewHolder holder, VideoChatAvatarBean item, int pos, @NonNull List<Object> updates) {
        //从下面判断type判断是否显示进度条
        holder.progressView.setVisibility(View.GONE);

        // For type 1, the download icon appears when resourceUrl is empty or
        // NetWorkUtils.verifyOrClearCache returns false for it with the md5. With null metadata
        // the icon keeps its previous visibility.
        if (item.type == 1) {
            if (item.videoAvatarMetaData != null) {
                holder.iconDownload.setVisibility(
                        StringUtils.isEmpty(item.videoAvatarMetaData.resourceUrl)
                                || !NetWorkUtils.verifyOrClearCache(item.videoAvatarMetaData.resourceUrl, item.videoAvatarMetaData.md5)
                                ? View.VISIBLE
                                : View.GONE);
            }
        }else {
            holder.iconDownload.setVisibility(View.GONE);
        }

        // Rows other than type 1 use INVISIBLE rather than GONE, so the select and progress views
        // still take their space in the layout.
        holder.selectView.setVisibility(item.type == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.progressView.setVisibility(item.type == 1 ? View.VISIBLE : View.INVISIBLE);

        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransform(8))
                .error(R.color.gray)
                .placeholder(R.color.transparent)
                .priority(Priority.HIGH);
        // Type 1 and any type not listed get no image load here, so their icon keeps whatever it
        // last showed.
        switch (item.type) {
            case 2:
            case 5:
            case 6:
                // Types 2, 5 and 6 load vcAvatarModel.imageUrl as is, and only when both the model
                // and the URL are present.
                if (item.vcAvatarModel != null
                        && !TextUtils.isEmpty(item.vcAvatarModel.imageUrl)) {
                    String url = item.vcAvatarModel.imageUrl;
                    Glide.with(getContext()).load(url).centerCrop().apply(requestOptions).into(holder.iconResource);
                }
                break;
            case 3:
                // Type 3 picks the boy drawable when the current user's gender is MALE and the
                // girl drawable otherwise. It skips both the memory and disk caches, so each bind
                // decodes it again.
                if (UserSession.getCurrentUser().gender == Gender.MALE) {
                    Glide.with(getContext())
                            .load(R.drawable.btn_camera_sticker_avatar_create_boy)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .apply(requestOptions)
                            .into(holder.iconResource);
                } else {
                    Glide.with(getContext())
                            .load(R.drawable.btn_camera_sticker_avatar_create_girl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .apply(requestOptions)
                            .into(holder.iconResource);
                }
                break;
        }
    }

    @Override
    protected AvatarViewHolder onCreateViewHolder(View view) {
        return new AvatarViewHolder(view);
    }

    @Override
    protected void onItemSelected(AvatarViewHolder holder, int pos) {
        super.onItemSelected(holder, pos);
    }

    /**
     * Passes a null context, layout id 0 and a null list to the base constructor.
     */
    protected SingleSelectAvatarAdapter() {
        super(null, 0, null);
    }

    static class AvatarViewHolder extends EasyViewHolder {
        ImageView selectView;
        ImageView progressView;
        ImageView iconDownload;
        ImageView iconResource;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
