/*
 * Shows the signed-in user's home page: profile details, coin balance, and entry points to H5
 * pages, dialogs and other screens. Profile and balance come from the view model's LiveData. Each
 * profile update is written back into the session user and then bound to the views. The data is
 * re-requested from initView, on every resume, and when a camera event with action 202 or 203
 * arrives over the event bus. The fragment registers on the bus in onCreate and unregisters in
 * onDestroy. Most entries route to "/H5/H5Activity" and choose a production or non-production URL
 * with ApiEnv.isProd().
 */
package cn.syvefen.android.component.home.ixderia.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.eventbus.EventBusHelper
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.home.databinding.CSgFgmtUserHomeBinding
import cn.syvefen.android.component.home.ixderia.api.bean.UserInfoBean
import cn.syvefen.android.component.home.ixderia.dialog.UserAvatarModifyDialog
import cn.syvefen.android.component.home.ixderia.dialog.UserGiftCodeExchangeDialog
import cn.syvefen.android.component.home.ixderia.dialog.UserNickNameModifyDialog
import cn.syvefen.android.component.home.ixderia.viewmodle.UserHomeFgmtViewModel
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import density.DensityUtils
import app.model3.CameraMessage
import app.image2.loadImage
import org.greenrobot.eventbus.Subscribe
import app.permission.PermissionDialog
import app.permission.request.CameraPermission
import app.permission.result.PermissionResult
import app.profile.UserSession
import com.quarolor.component.componentlib.service.user.cons.Gender
import web.UrlBuilder

@StatusBar(show = false)
@Router(path = "/user/UserHomeFragment")
class UserHomeFragment : BaseVmFragment<CSgFgmtUserHomeBinding, UserHomeFgmtViewModel>() {
	// Set from the user info; selects which id verification page is opened
	private var useAltH5Url: Boolean = false
	/**
	 * Pendant size in pixels: 74dp scaled by 1.2 and truncated. For example, at 3x density dp(74)
	 * is 222 px, giving 266.
	 */
	private val avatarSize: Int = (dp(74) * 1.2).toInt()

	override fun initView() {
		// Moves the title bar down by the status bar height plus 7dp. Assigning layoutParams back
		// afterwards makes the view lay out again with the new margin.
		val layoutParams = binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams
		layoutParams.topMargin =
			DensityUtils.getStatusBarHeight() + DpUtils.dp(7f)
		binding.titleBar.layoutParams = layoutParams

		binding.ivBackground.loadImage("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png")
		binding.ivKnapsack.loadImage("https://img.cdn.example/app-source-prod/app-26/149/c_sg_icon_user_my_knapsack.webp")
		binding.ivShop.loadImage("https://img.cdn.example/app-source-prod/app-26/149/c_sg_icon_user_menghe_shop.webp")

		bindClickListeners()
		observeUserInfo()
	}

	/**
	 * Also called from onResume and handleEvent, so it can run many times. Removing the old
	 * observers first keeps the number of observers at one; otherwise each call would add another,
	 * and onUserInfoChanged would fire once per stacked observer.
	 */
	private fun observeUserInfo() {
		viewModel.getUserInfoLiveData().removeObservers(viewLifecycleOwner)
		viewModel.getUserInfoLiveData().observe(viewLifecycleOwner) { userInfo: UserInfoBean? ->
			this.onUserInfoChanged(userInfo)
		}
		// Starts a fresh load each time, and the coin balance is requested right after, so both
		// refresh together.
		viewModel.loadUserInfo()
		this.getCoinNum()
	}

	/**
	 * Uses the same remove-then-observe pattern as observeUserInfo, so repeated calls do not stack
	 * balance observers.
	 */
	private fun getCoinNum() {
		viewModel.getBalanceLiveData().removeObservers(viewLifecycleOwner)
		viewModel.getBalanceLiveData().observe(viewLifecycleOwner) { integer: Int? ->
			this.onCoinNumChanged(integer)
		}
		viewModel.loadCoinBalance()
	}

	/**
	 * A null balance is ignored and the label keeps its previous value. The text is set through
	 * runOnMain so the view is only touched on the main thread.
	 */
	private fun onCoinNumChanged(integer: Int?) {
		integer?.let { intValue: Int ->
			runOnMain { binding.tvCoinNum.text = intValue.toString() }
		}
	}

	/**
	 * Persists before binding, so the session user already holds the new signature, avatar and
	 * pendant when the views update. A null value leaves both the session and the views unchanged.
	 */
	private fun onUserInfoChanged(userInfo: UserInfoBean?) {
		userInfo?.let {
			this.saveMineInfo(it)
			this.bindUserInfo(it)
		}
	}

	private fun bindUserInfo(userInfo: UserInfoBean) {
		HeadHelper.loadAvatarWithFlag(binding.avatarView, userInfo.avatarName, userInfo.avatarColor)
		HeadHelper.loadPendantByTest(userInfo.commodityUrl, binding.avatarView, avatarSize)
		binding.ivAvatar.loadImage(userInfo.avatarName)
		binding.tvSignature.text = userInfo.signature
		binding.tvFollowsCount.text = userInfo.followsCount.toString()
		binding.tvFansCount.text = userInfo.fansCount.toString()
		binding.tvRegisterDay.text = userInfo.registerDay.toString()
		// Read later by openFlagH5 to pick which identity verification page to open.
		useAltH5Url = userInfo.authentication
	}

	/**
	 * Does nothing if there is no current session user. Because the session user is overwritten
	 * field by field, a null field in userInfo clears the stored value.
	 */
	private fun saveMineInfo(userInfo: UserInfoBean?) {
		val mine: Mine? = UserSession.getCurrentUser()
		mine?.let {
			it.signature = userInfo?.signature
			it.avatarName = userInfo?.avatarName
			it.commodityUrl = userInfo?.commodityUrl
			UserSession.updateUser(it)
		}
	}

	// Runs the action only if the previous click on this view was at least intervalMillis ago
	private inline fun View.setOnSingleClickListener(intervalMillis: Long, crossinline action: () -> Unit) {
		val view = this
		view.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// Suppressed clicks still reset lastClickTime. With a 500 ms interval, clicks at 0,
			// 300 and 700 ms run only the first one, because 700 − 300 = 400 is under 500.
			if (currentTimeMillis - view.lastClickTime >= intervalMillis) {
				action()
			}
			view.lastClickTime = currentTimeMillis
		}
	}

	private fun bindClickListeners() {
		binding.ivCamera.setOnClickListener { view: View? -> this.onCameraPermissionClick(view) }
		binding.giftCodeEntry.setOnSingleClickListener(500L) {
			UserGiftCodeExchangeDialog.Companion.newInstance().showInActivity()
		}
		binding.helpIcon.setOnSingleClickListener(500L) {
			openH5Help()
		}
		binding.helpLabel.setOnSingleClickListener(500L) {
			openH5Help()
		}
		binding.avatarEdit.setOnClickListener { view: View? -> this.showAvatarModifyDialog(view) }
		binding.nickNameEdit.setOnClickListener { view: View? -> this.showNickNameModifyDialog(view) }
		binding.gamePartnersTab1.setOnClickListener { view: View? -> this.openGamePartnersTab1(view) }
		binding.gamePartnersTab2.setOnClickListener { view: View? -> this.openGamePartnersTab2(view) }
		binding.idVerificationEntry.setOnClickListener { view: View? -> this.openFlagH5(view) }
		binding.noticeManagerEntry.setOnClickListener { view: View? -> this.openNoticeManager(view) }
		binding.privateSettingEntry.setOnClickListener { view: View? -> this.openPrivateSettings(view) }
		binding.unregisterEntry.setOnClickListener { view: View? -> this.openUnregister(view) }
		binding.privacyEntry.setOnClickListener { view: View? -> this.openPrivacyH5(view) }
		binding.agreementEntry.setOnClickListener { view: View? -> this.openAgreementH5(view) }
		binding.logoutEntry.setOnClickListener { view: View? -> this.refreshUserInfo(view) }
		binding.rulesEntry.setOnClickListener { view: View? -> this.openRulesH5(view) }
		binding.eventEntry.setOnClickListener { view: View? -> this.openEventH5(view) }
		binding.guideEntry.setOnClickListener { view: View? -> this.openGuideH5(view) }

		// The backpack and shop icons open H5 pages with sharing disabled. Each uses the
		// production URL when ApiEnv.isProd() is true and the non-production one otherwise.
		binding.ivKnapsack.setOnSingleClickListener(500L) {
			SoulRouter.instance().build("/H5/H5Activity")
				.withString(
					"url", UrlBuilder.build(
						if (ApiEnv.isProd()) Const.H5URL.backpack else Const.H5URL.backpackDreamyland, null
					)
				).withBoolean("isShare", false).navigate()
		}
		binding.ivShop.setOnSingleClickListener(500L) {
			SoulRouter.instance().build("/H5/H5Activity")
				.withString("url", UrlBuilder.build(if (ApiEnv.isProd()) Const.H5URL.mall else Const.H5URL.mallDreamyland, null))
				.withBoolean("isShare", false).navigate()
		}
	}

	private fun openH5Help() {
		SoulRouter.instance().route("/H5/H5Activity")
			.withString("url", UrlBuilder.build(if (ApiEnv.isProd()) Const.H5URL.help else Const.H5URL.helpDreamyland, null))
			.withBoolean("isShare", false).navigate()
	}

	/**
	 * Shows an explanation dialog for the camera permission. Only when the permission is granted
	 * does it open the capture screen, passing request code 2019 and source "2".
	 */
	private fun onCameraPermissionClick(view: View?) {
		PermissionDialog.Builder.createBuilder().setActivity(requireActivity())
			.setFragmentManager(this.childFragmentManager).setTitle("开启相机权限")
			.setContent("为了您能正常使用拍摄照片、扫一扫、实名认证等功能，梦核乐园需要申请相机权限。如您拒绝授权，不影响您使用APP的其他功能。")
			.addPermCallback(object : CameraPermission() {
				override fun onGranted(result: PermissionResult) {
					SoulRouter.instance().build("/user/myCaptureActivity").withString("source", "2")
						.navigate(2019, requireActivity())
				}
			}).build().show()
	}

	private fun openFlagH5(view: View?) {
		val normalUrl = if (ApiEnv.isProd()) Const.H5URL.idVerification else Const.H5URL.idVerificationDreamyland
		val prodResultUrl = if (ApiEnv.isProd()) Const.H5URL.idVerificationResult else Const.H5URL.idVerificationResultDreamyland
		// Users marked as authenticated in the last profile update get the result page; everyone
		// else gets the verification page. Both follow the current environment.
		val selectedUrl = if (useAltH5Url) prodResultUrl else normalUrl
		SoulRouter.instance().build("/H5/H5Activity")
			.withString("url", UrlBuilder.build(selectedUrl, null)).withBoolean("isShare", false)
			.navigate()
	}

	private fun openNoticeManager(view: View?) {
		// Returns without navigating if there is no session user. The stored signature is passed
		// along as an extra.
		val user = UserSession.getCurrentUser() ?: return
		SoulRouter.instance().build("/user/noticeManagerActivity").withString(
			"signature",
			user.signature
		).navigate()
	}

	private fun openPrivateSettings(view: View?) {
		// When the user is not logged in, UserSession.requireLogin() is called instead of
		// navigating. The unregister and logout entries apply the same check.
		if (!UserSession.isLoggedIn()) {
			this.onNotLoggedIn()
		} else {
			SoulRouter.instance().build("/user/privateSettingActivity").navigate()
		}
	}

	private fun openUnregister(view: View?) {
		if (!UserSession.isLoggedIn()) {
			this.onNotLoggedIn()
		} else {
			SoulRouter.instance().build("/account/unregister").navigate()
		}
	}

	private fun openPrivacyH5(view: View?) {
		val normalUrl = if (ApiEnv.isProd()) Const.H5URL.help else Const.H5URL.helpDreamyland
		SoulRouter.instance().build("/H5/H5Activity")
			.withString("url", UrlBuilder.build(normalUrl, null)).withBoolean("isShare", false)
			.navigate()
	}

	private fun openAgreementH5(view: View?) {
		val normalUrl = if (ApiEnv.isProd()) Const.H5URL.about else Const.H5URL.aboutDreamyland
		SoulRouter.instance().build("/H5/H5Activity")
			.withString("url", UrlBuilder.build(normalUrl, null)).withBoolean("isShare", false)
			.navigate()
	}

	private fun refreshUserInfo(view: View?) {
		if (!UserSession.isLoggedIn()) {
			this.onNotLoggedIn()
		} else {
			// For a logged-in user this hands off to viewModel.logout(); nothing else in this
			// fragment changes.
			viewModel.logout()
		}
	}

	/**
	 * The rules, event and guide pages use fixed URLs with no production or non-production choice.
	 */
	private fun openRulesH5(view: View?) {
		SoulRouter.instance().build("/H5/H5Activity")
			.withString("url", UrlBuilder.build(Const.H5URL.themisPage4, null)).withBoolean("isShare", false)
			.navigate()
	}

	private fun openEventH5(view: View?) {
		SoulRouter.instance().build("/H5/H5Activity")
			.withString("url", UrlBuilder.build(Const.H5URL.themisPage5, null)).withBoolean("isShare", false)
			.navigate()
	}

	private fun openGuideH5(view: View?) {
		SoulRouter.instance().build("/H5/H5Activity")
			.withString("url", UrlBuilder.build(Const.H5URL.themisPage1, null)).withBoolean("isShare", false)
			.navigate()
	}

	private fun showAvatarModifyDialog(view: View?) {
		// Returns silently if there is no session user. A null gender is sent to the dialog as
		// Gender.UNKNOWN.
		val user = UserSession.getCurrentUser() ?: return
		UserAvatarModifyDialog.Companion.newInstance(
			user.avatarName,
			(user.gender ?: Gender.UNKNOWN).toInt()
		).showInTopActivity()
	}

	private fun showNickNameModifyDialog(view: View?) {
		val user = UserSession.getCurrentUser() ?: return
		var signature: String? = user.signature
		// Caps the prefill at 8 characters, so a 10-character signature is passed as its first 8.
		// Null or shorter values pass through unchanged.
		if (signature != null && signature.length > 8) {
			signature = signature.substring(0, 8)
		}
		UserNickNameModifyDialog.Companion.newInstance(signature).showDialog()
	}

	private fun openGamePartnersTab1(view: View?) {
		SoulRouter.instance().build("/chat/gamePartners").withInt("tab", 1).navigate()
	}

	private fun openGamePartnersTab2(view: View?) {
		SoulRouter.instance().build("/chat/gamePartners").withInt("tab", 2).navigate()
	}

	private fun onNotLoggedIn() {
		UserSession.requireLogin()
	}

	@Subscribe
	fun handleEvent(event: CameraMessage) {
		// The bus registration lasts from onCreate to onDestroy, longer than the view exists. The
		// view != null check stops observeUserInfo from reaching binding and viewLifecycleOwner
		// when there is no view, since viewLifecycleOwner throws without one.
		if ((event.action == 202 || event.action == 203) && view != null) {
			this.observeUserInfo()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered here and unregistered in onDestroy, so events are received even while the
		// fragment has no view; handleEvent guards against that case.
		EventBusHelper.register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBusHelper.unregister(this)
	}

	override fun onResume() {
		super.onResume()
		// Reloads profile and balance every time the fragment becomes visible again, for example
		// after returning from a dialog or another screen.
		this.observeUserInfo()
	}
}
