/*
 * Demo screen that hosts a plaza block and a guide block, registering both as lifecycle observers,
 * and wires three bound views to actions on the plaza block. One refreshes the current user, one
 * binds the first friend's entry and one shows the second scene.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaPlazaDemoActivityBinding
import cn.cynevel.android.component.annotation.Router

@StatusBar(dark = false, show = false)
@Router(path = "/meta/plaza")
class MetaPlazaDemoActivity : BaseKotlinActivity() {

    private lateinit var metaPlazaGuideBlock: MetaPlazaGuideBlock
    private  lateinit var metaPlazaBlock:MetaPlazaBlock
    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_plaza_demo_activity
    }

    override fun initView() {
        val binding = LCmMetaPlazaDemoActivityBinding.bind(findViewById(R.id.llContent))

        metaPlazaGuideBlock = MetaPlazaGuideBlock(this)
        metaPlazaGuideBlock.bindView(findViewById(R.id.metaPlazaGuideView))
        // Added as observers so each block receives this activity's lifecycle events.
        lifecycle.addObserver(metaPlazaGuideBlock)
        metaPlazaBlock = MetaPlazaBlock(this)
        metaPlazaBlock.initView(findViewById(R.id.metaPlazaView))
        lifecycle.addObserver(metaPlazaBlock)
        binding.e.setOnClickListener{
            onRefreshClick(it)
        }
        binding.c.setOnClickListener {
            onFriendClick(it)
        }
        binding.d.setOnClickListener {
            onSearchClick(it)
        }
    }

    private fun onRefreshClick(view:View) {
        metaPlazaBlock.refreshCurrentUser()
    }

    private fun onFriendClick(view: View) {
        // A null anywhere in this chain, or an empty list, makes the click do nothing; otherwise
        // only the first friend in the list is bound.
        val homePeopleMetaList = metaPlazaBlock.viewModel?.friendsMo?.friendsMetaList
        if (!homePeopleMetaList.isNullOrEmpty()) {
            metaPlazaBlock.bindUserInfo(homePeopleMetaList[0])
        }
    }

    private fun onSearchClick(view: View) {
        metaPlazaBlock.showSecondScene()
    }
}
