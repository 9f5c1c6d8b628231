/*
 * Shows a verified tag. It inflates its layout, binds it through view binding, loads an icon
 * chosen by night mode and lets callers set the label text.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtChatVerifiedTagBinding
import cn.syvefen.android.lib.common.utils.settings.RingSettings

class ChatVerifiedTagView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

	private lateinit var binding: CCtChatVerifiedTagBinding

	init {
		inflate(context,R.layout.c_ct_chat_verified_tag,this)
		binding = CCtChatVerifiedTagBinding.bind(this)
		loadVerifiedIcon()
	}

	private fun loadVerifiedIcon() {
		// The icon is chosen once, during init, so a later theme change does not reload it.
		binding.chatVerifiedTagIcon.loadUrl(
			if (RingSettings.isNightMode())
				"https://img.cdn.example/app-source-prod/app-1/50/verified_icon_night.png"
			else
				"https://img.cdn.example/app-source-prod/app-1/50/verified_gravity_tag_icon.png")
	}

	fun setVerifiedTag(verifiedTag: String){
		binding.metaVerifiedTagText.text = verifiedTag
	}
}
