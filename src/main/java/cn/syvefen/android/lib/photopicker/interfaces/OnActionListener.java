package cn.syvefen.android.lib.photopicker.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/** What the album pages tell their host: grid scrolling, the top confirm tap and the photo-to-video entry. */
public interface OnActionListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** The top "完成" (confirm) button was tapped. */
    void onPhotoCountClick();

    /** The photo-to-video entry's "next" was tapped. */
    void onPhoto2VideoNextClick();

    /** The photo-to-video switch was turned on or off. */
    void onPhoto2VideoStateChanged();
}
