package cn.quarolor.android.nawa.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.ui.adapter.MuAvatarActionAdapter
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener
import cn.quarolor.android.nawa.ui.viewmodel.MuAvatarSettingViewModel

/**
 * The action tab of the avatar setting page: the actions of the settings, four a row. A tapped action is marked
 * and downloaded (the page's [MuAvatarSettingViewModel]); once its bundle is on the device the listener plays it.
 */
class MuAvatarActionFragment : Fragment() {

    private var listener: IAvatarSettingListener? = null
    private val adapter = MuAvatarActionAdapter()

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(data: AvatarSettingMo): MuAvatarActionFragment =
            MuAvatarActionFragment().apply { arguments = Bundle().apply { putSerializable(KEY_DATA, data) } }
    }

    fun setListener(listener: IAvatarSettingListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@MuAvatarActionFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getSerializable(KEY_DATA) as AvatarSettingMo?
        adapter.setList(data?.actionList ?: emptyList())
        val viewModel = ViewModelProvider(requireActivity())[MuAvatarSettingViewModel::class.java]
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, mo -> mo.isSelected = i == position }
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "REFRESH")
            viewModel.sendAction(adapter.getItem(position))
        }
        viewModel.actionData.observe(viewLifecycleOwner) { mo: AvatarActionMo? ->
            // Only the action still marked is played: a download finishing after another tap is dropped.
            val index = adapter.data.indexOf(mo ?: return@observe)
            if (index >= 0 && mo.isSelected && mo.isExist) {
                listener?.onActionChange(index, mo.filePath)
            }
        }
    }
}
