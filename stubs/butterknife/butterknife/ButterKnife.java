// Stand-in for butterknife.ButterKnife (ButterKnife view binding, not served here). The tree's
// classes declare no @BindView/@OnClick fields or methods (they look their views up themselves), so
// there is nothing to bind: each bind call returns an Unbinder with nothing to release.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return Unbinder.EMPTY;
    }

    public static Unbinder bind(View target) {
        return Unbinder.EMPTY;
    }

    public static Unbinder bind(Dialog target) {
        return Unbinder.EMPTY;
    }

    public static Unbinder bind(Object target, View source) {
        return Unbinder.EMPTY;
    }
}
