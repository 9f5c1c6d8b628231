/*
 * Gives a pager one full-size ImageView per photo. onCreateViewHolder builds a bare view in code,
 * with no layout inflation, and onBindViewHolder loads the photo at that position from its path
 * with Glide, so a recycled view is reloaded on every bind.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;

/**
 * The pages of a full-screen photo preview (a ViewPager2): each photo of the list fitted in the page.
 */
public class PhotoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed, not copied; the page count and every bound page read this same list.
     */
    private final List<Photo> photos;

    public PhotoPagerAdapter(List<Photo> photos) {
        this.photos = photos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // ViewPager2 requires its pages to fill the pager in both directions and throws otherwise,
        // hence MATCH_PARENT for width and height.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty anonymous subclass, because ViewHolder is abstract and the image itself is the
        // whole item view.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // Glide.with(image) ties the load to the view, so binding a recycled view replaces its
        // earlier request.
        Glide.with(image).load(photos.get(position).path).into(image);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
