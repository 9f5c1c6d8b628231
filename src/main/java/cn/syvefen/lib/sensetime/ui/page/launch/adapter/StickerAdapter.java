/*
 * Shows a grid of stickers. Each item is either the "stop" entry, which has a fixed icon, or a
 * sticker whose preview is loaded with Glide. A sticker gets a download badge when its music file
 * is absent on disk or when it lists core or trigger resource URLs. Selection is kept both as
 * selectedPosition and as selectedView, the marker view of the selected row, and clicks flip
 * marker views directly instead of rebinding rows. On the first bind of the item with index 0
 * while position 0 is selected, a delayed selectItem is posted so the listener hears about the
 * default sticker once.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import files.FileUtils;

import java.util.ArrayList;
import java.util.List;

import avatar.ResourcePaths;
import avatar.ListUtils;

import org.apache.commons.lang3.StringUtils;

import app.util2.Md5Utils;

import app.rxutil.RxUtils2;

public class StickerAdapter extends RecyclerArrayAdapter<StickerParams> {
    private OnItemClick itemClickListener;
    /**
     * Defaults to 0, so the first row counts as selected before any click.
     */
    private int selectedPosition;
    /**
     * Marker view of the row last known as selected. It is updated in bind and on clicks, so the
     * old marker can be switched off without a rebind.
     */
    private ImageView selectedView;
    private String savePath;
    private boolean downloadable = true;
    /**
     * Set once the delayed default selection has been posted, so rebinding the first row does not
     * fire it again.
     */
    private boolean defaultSelectionApplied;

    public StickerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<StickerParams>(parent, R.layout.item_skicker) {

            @Override
            public void setData(StickerParams data) {
                super.setData(data);
                this.itemView.setTag(R.id.item_view_tag, data);
                this.itemView.setTag(R.id.item_view_position, getAdapterPosition());
                ImageView download = (ImageView) getView(R.id.iconDownload);
                View rlProgress = getView(R.id.rlProgress);
                // Progress is hidden on every bind, and nothing in this adapter shows it.
                rlProgress.setVisibility(View.GONE);

                ImageView iv_music = (ImageView) getView(R.id.iv_music);
                iv_music.setVisibility(TextUtils.isEmpty(data.musicUrl) ? View.GONE : View.VISIBLE);

                ImageView icon = (ImageView) getView(R.id.icon);
                ImageView iconSelect = (ImageView) getView(R.id.icon_select);

                // Records the marker only when this row is the selected one, so selectedView stays
                // null until the selected row is first bound.
                if (selectedPosition == getAdapterPosition()) {
                    selectedView = iconSelect;
                }
                // 选中态
                iconSelect.setSelected(selectedPosition == getAdapterPosition());

                // The stop entry clears any pending Glide load before setting its fixed icon, so a
                // late load meant for a recycled row cannot replace it.
                if (!StringUtils.isEmpty(data.id) && data.id.equals("stop")) {
                    // 关闭贴纸资源
                    download.setVisibility(View.GONE);
                    Glide.with(getContext()).clear(icon);
                    icon.setImageResource(R.drawable.icon_camera_expression_colsew);
                } else {
                    // 置空上一次的图标
                    icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    boolean needDownload = false;
                    // 音乐
                    if (!TextUtils.isEmpty(data.musicUrl)) {
                        // The local file name is the MD5 of the URL followed by the text after the
                        // URL's last dot. A URL without a dot uses ".mp3".
                        String path = ResourcePaths.musicDir;
                        String[] split = data.musicUrl.split("\\.");
                        String ext = split.length > 1 ? split[split.length - 1] : ".mp3";
                        needDownload = !FileUtils.exists(path + Md5Utils.md5(data.musicUrl) + ext);
                    }
                    // 贴纸中的核心贴纸和触发贴纸
                    List<String> resourceUrls = new ArrayList<>();
                    if (data.mainResourceUrlList != null) {
                        for (String url : data.mainResourceUrlList) {
                            resourceUrls.add(url);
                        }
                    }
                    if (data.afterResourceUrlList != null) {
                        for (String url : data.afterResourceUrlList) {
                            resourceUrls.add(url);
                        }
                    }
                    // A sticker with neither list and no missing music file gets a count of 0,
                    // which hides the badge.
                    int downResLength = ListUtils.size(resourceUrls);
                    // 下载状态
                    download.setVisibility(needDownload || (downResLength != 0) ? View.VISIBLE : View.GONE);
                    // 图标
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .error(R.color.gray)
                            .priority(Priority.HIGH);

                    // A high-priority bitmap load into the icon view. Failures show the gray
                    // error colour.
                    Glide.with(getContext()).
                            asBitmap().
                            load(data.imageUrl)
                            .apply(requestOptions).into(icon);
                }

                // 默认选中第一个item
                if (!defaultSelectionApplied && data.index == 0 && selectedPosition == 0 && selectedView != null) {
                    defaultSelectionApplied = true;
                    selectedView.postDelayed(() -> selectItem(data), 300);
                }
                RxUtils2.throttleClicks(aVoid -> handleItemClick(data, aVoid), getView(R.id.icon));
            }

            // Unlike a click, this always notifies and re-selects, even when the row is already
            // selected. selectedView is non-null here because the guard in setData requires it.
            private void selectItem(StickerParams data) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, data);
                }
                selectedView.setSelected(false);
                selectedView = (ImageView) getView(R.id.icon_select);
                selectedView.setSelected(true);
                selectedPosition = getAdapterPosition();
            }

            /**
             * notify the listener and select this item when clicked
             * @param data    item data
             * @param aVoid   click event
             */
            private void handleItemClick(StickerParams data, Object aVoid) throws Exception {
                // The listener fires on every click, including repeat clicks on the sticker that
                // is already selected.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, data);
                }
                // 选中态
                if (!getView(R.id.icon_select).isSelected()) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = (ImageView) getView(R.id.icon_select);
                    selectedView.setSelected(true);
                    selectedPosition = getAdapterPosition();
                }
            }

        };
    }

    /**
     * Rebinds the old row to draw it unselected, while selectedView still points at that row's
     * marker.
     */
    public void clearSelection() {
        int last = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(last);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnItemClick {
        void onItemClick(View view, StickerParams data);
    }

    public void setResourceConfig(boolean downloadable, String savePath) {
        this.downloadable = downloadable;
        this.savePath = savePath;
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * Stores the position only. Rows already shown keep their markers until they are rebound.
     */
    public void setCurrentPosition(int newPosition) {
        selectedPosition = newPosition;
    }

}
