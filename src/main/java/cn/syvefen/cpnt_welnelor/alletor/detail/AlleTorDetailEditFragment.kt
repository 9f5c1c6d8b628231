/*
 * Lets the user edit one room text, either the room name (edit mode 1) or the pre-notice (edit
 * mode 2), with the mode and starting values taken from the arguments that create packs. initView
 * reads those arguments, sets the title, hint and confirm-button state, wires debounced clicks and
 * a text watcher, then registers observers for the active mode only. Confirm sends the text
 * through the view model. A successful result observed back is returned to the host activity as
 * RESULT_OK with the mode, and the screen finishes. In mode 1 a random-name model is also loaded
 * so the dice icon can fill in a suggested name.
 */
package cn.syvefen.cpnt_welnelor.alletor.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.mvvm.AlleTorDetailViewModel
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import watcher.SimpleTextWatcher
import app.util2.KeyboardUtils2
import java.util.Random

class AlleTorDetailEditFragment : BaseKotlinFragment() {

	private val viewModel: AlleTorDetailViewModel by lazy {
		ViewModelProvider(this).get(AlleTorDetailViewModel::class.java)
	}

	private var editText: EditText? = null

	private var randomNameModel: RandomRoonNameModel? = null
	/**
	 * Key into the random topic map in fillRandomTopic, defaulting to 0.
	 */
	private var classifyCode = 0

	private var roomId: String? = null
	private var roomName: String? = null
	private var preNotice: String? = null

	/**
	 * 1 means room name and 2 means pre-notice; any other value keeps the layout's own title and
	 * hint, registers no observers and makes submit do nothing.
	 */
	private var editModel = 0

	private val random: Random by lazy { Random() }

	override fun getRootLayoutRes(): Int = R.layout.c_vp_dialog_soul_house_detail_edit

	override fun initView() {
		// Must run first, because every branch below reads editModel and the passed texts.
		initParams()
		val mRootView: View = this.mRootView

		val mLeftTw: View = mRootView.findViewById(R.id.iv_back)
		val mTitleTw: TextView = mRootView.findViewById(R.id.tv_title)

		// 确定
		val mSubmitTw: TextView = mRootView.findViewById(R.id.tv_confirm)
		editText = mRootView.findViewById(R.id.et_content)
		val tvTip: TextView = mRootView.findViewById(R.id.tv_tip)
		val ivRandom: ImageView = mRootView.findViewById(R.id.iv_random)

		if (editModel == 1) {
			mTitleTw.text = getString(R.string.c_vp_msg_chat_room_change)
			editText?.hint = getString(R.string.msg_chat_room_name)
			tvTip.visibility = View.GONE
			ivRandom.visibility = View.VISIBLE

			editText?.setText(roomName ?: "")
			editText?.setSelection(editText?.text?.length ?: 0)
			val length = editText?.text?.length ?: 0
			// Confirm starts enabled only when there is text, so a null roomName gives an empty
			// field and a disabled button.
			mSubmitTw.isEnabled = (length > 0)
		} else if (editModel == 2) {
			mTitleTw.text = getString(R.string.c_vp_edit_prenotice)
			editText?.hint = getString(R.string.c_vp_edit_prenotice_tip)
			tvTip.visibility = View.VISIBLE
			ivRandom.visibility = View.GONE

			editText?.setText(preNotice ?: "")
			editText?.setSelection(editText?.text?.length ?: 0)
			// A pre-notice needs at least 5 characters, so "abcd" leaves confirm disabled; the
			// watcher below keeps this rule as the user types.
			mSubmitTw.isEnabled = (editText?.text?.length ?: 0) >= 5
		}

		// Clicks within 800 ms of the previous one are ignored, except on checkable views
		mLeftTw.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - getLastClickTime(mLeftTw) > 800L || mLeftTw is Checkable) {
				setLastClickTime(mLeftTw, currentTimeMillis)
				finish()
			}
		}

		mSubmitTw.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - getLastClickTime(mSubmitTw) > 800L || mSubmitTw is Checkable) {
				setLastClickTime(mSubmitTw, currentTimeMillis)
				submitContent()
			}
		}

		ivRandom.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - getLastClickTime(ivRandom) > 800L || ivRandom is Checkable) {
				setLastClickTime(ivRandom, currentTimeMillis)
				fillRandomTopic()
			}
		}

		editText?.addTextChangedListener(object : SimpleTextWatcher() {
			override fun afterTextChanged(editable: Editable?) {
				super.afterTextChanged(editable)
				val length = editable?.length ?: 0
				if (editModel == 2) {
					mSubmitTw.isEnabled = length >= 5
				} else {
					// Covers mode 1 and any unknown mode, where any non-empty text is enough.
					mSubmitTw.isEnabled = length > 0
				}
			}
		})

		observeViewModel()
		if (editModel == 1) {
			// Only mode 1 asks for random names, matching the observer registered for
			// randomRoomName.
			viewModel.loadRandomRoomName()
		}
		// The keyboard is shown 200 ms later, posted on the edit text rather than called directly.
		editText?.postDelayed({ showKeyboard() }, 200)
	}

	private fun initParams() {
		// Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
		// are no arguments at all.
		editModel = arguments?.getInt(EDIT_MODEL) ?: 1
		roomName = arguments?.getString(ROOM_NAME)
		roomId = arguments?.getString(ROOM_ID)
		classifyCode = arguments?.getInt(CLASSIFY_CODE) ?: 0
		preNotice = arguments?.getString(ROOM_PRENOTICE)
	}

	private fun submitContent() {
		val s = editText?.text?.toString() ?: ""
		// Empty text never reaches the view model; mode 2 checks the 5-character minimum again
		// here.
		if (s.isNotEmpty()) {
			if (editModel == 2) {
				if (s.length >= 5) {
					viewModel.operateRoom(s)
				}
			} else if (editModel == 1) {
				viewModel.updateRoomTopic(roomId, editText?.text?.toString() ?: "")
			}
		}
	}

	private fun showKeyboard() {
		KeyboardUtils2.showKeyboardForView(editText)
	}

	private fun observeViewModel() {
		if (editModel == 1) {
			viewModel.randomRoomName.observe(this) { model: RandomRoonNameModel? ->
				onRandomNameLoaded(model)
			}
			// Any non-null pending result repeats the topic update with whatever the field holds
			// now.
			viewModel.pendingResult.observe(this) { o: Any? ->
				onRoomInfoChanged(o)
			}
			viewModel.roomTopic.observe(this) { bean: UpdateRoomTopicBean? ->
				if (bean != null) {
					if (bean.result) {
						val tip = getString(R.string.create_room_success_tip)
						toast(tip)

						// On success the host's chat room model gets the new name and a
						// title-update block message is sent before the result goes back.
						val chatRoomModel = getAlleTorDriver()?.chatRoomModel
						if (chatRoomModel != null) {
							chatRoomModel.roomName = editText?.text?.toString() ?: ""
						}

						getAlleTorDriver()?.getContainer()?.sendBlockMessage(BlockMessage.MSG_UPDATE_ROOM_TITLE)

						val intent = Intent()
						intent.putExtra(ROOM_NAME, editText?.text?.toString() ?: "")
						intent.putExtra(EDIT_MODEL, editModel)
						activity?.setResult(Activity.RESULT_OK, intent)
						finish()
					} else {
						toast(bean.failedDesc ?: "")
					}
				}
			}
		} else if (editModel == 2) {
			viewModel.operationResult.observe(this) { result: OperationResult? ->
				if (result != null) {
					if (result.result) {
						val tip = getString(R.string.c_vp_modify_prenotice_success_tip)
						toast(tip)
						val intent = Intent()
						intent.putExtra(ROOM_PRENOTICE, editText?.text?.toString() ?: "")
						intent.putExtra(EDIT_MODEL, editModel)
						activity?.setResult(Activity.RESULT_OK, intent)
						finish()
					} else {
						toast(result.failedDesc.toString())
					}
				}
			}
		}
	}

	private fun onRandomNameLoaded(model: RandomRoonNameModel?) {
		this.randomNameModel = model
	}

	private fun onRoomInfoChanged(o: Any?) {
		if (o != null) {
			viewModel.updateRoomTopic(roomId, editText?.text?.toString() ?: "")
		}
	}

	private fun fillRandomTopic() {
		var nameList: List<String?>? = null
		if (randomNameModel != null) {
			if (randomNameModel!!.topicRandomList != null) {
				// Picks the list for this classify code; it stays null when the model or its map
				// has none.
				nameList = randomNameModel!!.topicRandomList[classifyCode]
			}
		}
		var s: String? = null
		if (nameList != null && nameList.isNotEmpty()) {
			// nextInt(size) yields an index from 0 to size-1, so a list of 3 names gives 0, 1 or
			// 2.
			s = nameList[random.nextInt(nameList.size)]
		}
		// A null or empty pick leaves the current text untouched.
		if (!TextUtils.isEmpty(s)) {
			editText?.setText(s)
			editText?.setSelection(s!!.length)
		}
	}

	companion object Factory {
		private const val EDIT_MODEL = "edit_model"
		private const val ROOM_NAME = "room_name"
		private const val ROOM_ID = "room_id"
		private const val CLASSIFY_CODE = "classify_code"
		private const val ROOM_PRENOTICE = "room_prenotice"

		/**
		 * Packs all five values under the keys that initParams reads back.
		 */
		fun create(editModel: Int, roomName: String?, roomId: String?, classifyCode: Int, preNotice: String?): AlleTorDetailEditFragment {
			val fragment = AlleTorDetailEditFragment()
			val bundle = Bundle()
			bundle.putInt(EDIT_MODEL, editModel)
			bundle.putString(ROOM_NAME, roomName)
			bundle.putString(ROOM_ID, roomId)
			bundle.putInt(CLASSIFY_CODE, classifyCode)
			bundle.putString(ROOM_PRENOTICE, preNotice)
			fragment.arguments = bundle
			return fragment
		}
	}
}
