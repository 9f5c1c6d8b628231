/*
 * Supplies ten fixed route strings to the list on RouterTestActivity. Each row shows one route and
 * navigates to it on tap.
 */
package cn.syvefen.android.component.setting.env

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.setting.R
import cn.cynevel.android.component.SoulRouter

class RouterTestAdapter : RecyclerView.Adapter<RouterTestViewHolder>() {
    /**
     * Entries are written as paths with query strings, some already percent-encoded. The base
     * address is added at tap time, not here.
     */
    private val routes = listOf(
        "/square/schoolCircle?schoolId=12123",
        "/common/homepage?tabType=1&otherInfo=%7B%22squareType%22%3A%223%22%2C%22channelName%22%3A%22%E5%8D%81%E4%BA%8C%E6%98%9F%E5%BA%A7%22%7D",
        "/web/halfWeb?heightRatio=0.6&url=https://baidu.com",
        "/chat/chatRoomList",
        "/post/tagSquare?tagName=新人报道",
        "/account/userHomepage?userId=eGNYNi82cDBnQXNxVVNCSWZSZjNlUT09",
        "/post/postDetail?postId=133223423",
        "/post/postMoment",
        "/common/soulOfficial",
        "/common/homepage?tabType=3"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouterTestViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_router_test, parent, false)
        return RouterTestViewHolder(view)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(holder: RouterTestViewHolder, position: Int) {
        holder.textView.text = routes[position]
        holder.itemView.setOnClickListener {
            SoulRouter.instance().buildUri(Uri.parse("demoapp://link.demoapp.example/" + routes[position])).navigate()
        }
    }
}
