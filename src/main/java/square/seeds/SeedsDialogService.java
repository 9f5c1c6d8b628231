/*
 * Routed service that opens seed feedback dialogs on a given activity and relays the user's
 * choice. Each opening method returns early for a null or finishing activity. Otherwise it builds
 * a feed-style or comment-style dialog through SeedsDialogUtils, keeps it in the single dialog
 * field and shows it. On submit the dialog is dismissed, and the listener receives the operation
 * type and the reason's code and content.
 */
package square.seeds;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_interface.square.ISeedsDialogService;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.utils.SeedsDialogUtils;
import cn.cynevel.android.component.annotation.Router;

@Router(path = "/service/seedsDialog")
public class SeedsDialogService implements ISeedsDialogService {

    /**
     * Holds only the most recently opened dialog, so opening a second one replaces the reference
     * and dismiss() reaches only the newer one.
     */
    private BaseSeedsDialogFragment dialog;

    @Override
    public void dismiss() {
        // A dialog that is not visible is neither dismissed nor cleared.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void newAdSeedsDialog(@Nullable FragmentActivity activity, boolean isOtherSee, @Nullable onSubmitListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = SeedsDialogUtils.createFeedDialog(isOtherSee);
        dialog.setSubmitListener((operate, reasonEntry) -> notifySubmit(listener, operate, reasonEntry));
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Dismisses before notifying, so the listener runs after the dialog closes. reasonEntry is
     * dereferenced without a check and must be non-null.
     */
    private void notifySubmit(onSubmitListener listener, BaseSeedsDialogFragment.Operate operate, ReasonEntry reasonEntry) {
        dialog.dismiss();
        if (listener != null) {
            listener.onSubmit(operate.type, reasonEntry.code, reasonEntry.content);
        }
    }

    @Override
    public void newAdSeedsSingleDialog(@Nullable FragmentActivity activity, boolean isOtherSee, @Nullable onSubmitListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = SeedsDialogUtils.createCommentDialog(isOtherSee);
        dialog.setSubmitListener((operate, reasonEntry) -> notifySingleSubmit(listener, operate, reasonEntry));
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    private void notifySingleSubmit(onSubmitListener listener, BaseSeedsDialogFragment.Operate operate, ReasonEntry reasonEntry) {
        dialog.dismiss();
        if (listener != null) {
            listener.onSubmit(operate.type, reasonEntry.code, reasonEntry.content);
        }
    }
}
