/*
 * Makes the tv_wait text view start a QQ link share on each click. Control runs from initView to
 * bindShareClick, then to shareLinkPage, which builds a fixed map of type, link, title and
 * description. The instance method doShare reads that map to pick a web-page or image share, and
 * ShareCallback reports the outcome.
 */
package cn.syvefen.android.component.startup.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData

class PlaceFragment : BaseKotlinFragment()  {

    override fun getRootLayoutRes()=R.layout.c_sp_tab_fragment_place



    override fun initView() {
        val tv=rootView.findViewById<TextView>(R.id.tv_wait);
        bindShareClick(tv,this,tv)
    }

    companion object{
        private fun bindShareClick(target: TextView, fragment: PlaceFragment, anchorView: View?) {
            // Each click builds and launches a fresh share, and the image URL becomes the link
            // page's thumbnail.
            target.setOnClickListener { v ->
                shareLinkPage(fragment, "https://img.app.example/app-source-prod/app-1/38/c_ct_mask_guide_all_male_night_1.png",v)
            }
        }

        private fun shareLinkPage(fragment: PlaceFragment, mediaUrl: String, anchorView: View?) {
            val platform: SharePlatform = SharePlatform.QQ
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // click arrives.
            val activity: FragmentActivity = fragment.requireActivity()
            val shareMap: Map<String?, Any?> = mapOf(
                "type" to "link",
                "link" to "https://www.baidu.com",
                "title" to "朋友圈测试",
                "desc" to "聊有伴需求",
            )
            // The function reference is converted to IDispatchCallBack, so ShareCallback's results
            // arrive in onShareCallback.
            fragment.doShare(platform, activity, mediaUrl, shareMap, ::onShareCallback)

        }

        private fun onShareCallback(data: JSCallData?) {
        }

    }

    private fun doShare(shareId: SharePlatform, activity: Activity, mediaUrl: String, shareMap: Map<String?, Any?>, back: IDispatchCallBack) {
        val share: ShareAction = ShareAction(activity)
        share.setPlatform(shareId)
        // Only the value "link" selects a web-page share; any other or missing type shares
        // mediaUrl as a standalone image.
        if ("link" == shareMap["type"]) {
            val web: SLWebPage = SLWebPage()
            web.setUrl(shareMap["link"] as String?)
            web.thumb = SLImage(mediaUrl)
            web.title = shareMap["title"] as String?
            web.description = shareMap["desc"] as String?
            share.withMedia(web)
        } else {
            val shareImage = SLImage(mediaUrl)
            // The image serves as its own thumbnail.
            shareImage.thumb = shareImage
            share.withMedia(shareImage)
        }
        // The listener is registered before share() is called, so this share's result can reach
        // back.
        share.setCallBack(ShareCallback(back))
        share.share()
    }

}
