/*
 * Binds feature tags as text labels styled by each item's isSelected flag and a theme value held
 * by the adapter.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description 选择特色标签
 *
 */
class FeatureClassifyAdapter(list: MutableList<FeatureTagModel>?) : BaseQuickAdapter<FeatureTagModel, BaseViewHolder>(R.layout.c_vp_item_feature_classify, list) {
    /**
     * Theme 1 uses the dark drawables with fixed hex text colors; every other value, including the
     * default 3, uses the light drawables and color resources.
     */
    private var theme: Int = 3

    override fun convert(holder: BaseViewHolder, item: FeatureTagModel) {
        val tagInfo = holder.getView<TextView>(R.id.tagName)
        tagInfo.text = item.playName
        // Each of the four selected and theme combinations sets both background and text color, so
        // a recycled view keeps no style from its previous item.
        if (item.isSelected) {
            if (theme == 1) {
                tagInfo.setBackgroundResource(R.drawable.c_vp_item_feature_tag_selected_dark)
                tagInfo.setTextColor(Color.parseColor("#20A6AF"))
            } else {
                tagInfo.setBackgroundResource(R.drawable.c_vp_item_feature_tag_selected)
                tagInfo.setTextColor(ContextCompat.getColor(tagInfo.context, R.color.color_s_01))
            }
        } else {
            if (theme == 1) {
                tagInfo.setBackgroundResource(R.drawable.c_vp_item_feature_tag_unselected_dark)
                tagInfo.setTextColor(Color.parseColor("#686881"))
            } else {
                tagInfo.setBackgroundResource(R.drawable.c_vp_item_feature_tag_unselected)
                tagInfo.setTextColor(ContextCompat.getColor(tagInfo.context, R.color.color_s_03))
            }
        }
    }
}
