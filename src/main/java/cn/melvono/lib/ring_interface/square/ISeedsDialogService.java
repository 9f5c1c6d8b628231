package cn.melvono.lib.ring_interface.square;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.cynevel.android.component.IComponentService;

/**
 * The square's "not interested / report" sheet for ads and posts, served at /service/seedsDialog:
 * a feed sheet with several operations and a single-choice sheet for comments. The listener hears
 * the chosen operation type with the reason's code and text.
 */
public interface ISeedsDialogService extends IComponentService {

    interface onSubmitListener {
        void onSubmit(int operateType, String reasonCode, String reasonContent);
    }

    /** Dismisses the sheet shown last, if it is visible. */
    void dismiss();

    /** Shows the feed sheet; isOtherSee is true when the viewer is not the author. */
    void newAdSeedsDialog(@Nullable FragmentActivity activity, boolean isOtherSee, @Nullable onSubmitListener listener);

    /** Shows the single-choice (comment) sheet. */
    void newAdSeedsSingleDialog(@Nullable FragmentActivity activity, boolean isOtherSee, @Nullable onSubmitListener listener);
}
