/*
 * Shows a horizontal strip of gifts inside a LimitGiftDialog parent. Gifts flagged giftLimit
 * cannot be selected, and the parent reads the choice back through getSelectedGift. initView reads
 * the arguments written by Factory.newInstance. initData then inflates the gift area from a
 * ViewStub once, builds the adapter once with a preselected gift and scrolls toward it.
 * updateTipView keeps the tip text and background images in step with the chosen gift's giftStyle;
 * it runs at preselection and on each accepted tap. Type 6 skips the whole list setup.
 */
package cn.syvefen.android.component.chat.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoji.DensityUtils
import app.util2.DensityUtils2
import app.util2.ToastUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.LimitGiftAdapter
import cn.syvefen.android.component.chat.bean.LimitGiftInfo
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo
import cn.syvefen.android.component.chat.dialog.LimitGiftDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jude.easyrecyclerview.EasyRecyclerView
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog

class LimitGiftFragment : BaseKotlinFragment() {
    private var type = 1
    private var giftListInfo: LimitGiftListInfo? = null
    private var giftAdapter: LimitGiftAdapter? = null
    /**
     * Shown when the chosen gift has no giftStyle and type is anything but 5.
     */
    private val defaultTipNotice = "今天找Ta的人有点多，送礼可以让Ta眼前一亮注意到你，Buff礼物更容易得到回复哦"
    /**
     * Replaces the default tip when type is 5 and the chosen gift has no giftStyle.
     */
    private val typeFiveTipNotice = "今天的我想静静，如果有重要的事想找我，请送个礼物表达诚意吧"
    private var inflatedView: View? = null
    private var toChatUserId: String? = null
    private var subMsg: String? = null
    private var tipText: TextView? = null

    /** 存放ViewStub是否已被inflate  */
    private var stubInflated = false
    override fun initView() {
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which overwrites the initial value of 1.
            type = bundle.getInt("type")
            giftListInfo = bundle.getSerializable("dataList") as LimitGiftListInfo?
            toChatUserId = bundle.getString("toChatUserIdEcpt")
            subMsg = bundle.getString("subMsg")
        }
    }

    override fun initData() {
        // With type 6, no adapter is built, so getSelectedGift returns null.
        if (type == 6) return
        val gifts = giftListInfo?.gifts
        if (giftListInfo != null && gifts != null && gifts.size > 0) {
            mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).setClipToPadding(true)
            // The listener is attached before inflate so that the inflate below sets stubInflated.
            // A later initData call then does not try to inflate the stub again.
            mRootView.findViewById<ViewStub>(R.id.mNormalGift).setOnInflateListener { _, view ->
                stubInflated = true
            }
            if (!stubInflated) {
                inflatedView = mRootView.findViewById<ViewStub>(R.id.mNormalGift).inflate()
                inflatedView?.visibility = View.VISIBLE
            }
            // Tapping the tip image asks the parent dialog to show prompt 1.
            inflatedView?.findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.let {
                setTipClickListener(it, 1)
            }
            // The adapter, the preselection and the scroll happen only on the first run of
            // initData.
            if (giftAdapter == null) {
                giftAdapter = LimitGiftAdapter(R.layout.dialog_enjoy_gift_content, 1)
                // Picks the first free gift after the last limited one. For flags [true, true,
                // false, false] the index is 2 and gift 2 is preselected. For [false, true] the
                // default index 1 points at a limited gift, so nothing is preselected and the tip
                // stays unset.
                val indexNextLimited = findFirstUnlimitedIndex(gifts)
                if (gifts.size > indexNextLimited && gifts[indexNextLimited]?.giftLimit != true) {
                    giftAdapter?.setSelectedPosition(indexNextLimited)
                    updateTipView(gifts[indexNextLimited])
                } else if (gifts.size == 1 && gifts[0]?.giftLimit != true) {
                    giftAdapter?.setSelectedPosition(0)
                    updateTipView(gifts[0])
                }
                giftAdapter?.setNewInstance(gifts)
                mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).setAdapter(giftAdapter)
                // Scrolls so that the item just before the chosen one sits at the left edge,
                // assuming 94dp per item. Index 3 scrolls 188dp; index 1 scrolls 0.
                if (indexNextLimited >= 1) {
                    val scrollDistance = DensityUtils.dpToPx(94f) * (indexNextLimited - 1)
                    val giftRecyclerView = mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).recyclerView
                    // Posted so the scroll runs after the list has been laid out with its new
                    // adapter.
                    giftRecyclerView.post { giftRecyclerView.scrollBy(scrollDistance, 0) }
                }
            }
            setAdapterListeners()
        }
    }

    private fun setTipClickListener(imageView: ImageView, showType: Int) {
        // Does nothing unless the parent fragment is a LimitGiftDialog.
        imageView.setOnClickListener {
            val dialog = parentFragment
            if (dialog is LimitGiftDialog) {
                dialog.showPrompt(showType)
            }
        }
    }

    /**
     * Walks from the end toward the start and returns i + 1 for the last index i whose gift is
     * limited while the next one is not. The condition i < size - 1 keeps i + 1 in range.
     */
    private fun findFirstUnlimitedIndex(giftList: ArrayList<LimitGiftInfo>?): Int {
        giftList?.let {
            for (i in giftList.indices.reversed()) {
                if (giftList[i].giftLimit && i < giftList.size - 1 && !giftList[i + 1].giftLimit) {
                    return i + 1
                }
            }
        }
        // Used for a null list, a list with no limited gift followed by a free one, and an empty
        // list.
        return 1
    }

    private fun setAdapterListeners() {
        giftAdapter?.let { giftAdapter ->
            giftAdapter.addChildClickViewIds(R.id.img_play, R.id.iv_selected)
            // Only the play button and the select icon are handled, matching the IDs registered
            // just above.
            giftAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.img_play) {
                    giftAdapter.getItemOrNull(position)?.let {
                        showEffectDialog(it)
                        PlatformTrackRecorder.recordClick("ChatDetail_GiftPreview", "GiftID", it.itemIdentity)
                    }
                } else if (view.id == R.id.iv_selected) {
                    giftAdapter.getItemOrNull(position)?.let {
                        // A limited gift leaves the selection as it was and only shows a toast.
                        if (it.giftLimit) {
                            ToastUtils.showFormattedText("这个礼物Ta收到很多了呢，换个礼物试试吧")
                        } else {
                            giftAdapter.setSelectedPosition(position)
                            updateTipView(it)
                            // Position 0 gets the grey top drawable; every other position gets the
                            // normal one.
                            tipText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (position == 0) {
                                R.drawable.c_ct_icon_enjoy_push_grey
                            } else {
                                R.drawable.c_ct_icon_enjoy_push
                            }, 0, 0)
                        }
                    }
                }
            }
        }
    }

    private fun showEffectDialog(giftInfo: LimitGiftInfo) {
        // Shown in the child fragment manager with an empty tag.
        GiftDynamicEffectDialog.newInstance(giftInfo).show(childFragmentManager, "")
    }

    private fun updateTipView(giftInfo: LimitGiftInfo?) {
        val giftStyle = giftInfo?.giftStyle
        // With no giftStyle, the fallback tip text is shown in grey and both style images are
        // hidden.
        if (giftStyle == null) {
            val tipContent = if (type == 5) typeFiveTipNotice else defaultTipNotice
            inflatedView?.findViewById<TextView>(R.id.tv_content)?.text = tipContent
            inflatedView?.findViewById<TextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#888888"))
            inflatedView?.findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.visibility = View.GONE
            mRootView?.findViewById<ImageView>(R.id.c_ct_limit_gift_bg)?.visibility = View.GONE
            return
        }
        inflatedView?.findViewById<TextView>(R.id.tv_content)?.text = giftStyle.vipNotice
        inflatedView?.findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.visibility = View.VISIBLE
        // giftShowType 2 turns the tip text white; any other value keeps it grey.
        if (giftInfo?.giftShowType == 2) {
            inflatedView?.findViewById<TextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            inflatedView?.findViewById<TextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#888888"))
        }
        mRootView?.findViewById<ImageView>(R.id.c_ct_limit_gift_bg)?.visibility = View.VISIBLE
        // The corner radius for the background image, 12dp converted to pixels.
        val dp12 = DensityUtils2.dpToPx(activity, 12f)
        // Images load only while a context is available; without one, the views keep whatever they
        // showed before.
        context?.let {
            inflatedView?.findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.let { it1 ->
                Glide.with(it).load(giftStyle.vipTitleBgUrl).into(it1)
            }
            mRootView?.findViewById<ImageView>(R.id.c_ct_limit_gift_bg)?.let { it1 ->
                Glide.with(it).load(giftStyle.vipBgUrl).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(dp12))).into(it1)
            }
        }
    }

    fun getSelectedGift(): LimitGiftInfo? {
        // Returns null when no adapter was built, as for type 6 or an empty gift list. The ?: 0
        // fallback only applies in that same case, so it does not change the result.
        return giftAdapter?.getItemOrNull(giftAdapter?.getSelectedPosition() ?: 0)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_limit_gift
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(data: LimitGiftListInfo?, type: Int, toChatUserIdEcpt: String?, subMsg: String?): LimitGiftFragment {
            val args = Bundle()
            val fragment = LimitGiftFragment()
            // These keys must match those read in initView.
            args.putSerializable("dataList", data)
            args.putInt("type", type)
            args.putString("toChatUserIdEcpt", toChatUserIdEcpt)
            args.putString("subMsg", subMsg)
            fragment.arguments = args
            return fragment
        }
    }
}
