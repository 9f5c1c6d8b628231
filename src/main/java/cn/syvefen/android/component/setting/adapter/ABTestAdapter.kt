/*
 * Binds each AB row into the c_st_item_ab layout through an EasyViewHolder. The adapter's one
 * piece of state is the search text: updateSearchKey sets it and highlight reads it during each
 * bind. Area and description views are hidden when empty, so no blank lines are left.
 */
package cn.syvefen.android.component.setting.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter

/**
 * Rows of the AB debug list: the key (with the current search text highlighted), the value from
 * each source that has one, the area and the description.
 */
class ABTestAdapter<T : ABBean>(context: Context) : BaseAdapter<T, EasyViewHolder>(context) {

    /**
     * Empty means no highlighting, and highlight returns the key unchanged.
     */
    private var searchKey: String = ""

    /** Highlights [key] in the keys of the rows bound from now on. */
    fun updateSearchKey(key: String) {
        searchKey = key
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EasyViewHolder =
        EasyViewHolder.newInstance(
            LayoutInflater.from(parent.context).inflate(R.layout.c_st_item_ab, parent, false)
        )

    override fun bindView(holder: EasyViewHolder, data: T, position: Int, payloads: List<Any>) {
        holder.setText(R.id.tv_key, highlight(data.key))
        val set = data.valueSet
        // Only sources with a non-empty value get a line, in the fixed order remote, dev, mock,
        // local. With remote "1" and local "0" the text is "remote: 1\nlocal: 0", and with no
        // values it is empty.
        val lines = listOf("remote" to set.remote, "dev" to set.dev, "mock" to set.mock, "local" to set.local)
            .filter { !it.second.isNullOrEmpty() }
            .joinToString("\n") { "${it.first}: ${it.second}" }
        holder.setText(R.id.tv_value, lines)
        holder.setText(R.id.tv_area, set.areaId ?: "")
        holder.setVisibility(R.id.tv_area, if (set.areaId.isNullOrEmpty()) View.GONE else View.VISIBLE)
        holder.setText(R.id.tv_des, set.description ?: "")
        holder.setVisibility(R.id.tv_des, if (set.description.isNullOrEmpty()) View.GONE else View.VISIBLE)
        // Rows that can't be edited are drawn at half opacity.
        holder.itemView.alpha = if (data.editable) 1f else 0.5f
    }

    private fun highlight(key: String): CharSequence {
        if (searchKey.isEmpty()) return key
        // indexOf is case-sensitive and finds only the first match, so for key "ab_ab" and search
        // "ab" only characters 0 to 2 are marked; a key without the text comes back plain.
        val start = key.indexOf(searchKey)
        if (start < 0) return key
        return SpannableString(key).apply {
            setSpan(BackgroundColorSpan(Color.parseColor("#ffffd56b")), start, start + searchKey.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
