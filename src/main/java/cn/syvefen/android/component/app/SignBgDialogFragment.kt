/*
 * A dialog showing a title, a rounded image, and an extra icon fetched through a dynamic resource
 * lookup, with two action buttons and a close button. newInstance stores the title and image URL
 * in the arguments bundle. initView reads them back after binding the root view, so the dialog
 * needs to be created through newInstance, or given the same argument keys, for them to appear.
 * Both action buttons dismiss first and then call their optional listener with the clicked view.
 * The close button only dismisses.
 */
package cn.syvefen.android.component.app

import android.os.Bundle
import android.view.View
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidDialogSignBgSettingBinding
import transform.RoundedCornersTransform
class SignBgDialogFragment : BaseKotlinDialogFragment() {

    /**
     * Bound in initView; because it is lateinit, reading it before then throws.
     */
    private lateinit var mBinding: CMidDialogSignBgSettingBinding
    private var imageUrl: String? = null
    private var title: String? = null
    /**
     * If this listener or cancelListener is null, its button still dismisses the dialog but
     * notifies nobody.
     */
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.c_mid_dialog_sign_bg_setting
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    fun setCancelListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    override fun windowMode():Int {
        return 0
    }

    override fun initView() {
        mBinding = CMidDialogSignBgSettingBinding.bind(mRootView)
        // A missing bundle leaves title and imageUrl null, so the title text is set to null and
        // Glide is handed a null URL.
        arguments?.apply {
            title = getString("title")
            imageUrl = getString("imageUrl")
        }
        // tvModify triggers the confirm listener and tvModifyImmediately triggers the cancel
        // listener. Each dismisses before calling its listener.
        mBinding.tvModify.setOnClickListener {
            dismiss()
            confirmListener?.onClick(it)
        }
        mBinding.tvModifyImmediately.setOnClickListener {
            dismiss()
            cancelListener?.onClick(it)
        }
        mBinding.ivCloseBottom.setOnClickListener {
            dismiss()
        }
        mBinding.videoTaskCardDescription.text = title
        // RoundedCornersTransform gets a radius of 16, with its first two flags true and its last
        // two false. The special icon below uses the same settings.
        Glide.with(this)
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransform(16, true, true, false, false)))
            .into(mBinding.signBackgroundDialogImage)

        //默认特殊图标
        val dynamicOptions = RingResourcesManager.createDynamicOptions()
            .withGroupId("5")
            .withSubTypeId("167")
            .withSourceId("10980")
            .getSync()
        // If the lookup returns null, the special icon view keeps whatever the layout gives it and
        // no load is started.
        if (dynamicOptions != null) {
            Glide.with(this)
                .load(dynamicOptions.sourceUrl)
                .transform(RoundedCornersTransform(16, true, true, false, false))
                .into(mBinding.specialIcon)
        }
    }

    companion object {
        fun newInstance(title: String?, imageUrl: String?): SignBgDialogFragment {
            return SignBgDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("imageUrl", imageUrl)
                }
            }
        }
    }
}
