/*
 * Shows suggested reply texts in a RecyclerView, one per row, using a shared item layout. Binding
 * a row records an exposure event for its text. Tapping a row records a click and posts the text
 * in a ValueHolder on the event bus. It then hides the keyboard, notifies the owner's listener and
 * resets the stored exposure count, in that order.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.holder.ValueHolder
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.AssociateItemBean
import cn.syvefen.android.component.chat.business.ExposureCountStore

class AssociateTipsAdapter(
      private var items: ArrayList<AssociateItemBean?>,
      private var itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<AssociateTipsAdapter.ViewHolder>() {

      override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            val bean = items[i]
            // A null entry yields null text, so the row shows nothing and both tracking events
            // carry null.
            val msgContent: String? = bean?.msgContent
            holder.textView?.text = msgContent
            // This runs on every bind, so a row that is scrolled back into view is recorded again.
            PlatformTrackRecorder.recordExposureWithPairs("smartreply_bubble_show", "text", msgContent)
            holder.itemView.setOnClickListener { view: View ->
                  PlatformTrackRecorder.recordClick("smartreply_bubble_click", "text", msgContent)
                  // Hand the chosen reply text over via the event bus and close the keyboard
                  val event = ValueHolder<String?>()
                  event.value = msgContent
                  EventBusHelper.post(event)
                  // The cast requires the row's context to be an Activity; any other context
                  // throws ClassCastException before the listener or reset run.
                  KeyboardUtils2.hideKeyboard(holder.itemView.context as Activity, true)
                  itemClickListener.onItemClick()
                  ExposureCountStore.resetExposureCount()
            }
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                  LayoutInflater.from(parent.context).inflate(R.layout.c_ct_associate_tips_item, parent, false)
            return ViewHolder(view)
      }

      override fun getItemCount(): Int {
            return items.size
      }

      interface OnItemClickListener {
            fun onItemClick()
      }

      /**
       * Looks up the text view once per inflated row so later binds reuse it.
       */
      inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView?

            init {
                  textView = itemView.findViewById(R.id.text)
            }
      }
}
