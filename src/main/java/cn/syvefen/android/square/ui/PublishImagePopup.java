/*
 * Shows a row of 80dp image thumbnails in a popup that is not focusable, anchored to the
 * bottom-left of a window. showImages rebuilds the thumbnails from a list of image paths. Each
 * thumbnail keeps a reference to that same list. Tapping a delete icon removes the thumbnail,
 * removes its path from the caller's list and posts the path on the default EventBus. Tapping the
 * photo opens a preview route with the current list and the thumbnails' on-screen rects.
 * showAtOffset places the popup above the bottom edge and adds the navigation bar height when
 * there is one.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;

import app.bean.TextHolder;
import app.share.ShareImageUtils;
import cn.syvefen.android.square.R;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

public class PublishImagePopup extends PopupWindow {
    private View contentView;
    private Activity activity;
    private CardView container;

    public PublishImagePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(inflateContent(activity));
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

    }

    private View inflateContent(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_publish_small_img, null);
        container = contentView.findViewById(R.id.container);
        return contentView;
    }

    public void showImages(List<String> imgs) {
        // An empty list returns before the container is cleared, so thumbnails from an earlier
        // call stay on screen.
        if (CollectionUtils2.isEmpty(imgs)) {
            return;
        }
        // Clearing first means a repeated call replaces the thumbnails rather than appending
        // duplicates.
        container.removeAllViews();

        for (int i = 0; i < imgs.size(); i++) {
            View root = LayoutInflater.from(activity).inflate(R.layout.item_publish_small_photo_layout, container, false);
            ImageView photo = root.findViewById(R.id.imageview_photo);
            View icMask = root.findViewById(R.id.iv_delete);
            // The path is stored on the view so removeImage can find which entry to drop and
            // report.
            photo.setTag(R.id.key_data, imgs.get(i));
            // The lambda captures the caller's list itself, so a delete shortens the list the
            // caller holds and the list later sent to preview.
            icMask.setOnClickListener(v -> removeImage(root, imgs, photo, v));

            // The index is read at click time, since earlier thumbnails may have been removed.
            photo.setOnClickListener(v -> openPreview(imgs, container.indexOfChild(root), v));

            // Each thumbnail gets fixed 80dp by 80dp layout params, converted to pixels.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils2.dpToPx(80.0F), DensityUtils2.dpToPx(80.0F));
            Glide.with(activity).load(imgs.get(i)).into(photo);
            container.addView(root, lp);

        }

    }

    /**
     * List.remove(Object) drops only the first equal path, so if a path appears twice one copy
     * stays in the list. The same path is then wrapped in a TextHolder and posted.
     */
    private void removeImage(View view, List imgs, ImageView photo, View v) {
        container.removeView(view);
        imgs.remove(photo.getTag(R.id.key_data));
        EventBus.getDefault().post(new TextHolder((String) photo.getTag(R.id.key_data)));
    }

    /**
     * The list is cast to ArrayList for the serializable extra, so callers must pass an ArrayList.
     * The start rects are taken from the container's children at tap time, so they match the
     * thumbnails still shown.
     */
    private void openPreview(List<String> imgs, int position, View v) {
        SoulRouter.instance().build("/square/localImgPreActivity")
                .withSerializable("KEY_PHOTO", (ArrayList) imgs)
                .withInt("KEY_IDX", position)
                .withInt("KEY_TYPE", 2)
                .withBoolean("hide_edit", true)
                .withSerializable("KEY_START_RECT", ShareImageUtils.getChildRects(container))
                .navigate(activity);
    }


    /**
     * 相对bottom位移
     */
    public void showAtOffset(View anchor, int offset, boolean forceChange) {
        // If the popup is already showing and no change is forced, the call does nothing. A forced
        // call dismisses the popup and shows it again at the new offset.
        if (isShowing() && !forceChange) {
            return;
        }
        if (DisplayUtils.hasNavigationBar(activity)) {
            // For example, an offset of 100 with a 48px navigation bar places the popup 148px
            // above the bottom.
            offset += DisplayUtils.getNavigationBarHeight(activity);
        }

        if (forceChange && isShowing()) {
            dismiss();
        }
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, offset);
    }
}
