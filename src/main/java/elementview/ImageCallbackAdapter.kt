/*
 * Shows an ImageCallbackElement in the shared image layout. It sizes the ImageView from the
 * element's width and height, then hands the view to the element's callback to fill it.
 */
package elementview

import android.view.View
import android.widget.ImageView
import cn.quarolor.lib_dialog.R
import elements.ImageCallbackElement

/**
 * 描述：ImageCallbackAdapter
 *
 */
class ImageCallbackAdapter : ElementAdapter<ImageCallbackElement>() {

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_image
    }

    override fun bindView(view: View, data: ImageCallbackElement, viewType: Int) {
        val ivImage = view.findViewById<ImageView>(R.id.iv_element)
        ivImage.layoutParams.width = data.width
        ivImage.layoutParams.height = data.height
        // The callback runs after the size is set, so it sees the final layout params.
        data.callback.invoke(ivImage)
    }

}
