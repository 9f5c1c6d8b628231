/*
 * Inflates an interest row and keeps references to its text, background, arrow and bell views.
 * Tapping anywhere on the layout reads and updates a per-user flag in SKV storage.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.profile.UserSession
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.mmkv.SKV

class ChatCardInterestLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
	private var interestText: TextView? = null
	private var backgroundView: View? = null
	private var arrowIcon: ImageView? = null
	private var loveBellIcon: View? = null
	init {
		inflate(context, R.layout.c_ct_interest_layout, this)
		interestText = findViewById(R.id.tv_interest)
		backgroundView = findViewById(R.id.back_ground)
		arrowIcon = findViewById(R.id.icon_arrow)
		loveBellIcon = findViewById(R.id.love_bell_icon)
		setOnClickListener{
			val map = mutableMapOf<String, Any?>()
			// The key is the current user id plus a fixed suffix, so each user has a separate
			// flag. It defaults to true, so the first tap sees true and stores false, and later
			// taps skip this block.
			if (SKV.single()
					.getBoolean(UserSession.getCurrentUserId() + "_first_in_loveBell_from_card", true)
			) {
				SKV.single()
					.putBoolean(UserSession.getCurrentUserId() + "_first_in_loveBell_from_card", false)
				map["defaultSettingType"] = "match"
			}
		}
	}
}
