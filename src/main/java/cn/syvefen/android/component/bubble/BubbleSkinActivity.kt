/*
 * Shows bubble skins from BubblePublishViewModel in a three-column staggered grid and returns the
 * tapped skin to the caller. The launcher passes in the current skin id, and the adapter is told
 * to mark it. A tap sends the SkinBean back under KEY_SKIN_SELECTED with RESULT_OK.
 */
package cn.syvefen.android.component.bubble

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.bubble.adapter.SkinAdapter
import cn.syvefen.android.component.bubble.api.BubblePublishViewModel
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 泡泡换肤界面
 */
class BubbleSkinActivity : BaseActivity<IPresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context?, selectedSkin: String?, reqCode: Int) {
            // Only an Activity can receive a result, so any other context, or null, launches
            // nothing.
            if (context is Activity) {
                context.startActivityForResult(
                    Intent(context, BubbleSkinActivity::class.java)
                        .apply {
                            putExtra("KEY_SKIN_SELECTED_ID", selectedSkin)
                        },
                    reqCode
                )
            }
        }
    }

    /**
     * Starts as the id passed to start and is replaced by the tapped skin's id before the screen
     * closes.
     */
    private var selectedSkinId: String? = null

    private val publishViewModel by lazy { ViewModelProvider(this).get(BubblePublishViewModel::class.java) }
    private var adapter: SkinAdapter? = null

    override fun createPresenter(): IPresenter? = null

    override fun bindEvent() {

    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_activity_bubble_skin)
        // 返回按钮监听，500ms内的重复点击忽略
        findViewById<ImageView>(R.id.backIv).let { backIv ->
            backIv.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - backIv.getLastClickTime() > 500L) {
                    backIv.setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
        // Read before setupAdapter and observeSkins so the first list delivered already knows
        // which skin to mark.
        selectedSkinId = intent.getStringExtra("KEY_SKIN_SELECTED_ID")
        // 初始化adapter
        setupAdapter()
        // 初始化监听viewModel
        observeSkins()
        // 请求数据
        publishViewModel.loadSkins()
    }

    private fun setupAdapter() {
        adapter = SkinAdapter().apply {
            findViewById<RecyclerView>(R.id.skipRecyclerView).let {
                it.layoutManager = StaggeredGridLayoutManager(
                    3, StaggeredGridLayoutManager.VERTICAL
                )
                it.adapter = this
            }
            // This layout is shown whenever the adapter's list is empty.
            setEmptyView(R.layout.c_ct_layout_bubble_skin_empty)
            setOnItemClickListener { _, _, position ->
                (data[position] as SkinBean).apply {
                    selectedSkinId = skinId
                    notifyDataSetChanged()
                    intent.putExtra("KEY_SKIN_SELECTED", this)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private fun observeSkins() {
        publishViewModel.skins.observe(this) {
            // A null or empty result is passed on without the extra leading SkinBean(1) and
            // without updating the selected id.
            if (it == null || it.isEmpty()) {
                adapter?.setList(it?.filterNotNull())
                return@observe
            }
            // For a non-empty result, SkinBean(1) goes first and nulls are dropped: three loaded
            // entries with one null give a list of three, SkinBean(1) followed by two skins.
            val skinList: MutableList<SkinBean> = mutableListOf<SkinBean>().apply {
                add(SkinBean(1))
                addAll(it.filterNotNull())
            }
            // The selected id is set before setList so the mark applies when the rows are bound.
            adapter?.setSelectedSkinId(selectedSkinId)
            adapter?.setList(skinList)
        }
    }

}
