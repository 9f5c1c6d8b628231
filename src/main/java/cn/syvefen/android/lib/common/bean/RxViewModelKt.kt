/*
 * Extension that hands a non-null Disposable to an RxViewModel for disposal when it is cleared;
 * nulls do nothing.
 */
@file:JvmName("RxViewModelKt")

package cn.syvefen.android.lib.common.bean

import io.reactivex.disposables.Disposable

/**
 * 绑定生命周期的函数，不用记住dispose()方法，运行简洁的方式管理Disposable
 */
fun Disposable?.bindLifecycle(model: RxViewModel?) {
    if (this != null) {
        model?.apply {
            register(this@bindLifecycle)
        }
    }
}
