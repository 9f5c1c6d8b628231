/*
 * Callback handed a view once it has been prepared.
 */
package cn.syvefen.lib.widget.zenravik.viewer;

import android.view.View;

public interface ViewPrepareListener {
    void onPrepared(View view);

}
