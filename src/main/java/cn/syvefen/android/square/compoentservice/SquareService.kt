/*
 * Component service contract that gathers square-feature entry points: setup calls, dialogs and
 * flows driven by a fragment or activity, and factories for adapters and rich-media components.
 * Most methods return Unit, so callers see their effect only through side effects, or for
 * isSongExist through the supplied callback.
 */
package cn.syvefen.android.square.compoentservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.square.component.BaseComponentFactory
import cn.syvefen.android.square.bean.SongExistModel
import cn.syvefen.android.square.post.bean.Post
import cn.cynevel.android.component.IComponentService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

interface SquareService : IComponentService {
    fun getChatRoomConfig()

    fun initSquareComponents()

    fun addSecretTab()

    fun initRecCacheList()

    /**
     * 清理推荐缓存
     */
    fun resetCache()

    fun getDeepLinkInfo()

    /**
     * 获取开屏剪切板信息
     */
    fun checkClipBoardFromHeaven(rootFragment: Fragment)
    fun handleSplashAdDismiss(rootFragment: Fragment)
    fun showTeenageModeDialog(activity: AppCompatActivity?, manTry: Boolean)
    fun startPublishBirthday(activity: Activity, fragmentManager: FragmentManager)
    /**
     * The adapter comes back with star projections, so callers cannot rely on its item or holder
     * types. onMoreClick may be null.
     */
    fun postLccAdapter(context: Context, source: String?, lcc: Int, onMoreClick: ((position: Int, item: Post) -> Unit)?):BaseQuickAdapter<*,*>
    /**
     * The answer is delivered through httpCallback instead of a return value, and the model it
     * carries is nullable.
     */
    fun isSongExist(songId: String, httpCallback:SimpleHttpCallback<SongExistModel?>)
    fun getPostRichMediaComponentFactory(): BaseComponentFactory<ViewBinding, Post>
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * This is a mutable property, so implementations must provide both a getter and a setter.
     */
    var showTeenageReportDialog:Boolean
}
