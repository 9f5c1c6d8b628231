/*
 * Shows one or more pictures in a horizontal pager, one full-screen image per page, loaded with
 * Glide. bindEvent builds the url list from the intent and, for the history source, from the
 * shared FileSizeUtils.previewMediaList. It then hands that list to an inline adapter and jumps to
 * the page of the tapped url.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.bumptech.glide.Glide;

/**
 * Full-screen preview of a chat picture (KEY_URL). Opened from a chat's media history
 * (KEY_SOURCE "history"), it pages through the history's media that the caller put in
 * FileSizeUtils.previewMediaList, starting at the tapped one. A tap closes it.
 */
@Router(path = "/image/preview")
public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_image_preview);
    }

    @Override
    protected void bindEvent() {
        String url = getIntent().getStringExtra("KEY_URL");
        List<String> urls = new ArrayList<>();
        // The shared list is read only for the history source, and a null list leaves urls empty.
        if ("history".equals(getIntent().getStringExtra("KEY_SOURCE")) && FileSizeUtils.previewMediaList != null) {
            for (PreviewMedia media : FileSizeUtils.previewMediaList) {
                urls.add(media.url);
            }
        }
        // If the tapped url is not among the history urls, or no history was read, the pager falls
        // back to that url alone. An empty or missing url then leaves no pages at all.
        if (!urls.contains(url)) {
            urls.clear();
            if (!TextUtils.isEmpty(url)) urls.add(url);
        }
        ViewPager2 pager = findViewById(R.id.vp_preview);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page closes the whole screen on a tap.
                image.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        // indexOf returns -1 only when urls is empty, because the fallback above keeps url in the
        // list otherwise, so max(0, ...) keeps the page at 0. For example, history [a, b, c] with
        // url b opens at page 1 without animating.
        pager.setCurrentItem(Math.max(0, urls.indexOf(url)), false);
    }
}
