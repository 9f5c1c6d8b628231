// Stand-in for razerdp.basepopup.BaseLazyPopupWindow (BasePopup 2.x library): its content view is
// made on first use rather than in the constructor, so subclass fields are set by then.
package razerdp.basepopup;

import android.content.Context;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {
    public BaseLazyPopupWindow(Context context) {
        super(context);
    }

    @Override
    boolean isLazy() {
        return true;
    }
}
