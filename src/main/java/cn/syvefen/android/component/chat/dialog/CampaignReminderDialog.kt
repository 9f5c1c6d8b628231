/*
 * Shows a centered campaign result dialog built from a CampaignResultBean passed in the arguments
 * under "info". initView chooses a success or failure banner from the bean's code, fills in the
 * title and description, and wires up the buttons. buildRequestOptions shapes the banner image,
 * and openH5Page handles taps on tagged text in the description. When no bean is passed, no view
 * is filled and neither button gets a listener.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.CampaignResultBean
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import router.RouterBuilder
import span.ColorClickableSpan
import transform.RoundedCornersTransform
import web.UrlBuilder
import app.util2.SharedPrefs

class CampaignReminderDialog:BaseKotlinDialogFragment() {
    companion object {}

    private var campaignResult:CampaignResultBean? =null
    override fun getLayoutId(): Int = R.layout.c_ct_dialog_activity_reminder

    override fun initView() {
        super.initView()
        // The cast yields null when the key is missing, and then the run block below skips all
        // binding.
        campaignResult = arguments?.getSerializable("info") as CampaignResultBean?
        if (SharedPrefs.getBooleanById(cn.syvefen.android.square.R.string.sp_night_mode)) {
            // In night mode the banner view is dimmed to 30% opacity.
            mRootView.findViewById<ImageView>(R.id.topImg).alpha = 0.3f
        }
        campaignResult?.run {
            // Only code 1 counts as success. Any other value shows the failure banner and hides
            // the button that leads to the notice list.
            if (code == 1){
                Glide.with(mRootView.findViewById<ImageView>(R.id.topImg).context)
                        .load(R.drawable.c_ct_disney_movie_success)
                        .apply(buildRequestOptions())
                        .into(mRootView.findViewById<ImageView>(R.id.topImg))
            }else{
                Glide.with(mRootView.findViewById<ImageView>(R.id.topImg).context)
                        .load(R.drawable.c_ct_disney_movie_fail)
                        .apply(buildRequestOptions())
                        .into(mRootView.findViewById<ImageView>(R.id.topImg))
                mRootView.findViewById<TextView>(R.id.clickBtn).visibility = View.GONE
            }
            mRootView.findViewById<TextView>(R.id.title).text = title
            // A null or empty description leaves the desc view with whatever text the layout gives
            // it.
            if (!TextUtils.isEmpty(context)){
                if (context!!.contains("<et>")){
                    // Without LinkMovementMethod, the TextView would not pass taps on to the
                    // clickable span.
                    mRootView.findViewById<TextView>(R.id.desc).movementMethod = LinkMovementMethod()
                    val spanBuilder = SpannableStringBuilder(context)
                    // Text between <et> and </et> becomes a clickable span that opens the H5 page.
                    // For example, in "see <et>rules</et>" the tagged word "rules" becomes the
                    // link.
                    val span = RingSmileUtils.applyTagSpans(spanBuilder, null,
                        "<et>", "</et>", object : ColorClickableSpan() {
                            override fun onClick(widget: View) {
                                super.onClick(widget)
                                openH5Page()
                            }
                        }, false)
                    mRootView.findViewById<TextView>(R.id.desc).text = span
                }else{
                    mRootView.findViewById<TextView>(R.id.desc).text = context
                }
            }
            mRootView.findViewById<TextView>(R.id.clickBtn).setOnClickListener {
                val intent = Intent(this@CampaignReminderDialog.context, RouterBuilder.instance().build("/notice/NewNoticeListActivity").targetClass)
                // The flag is added so the start also works when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                dismiss()
            }
            mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Center-crops the banner and rounds it with a radius of 16 on the corners selected by the
     * four flags.
     */
    private fun buildRequestOptions(): RequestOptions {
        var requestOptions = RequestOptions().centerCrop()
        val trans = RoundedCornersTransform(16, true, true, false, false)
        requestOptions = requestOptions.transform(trans)
        return requestOptions
    }

    private fun openH5Page() {
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.build(Const.H5URL.operation, null))
                .withBoolean("isShare", false)
                .navigate()
    }

    /**
     * Dims the screen behind the dialog to 60%.
     */
    override fun dimAmount(): Float = 0.6F

    override fun gravity(): Int = Gravity.CENTER

    override fun windowMode(): Int {
        return 4
    }
}
