/*
 * Supplies pager pages for a photo picker preview, either from a list of image paths or, in media
 * mode, from Photo items that may be videos. getCount and getItem read whichever list isMediaMode
 * selects. The topic fields decide between the topic and expression ImageFragment variants.
 * Because every page reports POSITION_NONE, a data change rebuilds all pages, and setPrimaryItem
 * keeps the fragment currently in front.
 */
package cn.syvefen.android.square.photopicker.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.photopicker.view.ImageFragment;
import cn.syvefen.android.square.publish.VideoFragment;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils2;

/**
 * @Description PagerAdapter
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> imagePaths = new ArrayList<>();
    private List<Photo> photos = new ArrayList<>();
    private String topicId;
    private String topicName;
    private String topicSource;
    private boolean isOriginal;
    private boolean isMediaMode;
    private BaseFragment currentFragment;

    /**
     * Topic constructor: isOriginal keeps its default of false.
     */
    public ImageViewPagerAdapter(FragmentManager fm, List<String> imagePaths, String topicId, String topicName, String topicSource) {
        super(fm);
        this.imagePaths = imagePaths;
        this.topicId = topicId;
        this.topicName = topicName;
        this.topicSource = topicSource;
    }

    @Override
    public int getCount() {

        if (isMediaMode) {
            // A null or empty list gives zero pages.
            return CollectionUtils2.isEmpty(photos) ? 0 : photos.size();
        }
        return CollectionUtils2.isEmpty(imagePaths) ? 0 : imagePaths.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (!isMediaMode) {
            String path = imagePaths.get(position);
            // A non-empty topicId selects the topic variant; otherwise the expression variant
            // carries the isOriginal flag.
            if (!StringUtils.isEmpty(topicId)) {
                return ImageFragment.newInstance(path, topicId, topicName, topicSource, null);
            } else {
                return ImageFragment.newExpressionInstance(path, isOriginal, null);
            }
        } else {
            // Video items get a VideoFragment with both flags false, and other items get an image
            // page that also receives the Photo itself.
            if (photos.get(position).getType() == MediaType.VIDEO) {
                return VideoFragment.newInstance(photos.get(position).getPath(), false, false);
            } else {
                return ImageFragment.newExpressionInstance(photos.get(position).getPath(), isOriginal, photos.get(position));
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        /*
         * 刷新时重建所有 item
         */
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // The cast means every page returned by getItem must be a BaseFragment.
        currentFragment = (BaseFragment) object;
    }

    /**
     * Expression constructor: the topic fields stay null, so getItem uses the expression variant
     * in path mode.
     */
    public ImageViewPagerAdapter(FragmentManager fm, List<String> imagePaths, boolean isOriginal) {
        super(fm);
        this.imagePaths = imagePaths;
        this.isOriginal = isOriginal;
    }
}
