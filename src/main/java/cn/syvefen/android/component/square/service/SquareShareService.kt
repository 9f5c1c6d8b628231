/*
 * Component-service contract whose single operation takes a Context, a local file path and a
 * loading view.
 */
package cn.syvefen.android.component.square.service

import android.content.Context
import cn.syvefen.lib.basic.mvp.ILoadingView
import cn.cynevel.android.component.IComponentService

interface SquareShareService : IComponentService {
    /**
     * 上传图片
     */
    fun uploadExpression(context: Context, localPath: String, loadingView: ILoadingView)
}
