/*
 * Holds one banner page. createView inflates the card and keeps it, then UpdateUI loads the bean's
 * resourceUrl into the card's background image with Glide. createView has to run first, because
 * while no view is kept UpdateUI stores the bean but loads nothing. A null context or bean also
 * skips loading.
 */
package app.welnelor.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongListBannerBean
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide

/**
 * 派对banner
 */
class KtvBannerHolder : Holder<KtvSongListBannerBean> {

    private var bannerView : View? = null
    private var bean :KtvSongListBannerBean?=null

    override fun UpdateUI(context: Context?, position: Int, bean: KtvSongListBannerBean?) {
        if (context == null) return
        this.bean = bean
        bean?.apply {
            bannerView?.apply {
                    Glide.with(context)
                        .load(bean.resourceUrl).into(findViewById<ImageView>(R.id.backGroundView)
                        )
            }
        }
    }

    override fun createView(context: Context?): View {
       // The temporary FrameLayout only supplies layout params, and passing false leaves the view
       // unattached. A null context throws here.
       return LayoutInflater.from(context).inflate(R.layout.c_vp_ktv_banner_card, FrameLayout(context!!), false).also {
            bannerView = it
        }
    }
}
