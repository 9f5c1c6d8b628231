/*
 * Binds a list of VideoChatAvatarBean entries to sticker tiles in a RecyclerView and keeps track
 * of which tile is selected. The adapter holds the selection state in currentPosition and
 * selectedIcon. Each StickerViewHolder reads that state when binding, and its StickerClickListener
 * updates it on click. Binding sets the download and progress indicators from the bean's type and
 * download state, sizes the avatar frame, and loads a picture with Glide according to the type.
 * Callers register a listener with setOnItemClickListener and may set currentPosition before
 * binding so that the matching tile is drawn as selected.
 */
package cn.syvefen.android.h5.activity.game;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import app.profile.UserSession;

import transform.RoundedCornersTransform;

import app.util2.DisplayUtils;

public class VideoGameStickerAdapter extends RecyclerArrayAdapter<VideoChatAvatarBean> {
    private Drawable coinDrawable;
    /**
     * Adapter position of the selected tile; as an int field it starts at 0, so the first tile is
     * drawn selected unless another position is set.
     */
    int currentPosition;
    OnItemClick itemClickListener;
    /**
     * Icon view of the selected tile, kept so a click can clear its highlight directly without
     * rebinding the list.
     */
    ImageView selectedIcon;

    public VideoGameStickerAdapter(Context context) {
        super(context);
        this.coinDrawable = MartianApp.getInstance().getResources().getDrawable(R.drawable.img_avatar_coin_small);
        // A drawable has no drawn size until bounds are set, so it is fixed here to a 10dp by 10dp
        // square.
        this.coinDrawable.setBounds(0, 0, (int) DisplayUtils.dpToPx(10.0f), (int) DisplayUtils.dpToPx(10.0f));
    }

    /**
     * Only stores the value and does not notify the adapter, so visible tiles show the change only
     * when they are next bound.
     */
    public void setCurrentPosition(int i) {
        this.currentPosition = i;
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.itemClickListener = onItemClick;
    }

    @Override // com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(this, viewGroup, R.layout.item_skicker_videomatch);
    }

    public interface OnItemClick {
        void onItemClick(View view, VideoChatAvatarBean videoChatAvatarBean);
    }

    /**
     * Holds a reference to the owning adapter so that binding and clicks can read and write the
     * shared selection fields.
     */
    class StickerViewHolder extends MartianAdapterViewHolder<VideoChatAvatarBean> {
        final VideoGameStickerAdapter adapter;

        StickerViewHolder(VideoGameStickerAdapter videoGameStickerAdapter, ViewGroup viewGroup, int i) {
            super(viewGroup, i);
            this.adapter = videoGameStickerAdapter;
        }

        @Override // cn.syvefen.lib.basic.vh.MartianAdapterViewHolder
        public void setData(final VideoChatAvatarBean videoChatAvatarBean) {
            super.setData(videoChatAvatarBean);
            this.itemView.setTag(R.id.item_view_tag, videoChatAvatarBean);
            // The position is captured at bind time and can go stale if items move without being
            // rebound.
            this.itemView.setTag(R.id.item_view_position, Integer.valueOf(getAdapterPosition()));
            ImageView imageView = (ImageView) getView(R.id.iconDownload);
            ImageView imageView2 = (ImageView) getView(R.id.icon_sale);
            TextView textView = (TextView) getView(R.id.tv_free_time);
            View view = getView(R.id.rlProgress);
            // 8 is View.GONE and 0 is View.VISIBLE; the progress overlay starts hidden, and only
            // the last branch below can show it.
            getView(R.id.rlProgress).setVisibility(8);
            int i = 8;
            // For type 1 with metadata, the download icon is hidden only when the resource URL is
            // non-empty and NetWorkUtils reports the file ready for that md5; progress stays
            // hidden.
            if (videoChatAvatarBean.type == 1 && videoChatAvatarBean.videoAvatarMetaData != null) {
                if (!TextUtils.isEmpty(videoChatAvatarBean.videoAvatarMetaData.resourceUrl) && NetWorkUtils.isFileReady(videoChatAvatarBean.videoAvatarMetaData.resourceUrl, videoChatAvatarBean.videoAvatarMetaData.md5)) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setVisibility(0);
                }
                view.setVisibility(8);
            } else if (videoChatAvatarBean.vcAvatarModel == null || videoChatAvatarBean.vcAvatarModel.avatarData == null) {
                imageView.setVisibility(8);
                view.setVisibility(8);
            } else {
                // The download icon shows only when nothing is downloaded yet; e.g. percent 40
                // with isExist false hides it and shows progress, percent 0 with isExist false
                // shows it and hides progress, and isExist true hides both.
                imageView.setVisibility((videoChatAvatarBean.vcAvatarModel.avatarData.percent > 0 || videoChatAvatarBean.vcAvatarModel.avatarData.isExist) ? 8 : 0);
                if (videoChatAvatarBean.vcAvatarModel.avatarData.percent > 0 && !videoChatAvatarBean.vcAvatarModel.avatarData.isExist) {
                    i = 0;
                }
                view.setVisibility(i);
            }
            final ImageView imageView3 = (ImageView) getView(R.id.icon);
            imageView3.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_sticker));
            // Records this tile's icon as the selected one so that a later click on another tile
            // can clear its highlight.
            if (this.adapter.currentPosition == getAdapterPosition()) {
                this.adapter.selectedIcon = imageView3;
            }
            imageView3.setSelected(this.adapter.currentPosition == getAdapterPosition());
            // Clears any image left from a previous bind, since holders are recycled.
            imageView3.setImageDrawable(new ColorDrawable(0));
            // Resets the avatar and frame to 56dp on every bind because the type 3 and type 2/5
            // branches resize them, and a recycled holder would otherwise keep 59dp or 49dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
            layoutParams.width = (int) DisplayUtils.dpToPx(56.0f);
            layoutParams.height = (int) DisplayUtils.dpToPx(56.0f);
            getView(R.id.icon_avatar).setLayoutParams(layoutParams);
            RelativeLayout relativeLayout = (RelativeLayout) getView(R.id.rl_avatar);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams2.width = (int) DisplayUtils.dpToPx(56.0f);
            layoutParams2.height = (int) DisplayUtils.dpToPx(56.0f);
            relativeLayout.setLayoutParams(layoutParams2);
            imageView2.setVisibility(8);
            relativeLayout.setBackground(MartianApp.getInstance().getDrawable(R.drawable.selcted_bg_sticker));
            textView.setText(videoChatAvatarBean.resourceName);
            textView.setVisibility(0);
            // Shared Glide options: rounded corners of 8, a gray image on error, a transparent
            // placeholder and high priority.
            RequestOptions placeholder = ((RequestOptions) ((RequestOptions) new RequestOptions().transform(new RoundedCornersTransform(8)).error(R.color.gray)).placeholder(R.color.transparent)).priority(Priority.HIGH);
            int i2 = videoChatAvatarBean.type;
            // Types 2 and 5 load a 49dp avatar from vcAvatarModel.imageUrl; type 3 shows a 59dp
            // create button chosen by the current user's gender on transparent backgrounds; type
            // -1 shows a close icon; any other type loads the metadata image URL.
            if (i2 != 2 && i2 != 5) {
                if (i2 == 3) {
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                    layoutParams3.width = (int) DisplayUtils.dpToPx(59.0f);
                    layoutParams3.height = (int) DisplayUtils.dpToPx(59.0f);
                    relativeLayout.setLayoutParams(layoutParams3);
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                    layoutParams4.width = (int) DisplayUtils.dpToPx(59.0f);
                    layoutParams4.height = (int) DisplayUtils.dpToPx(59.0f);
                    getView(R.id.icon_avatar).setLayoutParams(layoutParams4);
                    relativeLayout.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                    imageView3.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                    if (UserSession.getCurrentUser().gender == Gender.MALE) {
                        // Memory and disk caching are both turned off for the bundled
                        // create-button drawable.
                        Glide.with(getContext()).load(Integer.valueOf((int) R.drawable.btn_camera_sticker_avatar_create_boy)).centerInside().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply((BaseRequestOptions<?>) placeholder).into((ImageView) getView(R.id.icon_avatar));
                    } else {
                        Glide.with(getContext()).load(Integer.valueOf((int) R.drawable.btn_camera_sticker_avatar_create_girl)).centerInside().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply((BaseRequestOptions<?>) placeholder).into((ImageView) getView(R.id.icon_avatar));
                    }
                } else if (i2 == -1) {
                    Glide.with(getContext()).load(Integer.valueOf((int) R.drawable.icon_video_match_expression_close)).apply((BaseRequestOptions<?>) placeholder).into((ImageView) getView(R.id.icon_avatar));
                } else {
                    // With no metadata the model is null, so Glide applies the error option and
                    // shows gray.
                    Glide.with(getContext()).load(videoChatAvatarBean.videoAvatarMetaData != null ? videoChatAvatarBean.videoAvatarMetaData.imageUrl : null).apply((BaseRequestOptions<?>) placeholder).into((ImageView) getView(R.id.icon_avatar));
                }
            } else {
                RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) getView(R.id.icon_avatar).getLayoutParams();
                layoutParams5.width = (int) DisplayUtils.dpToPx(49.0f);
                layoutParams5.height = (int) DisplayUtils.dpToPx(49.0f);
                getView(R.id.icon_avatar).setLayoutParams(layoutParams5);
                if (videoChatAvatarBean.vcAvatarModel != null && !TextUtils.isEmpty(videoChatAvatarBean.vcAvatarModel.imageUrl)) {
                    Glide.with(getContext()).load(videoChatAvatarBean.vcAvatarModel.imageUrl).centerInside().apply((BaseRequestOptions<?>) placeholder).into((ImageView) getView(R.id.icon_avatar));
                }
            }
            // A new listener is created on each bind so that it captures this bean.
            getView(R.id.icon).setOnClickListener(new StickerClickListener(this, videoChatAvatarBean));
        }

        /**
         * Forwards the click to the adapter's listener, then moves the selection highlight to this
         * holder's icon.
         */
        class StickerClickListener implements View.OnClickListener {
            final StickerViewHolder holder;
            final VideoChatAvatarBean videoChatAvatarBean;

            StickerClickListener(StickerViewHolder stickerViewHolder, VideoChatAvatarBean videoChatAvatarBean) {
                this.holder = stickerViewHolder;
                this.videoChatAvatarBean = videoChatAvatarBean;
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The listener is told of every click, including a click on the tile that is
                // already selected, and is told before the selection changes.
                if (this.holder.adapter.itemClickListener != null) {
                    this.holder.adapter.itemClickListener.onItemClick(this.holder.itemView, this.videoChatAvatarBean);
                }
                // selectedIcon is null when no bound tile matched currentPosition; the clicked
                // icon then stands in, so the deselect below runs on a non-null view.
                if (this.holder.adapter.selectedIcon == null) {
                    StickerViewHolder stickerViewHolder = this.holder;
                    stickerViewHolder.adapter.selectedIcon = (ImageView) stickerViewHolder.getView(R.id.icon);
                }
                // Move the selection highlight from the previous icon to the clicked one
                if (!this.holder.getView(R.id.icon).isSelected()) {
                    this.holder.adapter.selectedIcon.setSelected(false);
                    StickerViewHolder stickerViewHolder2 = this.holder;
                    stickerViewHolder2.adapter.selectedIcon = (ImageView) stickerViewHolder2.getView(R.id.icon);
                    // A type 3 create button becomes selectedIcon and currentPosition but is never
                    // drawn as selected.
                    if (this.videoChatAvatarBean.type != 3) {
                        this.holder.adapter.selectedIcon.setSelected(true);
                    }
                    StickerViewHolder stickerViewHolder3 = this.holder;
                    // Stores the new position so that rebinding draws the same tile as selected.
                    stickerViewHolder3.adapter.currentPosition = stickerViewHolder3.getAdapterPosition();
                }
            }
        }
    }
}
