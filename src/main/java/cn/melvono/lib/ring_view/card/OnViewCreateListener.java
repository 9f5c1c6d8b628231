/*
 * Callback that hands over a custom View once it has been created.
 */
package cn.melvono.lib.ring_view.card;

import android.view.View;

/**
 * 自定义视图创建后的回调
 */
public interface OnViewCreateListener {

    void onViewCreate(View view);
}
