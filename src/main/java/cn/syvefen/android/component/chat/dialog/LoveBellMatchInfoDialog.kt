/*
 * Shows the matching items of a LoveBellInfoBean, passed under the "loveBellInfo" argument, in a
 * BottomTouchSlideDialogFragment. initViews sets up a vertical RecyclerView and hands
 * matchSameList to LoveBellAdapter.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.LoveBellAdapter
import cn.syvefen.android.component.chat.bean.LoveBellInfoBean
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment

class LoveBellMatchInfoDialog: BottomTouchSlideDialogFragment() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_love_bell_info
    }

    override fun initViews(rootView: View?) {
        // The safe cast yields null if the argument is missing or of another type. In that case no
        // adapter is set, and the list stays empty.
        val loveBellInfoBean = arguments?.getSerializable("loveBellInfo") as? LoveBellInfoBean
        val rvInfoList = rootView?.findViewById<RecyclerView>(R.id.bell_info_list)
        rvInfoList?.layoutManager = LinearLayoutManager(context)
        loveBellInfoBean?.matchSameList?.let {infoList ->
            rvInfoList?.adapter = LoveBellAdapter(infoList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
