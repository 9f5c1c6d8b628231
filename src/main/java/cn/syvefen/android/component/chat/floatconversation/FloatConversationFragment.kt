/*
 * Shows one chat as a floating panel whose top edge can be dragged, and can expand into the full
 * conversation screen. initView reads the encrypted user id, decrypts it, sets up input, list and
 * observers, and only then gets or creates the conversation and asks the view model to load the
 * user and messages. Loaded messages go into the conversation, and incoming messages, sends and UI
 * refresh requests all call scheduleRefresh, which filters the conversation's messages and rebinds
 * the adapter. Dragging and the expand animation both move the root view's top margin, kept in the
 * companion's currentMarginTop. onDestroy removes the listeners that initView registers.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFragmentFloatConversationBinding
import cn.syvefen.android.component.chat.utils.ChatMessageActions
import cn.syvefen.android.component.chat.utils.ChatUtils
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.profile.UserSession
import msglistener.ChatMessageListener
import app.util2.KeyboardUtils2

@Router(path = "/chat/floatConversationFragment")
class FloatConversationFragment : BaseFloatConversationFragment() {
	
	private lateinit var binding : CCtFragmentFloatConversationBinding
	
	/**
	 * Encrypted id from the "userIdEcpt" argument; it is passed to the view model and to the full
	 * conversation route, while chatUserId holds the decrypted form for the conversation lookup
	 * and the input controller.
	 */
	var userId: String? = null
	private var chatUserId: String? = null
	private var source: String? = null
	private var singleChatAdapter: SingleChatAdapter? = null
	/**
	 * Wraps singleChatAdapter; scheduleRefresh, scrollToLast and media preview all read this
	 * wrapper, not the inner adapter.
	 */
	private lateinit var adapter: BaseWrapperAdapter<ImMessage, EasyViewHolder>
	private lateinit var wrapContentLinearLayoutManager: WrapContentLinearLayoutManager
	
	/**
	 * Lazy, so the view model is first created in observeViewModel, after the fragment is
	 * attached.
	 */
	private val viewModel by lazy { ViewModelProvider(this).get(FloatConversationVM::class.java) }
	
	var conversation: Conversation? = null
	private var chatListener: ChatMessageListener? = null


	
	override fun getRootLayoutRes(): Int = R.layout.c_ct_fragment_float_conversation
	
	override fun onItemClick(
		view: View?,
		userId: String?,
		position: Int
	): Boolean {
		TODO("Not yet implemented")
	}
	
	override fun initView() {
	 	binding = CCtFragmentFloatConversationBinding.bind(rootView)
		userId = requireArguments().getString("userIdEcpt")
		chatUserId = UserSession.decryptUserId(userId)
		source = requireArguments().getString("source")
		// setupListeners needs chatUserId, so the decrypt above must run first; observers are
		// attached before initConversation starts loading.
		setupListeners()
		initRecyclerView()
		observeViewModel()
		initConversation()
		
		// While this window is open, each received batch is marked read at once and its read
		// status is synced with the global message window.
		chatListener = object : ChatMessageListener() {
			override fun onChatMsgReceive(messages: List<ImMessage>?) {
				super.onChatMsgReceive(messages)
				scheduleRefresh()
				conversation?.markAsRead()
				if (messages != null) {
					ChatGlobalWindowHelper.syncMsgReadStatus(messages)
				}
			}
			
			override fun onRefreshUi() {
				scheduleRefresh()
			}
		}
		IMManager.getInstance().addMsgListener(chatListener)
		
		// The manager holds this one send listener, so setting it replaces any earlier one; every
		// send triggers a refresh and the lambda returns false.
		ChatManager.getInstance().setOnMessageSendListener { message ->
			scheduleRefresh()
			false
		}
	}
	
	
	private fun initConversation() {
		val userId = userId
		// A blank id shows a toast and closes; the return keeps the conversation lookup from
		// running.
		if (userId.isNullOrBlank()) {
			// 没找到对方
			ToastPresenter.showString("没找到" + "对方")
			finish()
			return
		}
		val conversation = ChatUtils.getOrCreateConversation(chatUserId)
		this.conversation = conversation
		if (conversation == null) {
			finish()
			return
		}
		
		conversation.markAsRead()
		viewModel.loadUser(conversation, userId)
		viewModel.loadMessages(conversation)
	}
	
	/**
	 * The user LiveData is copied into this one instance, so the adapter keeps pointing at the
	 * same bean.
	 */
	private var userBean: ImUserBean = ImUserBean()
	/**
	 * Obtained once per fragment; every top-bar touch event is added to it.
	 */
	private val velocityTracker = VelocityTracker.obtain()
	
	private fun setupListeners() {
		// 重新打开窗口
		currentMarginTop = defaultMarginTop
		
		binding.ivClose.setOnClickListener {
			PlatformTrackRecorder.recordEventWithPairs("clk", "message_reply_close_click")
			activity?.finish()
		}
		
		binding.rootView.setOnClickListener {
			activity?.finish()
		}
		
		binding.imvSwitchFull.singleClick {
			PlatformTrackRecorder.recordEventWithPairs("clk", "message_reply_full_click")
			runCloseAnimation()
		}
		
		FloatConversationInputController(
			
			fragment = this,
			chatMediaMenu = binding.chatMediaMenu,
			binding = binding,
			toChatUserId = chatUserId ?: ""
		).setAction(object : IFloatConversationAction {
			override fun scrollToLast() {
				binding.listConversation.smoothScrollToPosition(adapter.itemCount)
			}
		})
		
		// 拖拽 view 跟着手指走
		binding.topBar.setOnTouchListener(object : View.OnTouchListener {
			// Y of ACTION_DOWN within the top bar; each move measures its offset from this point.
			private var downY = 0f
			override fun onTouch(
				v: View,
				event: MotionEvent
			): Boolean {
				velocityTracker.addMovement(event)
				when (event.action) {
					MotionEvent.ACTION_DOWN -> {
						downY = event.y
					}
					MotionEvent.ACTION_MOVE -> {
						val offset = event.y - downY
						Log.d(TAG_DRAG, "offset   ${offset}")
						// Example with a density of 2: the default is 260px. A drag offset of +40
						// gives 300, which is applied. An offset of -40 gives 220, which is below
						// the default, so the move is consumed but ignored.
						val tempMarginTop = currentMarginTop + offset
						
						Log.d(TAG_DRAG, "tempMarginTop   $tempMarginTop")
						if(tempMarginTop < defaultMarginTop) {
							return true
						}
						currentMarginTop = tempMarginTop.toInt()
						Log.d(TAG_DRAG, "realMarginTop   $currentMarginTop")
						dismissKeyboard()
						val layoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
						layoutParams.setMargins(0, currentMarginTop, 0, 0)
						binding.rootView.requestLayout()
					}
					MotionEvent.ACTION_UP -> {
						// Units of 1000 give pixels per second; a downward speed above 2500 closes
						// the panel without any spring-back.
						velocityTracker.computeCurrentVelocity(1000)
						val yVelocity = velocityTracker.yVelocity
						if(yVelocity > 2500){
							// 快速下滑
							finish()
							return true
						}else{
							val animator = ValueAnimator.ofInt(currentMarginTop, defaultMarginTop)
							// With a 260px default, a release at 600px (above 520) closes. A
							// release at 400px animates from 400 back to 260 over 100 ms, updating
							// currentMarginTop on each frame.
							if(currentMarginTop > defaultMarginTop * 2){
								finish()
							}else{
								// 回弹
								animator.setDuration(100)
								animator.addUpdateListener { animation ->
									val value = animation.animatedValue as Int
									val layoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
									layoutParams.setMargins(0, value, 0, 0)
									binding.rootView.requestLayout()
									currentMarginTop = value
								}
								animator.start()
							}
						}
					}
					else -> return false
				}
				return true
			}
		})
	}
	
	private fun runCloseAnimation() {
		KeyboardUtils2.hideKeyboardForView(binding.rootView)
		val layoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
		// The target is 0 dip, which is 0 px, so the panel slides from its current top margin to
		// the top of the screen over 400 ms. The left, right and bottom margins are kept.
		val animator = ValueAnimator.ofInt(
			layoutParams.topMargin,
			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
		)
		animator.setDuration(400)
		animator.addUpdateListener { animation ->
			val value = animation.animatedValue as Int
			layoutParams.setMargins(layoutParams.leftMargin, value, layoutParams.rightMargin, layoutParams.bottomMargin)
			binding.rootView.requestLayout()
			currentMarginTop = value
			
		}
		animator.addListener(object : android.animation.Animator.AnimatorListener {
			override fun onAnimationStart(animation: android.animation.Animator) {
			}
			
			// Once the panel reaches the top, it clears the window background, opens the full
			// conversation with the same encrypted id, fades the root view out after 800 ms and
			// finishes after 1000 ms with no exit transition.
			override fun onAnimationEnd(animation: android.animation.Animator) {
				activity?.window?.setBackgroundDrawable(ColorDrawable(0))
				binding.rootView.setBackgroundResource(R.color.color_s_00)
				SoulRouter.instance().build("/chat/conversationActivity")
					.withString("userIdEcpt", this@FloatConversationFragment.userId)
					.withString("KEY_SOURCE", "float_msg_window")
					.navigate()
				binding.rootView.postDelayed({
					binding.rootView.alpha = 0f
				}, 800)
				binding.rootView.postDelayed({
					finish()
					// 关闭过渡动画
					activity?.overridePendingTransition(0, 0)
				}, 1000)
			}
			
			override fun onAnimationCancel(animation: android.animation.Animator) {
			}
			
			override fun onAnimationRepeat(animation: android.animation.Animator) {
			}
		})
		// A second listener shows the status bar as soon as the expand animation starts.
		animator.addListener(object : android.animation.Animator.AnimatorListener {
			override fun onAnimationStart(animation: android.animation.Animator) {
				(activity as? MartianActivity)?.showStatusBar(true)
			}
			override fun onAnimationEnd(animation: android.animation.Animator) {
			}
			override fun onAnimationCancel(animation: android.animation.Animator) {
			}
			override fun onAnimationRepeat(animation: android.animation.Animator) {
			}
		})
		animator.start()
	}
	
	private fun dismissKeyboard() {
		if(!KeyboardUtils2.isKeyboardShown()) return
		KeyboardUtils2.hideKeyboardForView(binding.chatMediaMenu?.editText)
	}
	
	private fun initRecyclerView(){
		// Pull-to-refresh is turned off; the whole history comes from the view model load.
		binding.refreshConversation.isEnabled = false
		binding.refreshConversation.isRefreshing = false
		val chatAdapter = SingleChatAdapter(this)
		singleChatAdapter = chatAdapter
		adapter = BaseWrapperAdapter<ImMessage, EasyViewHolder>(chatAdapter)
		wrapContentLinearLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL,false)
		binding.listConversation.setLayoutManager(wrapContentLinearLayoutManager)
		binding.listConversation.setAdapter(adapter)
		// Touching the list hides the media menu and keyboard, and returns false so the list can
		// still scroll.
		binding.listConversation.setOnTouchListener { view, motionEvent ->
			binding.chatMediaMenu.setKeyBoardHide()
			dismissKeyboard()
			view.performClick()
			false
		}
	}
	
	private fun observeViewModel() {
		// Each batch is added into the conversation rather than bound directly; the refresh then
		// reads the conversation's copy, so live and loaded messages end up in one list.
		viewModel.messagesLiveData.observe(this) { messages ->
			messages?.let { list ->
				list.forEach {
					conversation?.addMessage(it as ImMessage)
				}
			}
			scheduleRefresh()
		}
		
		viewModel.userLiveData.observe(this) { user ->
			userBean.copy(user)
			singleChatAdapter?.setUserBean(userBean)
			// Shows the alias when it is set, otherwise the signature.
			binding.tvSignatureName.text = if(userBean.alias.isNullOrBlank()) userBean.signature else userBean.alias
		}
	}
	
	fun scheduleRefresh() {
		// Runs on the main executor, so callbacks from the IM listeners can call this safely from
		// any thread.
		LightExecutor.getMainExecutor().execute(Runnable {
			// only these message types are shown in the float window
			val list: java.util.ArrayList<ImMessage?>? =
				conversation?.let {
					// A null conversation gives a null list. Otherwise the listed msgType values
					// are kept, plus type 35 only when its JsonMsg content has messageType
					// "REL_POLICY".
					conversation?.messagesCopy?.filterTo(java.util.ArrayList()) {
							msg ->
							msg.chatMessage.msgType == 1 ||
							msg.chatMessage.msgType == 2 ||
							msg.chatMessage.msgType == 7 ||
							msg.chatMessage.msgType == 5 ||
							msg.chatMessage.msgType == 8 ||
							msg.chatMessage.msgType == 12 ||
							msg.chatMessage.msgType == 13 ||
							msg.chatMessage.msgType == 4 ||
							( msg.chatMessage.msgType == 35 && (msg.chatMessage?.msgContent as JsonMsg?)?.messageType == "REL_POLICY")
						}
				}
			adapter.updateDataSet(list)
			// Jumps to the newest message; with an empty list the position is -1.
			binding.listConversation.scrollToPosition(adapter.getItemCount() - 1)
		}, 100)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// The listeners are removed in onDestroy, so they stay registered across view recreation
		// until the fragment itself is destroyed.
		IMManager.getInstance().removeMsgListener(chatListener)
		ChatManager.getInstance().setOnMessageSendListener(null)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	override fun onImageBubbleClick(v: View?, path: String?, message: ImMessage?) {
		// Passes the adapter's current filtered list along with the tapped message.
		ChatMessageActions.previewChatMedia(v, path, message, adapter.dataList)
	}
	companion object {
		private const val TAG_DRAG = "FloatConversation"

		/**
		 * 130 dp converted to pixels with the system display metrics when the class loads (for
		 * example 390 px at density 3). It is shared by every instance.
		 */
		@JvmField
		var currentMarginTop = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 130f, Resources.getSystem().displayMetrics
		).toInt()
		
		/**
		 * The drag floor and the spring-back target; the private setter means only the companion
		 * can change it.
		 */
		var defaultMarginTop = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 130f, Resources.getSystem().displayMetrics
		).toInt()
			private set
		
		/**
		 * Returns the fragment without arguments; callers must add "userIdEcpt" before it is
		 * shown, because initView calls requireArguments.
		 */
		fun newInstance(): FloatConversationFragment {
			return FloatConversationFragment()
		}
	}
	
}
