/*
 * Stand-in for com.bigkoo.convenientbanner.holder.Holder of the ConvenientBanner library (Bigkoo;
 * no registry serves it): makes one page's view and binds a page's data into it.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
