package cn.syvefen.android.component.square.service

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.util2.ToastUtils
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.square.R
import cn.syvefen.lib.basic.mvp.ILoadingView
import cn.syvefen.lib.sensetime.StApp
import cn.syvefen.lib.sensetime.utils.CallBack
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * The square's share side for other components: a picture (a comment's) added to the user's
 * expressions. A picture that is no file on this device (a url) is fetched to one first, as the
 * chat's "add to expressions" does with Glide; the file is then uploaded and added as the user's
 * expression (the camera's expression upload, StAppCall.uploadExpression), with the caller's
 * loading shown meanwhile.
 */
@Router(path = "/service/squareShare")
class SquareShareServiceImpl : SquareShareService {

    override fun uploadExpression(context: Context, localPath: String, loadingView: ILoadingView) {
        loadingView.showLoading()
        if (File(localPath).isFile) {
            upload(context, localPath, loadingView)
            return
        }
        Glide.with(context.applicationContext).asFile().load(localPath).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                upload(context, resource.path, loadingView)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loadingView.dismissLoading()
                ToastUtils.showText(context.getString(R.string.c_sq_expression_add_failed))
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun upload(context: Context, path: String, loadingView: ILoadingView) {
        StApp.getInstance().call.uploadExpression(context as? Activity, path, object : CallBack {
            override fun onSuccess() {
                loadingView.dismissLoading()
                ToastUtils.showText(context.getString(R.string.c_sq_expression_added))
            }

            override fun onError(msg: String?, throwable: Throwable?) {
                loadingView.dismissLoading()
                ToastUtils.showText(msg ?: context.getString(R.string.c_sq_expression_add_failed))
            }
        })
    }
}
