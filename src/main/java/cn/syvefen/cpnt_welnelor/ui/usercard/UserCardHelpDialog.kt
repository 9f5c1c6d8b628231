/*
 * Dialog that loads help content from WelneLorApi once its view is built. It shows the returned
 * title in tvTitle and the row strings through UserCardHelpAdapter in rvContent. The adapter
 * starts empty and is filled only when a non-null response arrives, and both the confirm and close
 * buttons dismiss the dialog.
 */
package cn.syvefen.cpnt_welnelor.ui.usercard

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.UserCardHelpContent

import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback

import app.party.api.WelneLorApi

class UserCardHelpDialog : BaseKotlinDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_user_card_help
    }

    /**
     * Lazy, so the same adapter instance is attached to the RecyclerView and later refilled by the
     * response callback.
     */
    private val adapter: UserCardHelpAdapter by lazy {
        UserCardHelpAdapter(mutableListOf())
    }

    companion object {
        fun create(): UserCardHelpDialog {
            val args = Bundle().apply {

            }
            return UserCardHelpDialog().apply {
                arguments = args
            }
        }
    }

    override fun dimAmount(): Float = 0.6f
    override fun windowMode(): Int = 0
    override fun initView() {
        super.initView()
        mRootView.findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
        register(WelneLorApi.getRoomUserCardHelpContent2().toAutoDispose(this).subscribeWith(HttpSubscriber.create(object : IHttpCallback<UserCardHelpContent> {
            override fun onNext(data: UserCardHelpContent?) {
                if (data == null) return
                mRootView.findViewById<TextView>(R.id.tvTitle).text = data.title
                // A null rowList leaves the list as it was; otherwise the received list becomes
                // the adapter's data.
                data.rowList?.apply {
                    adapter.setNewInstance(this)
                }
            }

            // On error nothing is updated, so the layout's own title and an empty list remain.
            override fun onError(code: Int, message: String?) {

            }

        })))
        mRootView.findViewById<TextView>(R.id.btnSure).setOnClickListener {
            dismiss()
        }
        mRootView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
