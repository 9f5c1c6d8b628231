/*
 * Helpers for sharing a post as an image. They collect preview URLs from tagged child views,
 * measure where each child sits on screen, capture a view into a single static bitmap, and pass
 * expression uploads to the routed SquareShareService. imagePosts and shareBitmap are static and
 * shared by every caller.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils;
import cn.syvefen.android.component.square.service.SquareShareService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.android.share.R;

import java.util.ArrayList;

public class ShareImageUtils {
    public static ArrayList<Post> imagePosts = new ArrayList<>();

    private static Bitmap shareBitmap;

    /**
     * A child with a non-empty tag adds its own URL, and its children are skipped. Otherwise, if
     * the child is a ViewGroup, each of its direct children with a non-empty tag adds one URL.
     * Deeper levels are never searched. Tags must be Strings for the casts to succeed.
     */
    public static ArrayList<String> collectPreUrls(ViewGroup view) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (TextUtils.isEmpty((String) view.getChildAt(i).getTag(R.id.key_post_pre_url))) {
                if (view.getChildAt(i) instanceof ViewGroup) {
                    for (int c = 0; c < ((ViewGroup) view.getChildAt(i)).getChildCount(); c++) {
                        String url = (String) ((ViewGroup) view.getChildAt(i)).getChildAt(c).getTag(R.id.key_post_pre_url);
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                        }
                    }
                }
            } else {
                urls.add((String) view.getChildAt(i).getTag(R.id.key_post_pre_url));
            }
        }
        return urls;
    }

    /**
     * The top is replaced by the global offset's y, and the bottom is set to that plus the view's
     * full height, so a partly clipped view still reports its whole height. Example: offset y 50
     * and height 300 give top 50 and bottom 350. Left and right keep the clipped visible bounds.
     */
    public static Rect getVisibleRect(View view) {
        Point point = new Point();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect, point);
        rect.top = point.y;
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    public static ArrayList<Rect> getChildRects(ViewGroup view) {
        ArrayList<Rect> rects = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rects.add(getVisibleRect(view.getChildAt(i)));
        }
        return rects;
    }

    /**
     * The previous bitmap is recycled before it is replaced, so at most one capture is held in
     * memory.
     */
    public static void captureShareBitmap(View view) {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = ViewUtils.getViewBitmap(view, 6, 80);
    }

    /**
     * When no SquareShareService is registered with the router, nothing is uploaded and
     * mvpLoadView is left untouched.
     */
    public static void uploadExpression(Context mContext, String id, ILoadingView mvpLoadView) {
        SquareShareService shareService = SoulRouter.instance().getService(SquareShareService.class);
        if (shareService != null) {
            shareService.uploadExpression(mContext, id, mvpLoadView);
        }
    }
}
