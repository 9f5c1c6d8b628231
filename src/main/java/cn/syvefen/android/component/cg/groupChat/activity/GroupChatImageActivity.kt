/*
 * Lets the user choose a group chat background: either one of the official images in a two-column
 * grid, or a custom cropped photo shown in the header view above the grid. The pending choice
 * lives in selectedUrl, and bgSelected records where it came from: true for a grid image, false
 * for a custom or header image. imageViewModel.idList marks the highlighted grid item. The view
 * model loads the official list and checks whether the custom background may be changed, and both
 * results drive the header's button and title. The done button either submits an official URL
 * directly or uploads the local file first and submits the returned name; on success it caches the
 * choice, sends an update event and finishes.
 */
package cn.syvefen.android.component.cg.groupChat.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.groupchat.util.canCustomImage
import app.groupchat.util.getGroupInfo
import app.profile.UserSession
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupOfficialImageAdapter
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.view.GroupChatImageHeadView
import cn.syvefen.android.component.cg.vm.GroupChatImageViewModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.HttpCommonResult
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.photopicker.PhotoPickerActivity
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visible
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.bumptech.glide.Glide

@Router(path = "/chat/groupChatImage")
class GroupChatImageActivity : BaseTitleBarActivity() {

    private var recyclerView: RecyclerView? = null
    private var groupId: String? = null
    private var bgResult: HttpCommonResult? = null
    private var headView: GroupChatImageHeadView? = null
    /**
     * True when the pending choice is an official grid image, false for a custom or header image;
     * the success observer skips the local cache save when it is true.
     */
    private var bgSelected: Boolean? = false
    /**
     * Empty means nothing is chosen, and the done button then just closes the screen; after a
     * successful upload it holds the uploaded file name instead of the local path.
     */
    private var selectedUrl = ""
    /**
     * The background in force when first read: the locally cached URL for the numeric group id,
     * else the driver's group info. Being lazy, it is first evaluated on a done click, after
     * groupId has been read; re-picking it closes the screen without a request.
     */
    private val initialBgUrl: String? by lazy {
        GroupChatDbManager.getGroupBgUrl(groupId.stringToLong()).let {
            if (it.isNullOrEmpty()) {
                GroupChatDriver.getInstance()?.let { driver ->
                    driver.getGroupInfo()?.bgUrl
                }
            } else {
                GroupChatDbManager.getGroupBgUrl(groupId.stringToLong())
            }
        }
    }
    private val imageViewModel: GroupChatImageViewModel by lazy {
        ViewModelProvider(this).get(GroupChatImageViewModel::class.java)
    }
    private val officialAdapter: GroupOfficialImageAdapter by lazy {
        GroupOfficialImageAdapter()
    }

    /**
     * Calls notify only when something was highlighted, which avoids a redundant redraw of the
     * whole grid.
     */
    private fun clearSelectedImages() {
        if (imageViewModel.idList.isNotEmpty()) {
            imageViewModel.idList.clear()
            officialAdapter.notifyDataSetChanged()
        }
    }

    private fun readGroupId() {
        groupId = intent.extras?.getString("groupId")
    }

    /**
     * Does nothing until the permission check has answered. On success, confirming launches the
     * crop picker with request code 1101, which onActivityResult matches; on failure the server
     * message is toasted.
     */
    private fun showChangeDialog() {
        val result = bgResult ?: return
        if (result.isSuccess) {
            val config = RingThemeDialog.AttributeConfig().apply {
                setCancelText("取消")
                setConfirmText("去修改")
                setTitle("7天内只可修改1次自定义群背景，当前还可修改1次")
                setTitleOnly(true)
                setConfirmListener {
                    PhotoPickerActivity.startOnlyCrop(
                        this@GroupChatImageActivity,
                        arrayListOf<String>(),
                        false,
                        1101,
                        true
                    )
                }
                setDismissOnConfirm(true)
                setDismissOnCancel(true)
            }
            RingThemeDialog.create(config).showDialog(supportFragmentManager)
        } else {
            ToastPresenter.showString(result.message)
        }
    }

    /**
     * With no driver instance, uploading defaults to allowed. An empty output path aborts with
     * state unchanged; otherwise the path becomes a custom choice. It is stored in the header
     * image's tag, which the change button and header click later read.
     */
    private fun handleCropResult(data: Intent?) {
        val shouldUpload = GroupChatDriver.getInstance()?.let { driver ->
            driver.canCustomImage()
        } ?: true
        if (shouldUpload) {
            val outputPath = (data?.extras?.get("com.starring.zygote.OutputUri") as? Uri)?.path ?: ""
            if (outputPath.isEmpty()) return else bgSelected = false
            selectedUrl = outputPath
            headView?.changeImageButton?.visible()
            clearSelectedImages()
            headView?.backGroundView?.also {
                it.tag = selectedUrl
                Glide.with(this)
                    .load(selectedUrl)
                    .into(it).also {
                        headView?.setCheckBoxVisible(true)
                    }
            }
        }
    }

    /**
     * Runs on each delivery of the official list. A locally cached URL always wins and is shown in
     * the header. Otherwise the group info URL is used: e.g. bgUrl "a" with list [a, b] adds "a"
     * to idList so the grid highlights it, and the header tag is left untouched. A URL not in the
     * list, even an empty one, goes into the header.
     */
    private fun applyBackground(bgUrlList: List<String>?) {
        val localBgUrl = GroupChatDbManager.getGroupBgUrl(groupId.stringToLong())
        if (localBgUrl.isNullOrEmpty()) {
            val bgUrl = GroupChatDriver.getInstance()?.let { driver ->
                driver.getGroupInfo()?.bgUrl
            }.orEmpty()
            if (bgUrlList?.contains(bgUrl) == true) {
                imageViewModel.idList.add(bgUrl)
            } else {
                headView?.backGroundView?.also {
                    it.tag = bgUrl
                    Glide.with(this)
                        .load(bgUrl)
                        .into(it).also {
                            headView?.setCheckBoxVisible(true)
                        }
                }
            }
            return
        }
        headView?.backGroundView?.also {
            it.tag = localBgUrl
            Glide.with(this)
                .load(localBgUrl)
                .into(it).also {
                    headView?.setCheckBoxVisible(true)
                }
        }
    }

    private fun bindViewModel() {
        imageViewModel.loadImageBean()
        imageViewModel.imageBean.observe(this) { resultWrapper ->
            applyBackground(resultWrapper.data?.gmBgUrlList)
            // This runs after applyBackground, so idList already holds any match when the new list
            // is bound; setViewModel gives the adapter the same view model.
            officialAdapter.setNewInstance(resultWrapper.data?.gmBgUrlList?.toMutableList())
            // The button depends on both the header tag and the permission result, which may
            // arrive in either order, so each observer refreshes it once the other is present.
            if (bgResult != null) {
                updateChangeButton()
            }
        }
        // Asks whether the custom background may be changed right now
        imageViewModel.submitData(
            mapOf(
                "locator" to "group_bg_url",
                "groupId" to groupId.orEmpty(),
                "userId" to UserSession.getCurrentUserId()
            )
        )
        imageViewModel.submitResult.observe(this) { result ->
            bgResult = result
            updateChangeButton()
            if (result.isSuccess) {
                headView?.setTitle("自定义群背景")
            } else {
                headView?.setTitle("自定义群背景(7天内只可修改1次)")
            }
        }
        // A null result only re-enables the done button. On success, a custom choice is saved to
        // the local cache under the group id; selectedUrl is by then the uploaded name. The driver
        // is then sent the update event before the screen closes.
        imageViewModel.actionResult.observe(this) { result ->
            if (result == null) {
                setRightButtonEnabled(true)
                return@observe
            }
            if (result.isSuccess) {
                headView?.setLoadingVisible(false)
                if (bgSelected != true) {
                    GroupChatDbManager.saveGroupBgUrl(groupId.stringToLong(), selectedUrl)
                }
                GroupChatDriver.getInstance()?.also { driver ->
                    driver.provide(UpdateGroupInfoEvent().apply {
                        type = 18
                        setBgSelected(this@GroupChatImageActivity.bgSelected ?: false)
                        setBgUrl(selectedUrl)
                    })
                }
                finish()
            } else {
                headView?.setLoadingVisible(false)
                ToastPresenter.showString(result.message)
            }
            setRightButtonEnabled(true)
        }
    }

    /**
     * With no permission result the button is hidden, and a failed check hides it too. A
     * successful check shows it only when the header already holds an image and the driver allows
     * custom images; otherwise its visibility is left as it was.
     */
    private fun updateChangeButton() {
        val result = bgResult ?: run {
            headView?.changeImageButton?.gone()
            return
        }
        if (result.isSuccess) {
            val hasValue = !headView?.backGroundView?.tag?.toString().isNullOrEmpty()
            if (hasValue) {
                GroupChatDriver.getInstance()?.also {
                    if (it.canCustomImage() == true) {
                        headView?.changeImageButton?.visible()
                        headView?.changeImageButton?.text = "更换图片"
                    }
                }
            }
        } else {
            headView?.changeImageButton?.gone()
        }
    }

    private fun uploadLocalImage() {
        // Only a non-empty local path is uploaded; a value beginning with http, which covers
        // https, is not.
        if (selectedUrl.isNotEmpty() && !selectedUrl.startsWith("https") && !selectedUrl.startsWith("http")) {
            headView?.setLoadingVisible(true)
            // On success selectedUrl is replaced by the returned file name, so the success
            // observer caches and broadcasts that name. On failure the loading state ends, done is
            // re-enabled and the error is toasted.
            QiNiuHelper.uploadFileNew(selectedUrl, Media.IMAGE.name) { isSuccess, qnFileName, errMsg, _ ->
                if (isSuccess) {
                    selectedUrl = qnFileName
                    imageViewModel.submitAction(
                        mapOf(
                            "locator" to "group_bg_url",
                            "groupId" to groupId.orEmpty(),
                            "resource" to qnFileName,
                            "userId" to UserSession.getCurrentUserId()
                        )
                    )
                } else {
                    headView?.setLoadingVisible(false)
                    setRightButtonEnabled(true)
                    ToastPresenter.showString(errMsg)
                }
            }
        }
    }

    /**
     * readGroupId must run before bindViewModel, because the permission request built there reads
     * groupId.
     */
    override fun initView() {
        super.initView()
        readGroupId()
        recyclerView = this.findViewById(R.id.rv_official_image)
        recyclerView?.adapter = officialAdapter
        headView = GroupChatImageHeadView(this)
        officialAdapter.addHeaderView(headView!!)
        val gridLayoutManager = GridLayoutManager(this, 2)
        headView?.setCanCustomImage(GroupChatDriver.getInstance()?.let { it.canCustomImage() })
        // Position 0 is the header view added above, so it spans both columns while each image
        // takes one.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (position == 0) 2 else 1
        }
        recyclerView?.layoutManager = gridLayoutManager
        bindViewModel()
        setMainTitle("群背景")
        // Converts 16dp to pixels using the system display metrics.
        setRightButtonMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt())
        val rightTitleTv = setRightBtnTitle("完成")
        rightTitleTv.apply {
            setTextColor(ContextCompat.getColor(this.context, R.color.color_s_01))
            setOnClickListener {
                // Blocks repeat submissions; the action observer or a failed upload re-enables the
                // button.
                setRightButtonEnabled(false)
                // An empty or unchanged choice just closes the screen. Official images submit
                // their URL directly, while anything else goes through uploadLocalImage.
                if (selectedUrl.isNotEmpty() && selectedUrl != initialBgUrl) {
                    if (bgSelected == true) {
                        imageViewModel.submitAction(
                            mapOf(
                                "locator" to "group_bg_url",
                                "groupId" to groupId.orEmpty(),
                                "resource" to selectedUrl,
                                "userId" to UserSession.getCurrentUserId()
                            )
                        )
                    } else {
                        uploadLocalImage()
                    }
                } else {
                    finish()
                }
            }
        }
        // The header listeners are wired only when a driver exists and allows custom images;
        // otherwise header taps do nothing.
        GroupChatDriver.getInstance()?.also { driver ->
            if (driver.canCustomImage() == true) {
                headView?.changeImageButton?.let { btn ->
                    btn.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The last click time is stored on the view and updated on every tap, even
                        // an ignored one. Taps at 0, 300 and 700 ms act only at 0, since each
                        // later tap is under 500 ms after the one before it.
                        if (currentTimeMillis - btn.getLastClickTime() >= 500L) {
                            showChangeDialog()
                        }
                        btn.setLastClickTime(currentTimeMillis)
                    }
                }
                headView?.backGroundView?.let { backgroundView ->
                    backgroundView.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - backgroundView.getLastClickTime() >= 500L) {
                            // A header that already shows an image becomes the custom choice again
                            // and clears the grid highlight; an empty header opens the change
                            // dialog instead.
                            if (!headView?.backGroundView?.tag?.toString().isNullOrEmpty()) {
                                headView?.setCheckBoxVisible(true)
                                selectedUrl = headView?.backGroundView?.tag?.toString().orEmpty()
                                bgSelected = false
                                clearSelectedImages()
                            } else {
                                showChangeDialog()
                            }
                        }
                        backgroundView.setLastClickTime(currentTimeMillis)
                    }
                }
            }
        }
        // A tap on an item's preview opens a group preview with that image, and only when groupId
        // is known.
        officialAdapter.addChildClickViewIds(R.id.tv_preview)
        officialAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                groupId?.also {
                    GroupBizUtil.showGroupPreview(it, officialAdapter.getItem(position))
                }
            }
        })
        officialAdapter.setViewModel(imageViewModel)
        // Makes the tapped image the sole highlighted entry and the pending official choice. The
        // header checkbox is hidden even when the tapped item was already highlighted, but that
        // item's state is left unchanged.
        officialAdapter.setOnItemClickListener { adapter, _, position ->
            val imageUrl = officialAdapter.getItem(position)
            headView?.setCheckBoxVisible(false)
            if (!imageViewModel.idList.contains(imageUrl)) {
                imageViewModel.idList.clear()
                imageViewModel.idList.add(imageUrl)
                bgSelected = true
                selectedUrl = imageUrl
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.c_ct_group_image_acitivity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled crops and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            handleCropResult(data)
        }
    }
}
