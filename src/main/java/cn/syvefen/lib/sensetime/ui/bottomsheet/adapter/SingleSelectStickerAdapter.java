/*
 * Binds sticker cells and decides for each item whether to show a download icon, based on whether
 * its music file and resource files are already present. The "stop" entry shows a fixed drawable
 * and no download icon. Other stickers load their thumbnail through Glide. Selection is drawn the
 * same way as in the other single-select adapters: cleared on bind, set in onItemSelected.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import audio.AudioPaths;

import java.util.ArrayList;
import java.util.List;

import avatar.ListUtils;
import avatar.ResourcePaths;

import org.apache.commons.lang3.StringUtils;

import app.util2.Md5Utils;

public class SingleSelectStickerAdapter extends CameraSingleSelectAdapter<StickerParams, SingleSelectStickerAdapter.StickerViewHolder> {

    @Override
    public void bindView(@NonNull StickerViewHolder holder, StickerParams item, int pos, @NonNull List<Object> updates) {

        holder.selectView.setSelected(false);
        holder.musicIcon.setVisibility(TextUtils.isEmpty(item.musicUrl) ? View.GONE : View.VISIBLE);
        // The "stop" id shows a local drawable with the download icon hidden and no download
        // checks.
        if (!StringUtils.isEmpty(item.id) && item.id.equals("stop")) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.iconResource.setImageResource(R.drawable.icon_camera_expression_colsew);
        } else {
            // Cleared to transparent so a recycled row does not show the previous sticker while
            // the new thumbnail loads.
            holder.iconResource.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            boolean musicDownload = false;
            if (!TextUtils.isEmpty(item.musicUrl)) {
                String saveDir = ResourcePaths.musicDir;
                // The local music file name is the md5 of the URL plus the last piece after
                // splitting on dots. A URL ending in song.mp3 gives md5 + "mp3", while a URL with
                // no dot gets ".mp3".
                String[] split = item.musicUrl.split("\\.");
                String fileEx = split.length > 1 ? split[split.length - 1] : ".mp3";
                String saveFileName = Md5Utils.md5(item.musicUrl) + fileEx;
                // Music counts as not downloaded when that file is missing from
                // ResourcePaths.musicDir.
                musicDownload = !AudioPaths.fileExists(saveDir + saveFileName);
            }

            // Main and after resource URLs are pooled into one list; a null list adds nothing.
            List<String> allNotDownloadUrlList = new ArrayList<>();
            if (item.mainResourceUrlList != null) {
                for (String url : item.mainResourceUrlList) {
                    allNotDownloadUrlList.add(url);
                }
            }

            if (item.afterResourceUrlList != null) {
                for (String url : item.afterResourceUrlList) {
                    allNotDownloadUrlList.add(url);
                }
            }
            // A nonzero count from ListUtils.countNotDownloaded is enough for the resources to
            // count as not downloaded.
            boolean resDownload = ListUtils.countNotDownloaded(allNotDownloadUrlList) != 0;

            // Either missing music or missing resources shows the download icon; both present
            // hides it.
            holder.downloadIcon.setVisibility(musicDownload || resDownload ? View.VISIBLE : View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.color.gray)
                    .priority(Priority.HIGH);

            Glide.with(context).asBitmap()
                    .load(item.imageUrl).apply(requestOptions).into(holder.iconResource);
        }
    }

    @Override
    protected StickerViewHolder onCreateViewHolder(View view) {
        return new StickerViewHolder(view);
    }

    @Override
    protected void onItemSelected(StickerViewHolder holder, int pos) {
        super.onItemSelected(holder, pos);
        holder.selectView.setSelected(true);
    }

    protected SingleSelectStickerAdapter() {
        super(null, 0, null);
    }

    static class StickerViewHolder extends EasyViewHolder {
        ImageView downloadIcon;
        ImageView selectView;
        ImageView musicIcon;
        ImageView iconResource;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
