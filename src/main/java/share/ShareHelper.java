package share;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.share.IShareRingerApi;
import cn.syvefen.android.square.utils.SeedsDialogUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * Shares what a web page asks for (an invite, a test result, a post) from the screen holding it:
 * asks the server for the link, texts and image of that kind of share, then opens the share sheet
 * with them. {@link #sharing} is true from the request until the sheet is shown or the request
 * fails, so a second request in between is ignored by callers.
 */
public class ShareHelper {

    public boolean sharing;
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares post (null: the kind of page type names, such as CHOUHEN or HEPAI invites); source
     * names where the share started and goes into the request and the sheet's analytics.
     */
    public void share(Post post, SHARE_TYPE type, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type.name());
        if (post != null) {
            params.put("postId", post.id);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        request(params, post, type, source);
    }

    /**
     * Shares the result of a measure test; pageType is the kind of web page showing it.
     */
    public void shareMeasure(MeasureResult2 measureResult, SHARE_TYPE type, String source, String pageType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type.name());
        if (measureResult != null && !TextUtils.isEmpty(measureResult.comeFromNew)) {
            params.put("comeFrom", measureResult.comeFromNew);
        }
        if (!TextUtils.isEmpty(pageType)) {
            params.put("pageType", pageType);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        request(params, null, type, source);
    }

    private void request(Map<String, Object> params, Post post, SHARE_TYPE type, String source) {
        if (sharing) {
            return;
        }
        sharing = true;
        LoadingDialog.getInstance().showMessage("");
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IShareRingerApi.class).getH5ShareInfo(params),
                new SimpleHttpCallback<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        LoadingDialog.getInstance().dismiss();
                        sharing = false;
                        showSheet(shareInfo, post, type, source);
                    }

                    @Override
                    public void onError(int code, String message) {
                        LoadingDialog.getInstance().dismiss();
                        sharing = false;
                        ToastPresenter.showString(message);
                    }
                });
    }

    private void showSheet(ShareInfo shareInfo, Post post, SHARE_TYPE type, String source) {
        if (shareInfo == null || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        if (((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            // The screen has stopped: the sheet shows when it comes back.
            ((FragmentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        owner.getLifecycle().removeObserver(this);
                        showSheet(shareInfo, post, type, source);
                    }
                }
            });
            return;
        }
        SeedsShareDialogFragment dialog = (SeedsShareDialogFragment) SeedsDialogUtils.buildShareDialog(post,
                BaseSeedsDialogFragment.createOperatesWithCopyLink(null), null, true);
        dialog.setShareInfo(shareInfo);
        dialog.setShareSourceInfo(type.name(), source);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }
}
