/*
 * Supplies the image pages for the looping carousel. The base class maps each pager position to a
 * real index, and this class builds one padded ImageView for that index, which Glide fills from
 * its URL.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.DensityUtils2;

/**
 * @Description: 图片轮播适配器
 */
public class AutoLoopCarouselAdapter extends AutoLoopCarouselBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> imageUrls;

    public AutoLoopCarouselAdapter(Context context, List<String> imgaeUrls) {
        this.context = context;
        this.imageUrls = imgaeUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealCount() {
        // A null URL list counts as zero images.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public View createPageView(int position) {
        ImageView imageView = new ImageView(context);
        // Adds 24 dp of padding on the left and right; adjustViewBounds lets the height follow the
        // image's aspect ratio.
        imageView.setPadding(DensityUtils2.dp(24.0F), 0, DensityUtils2.dp(24.0F), 0);
        imageView.setAdjustViewBounds(true);
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        return imageView;
    }
}
