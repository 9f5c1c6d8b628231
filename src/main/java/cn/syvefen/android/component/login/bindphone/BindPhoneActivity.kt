/*
 * Runs a phone-binding screen that first asks FastLoginHelper for the carrier's masked number. If
 * that succeeds, it shows a one-click bind panel. If it fails, or the user taps the other-login
 * link, it shows a manual form with country code, phone number and SMS code. Text watchers call
 * updateButtonStates to enable or disable the buttons. A true updatePhoneSuccess starts a
 * 60-second resend countdown. A true bindPhoneSuccess loads the user from IUserService, saves it
 * and switches account, then finishes. countdownDisposable is shared by startCountdown,
 * updateButtonStates and onDestroy.
 */
package cn.syvefen.android.component.login.bindphone

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.EditText
import com.airbnb.lottie.LottieAnimationView
import cn.syvefen.android.component.login.view.PhoneEditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import app.login.account.AccountSwitcher
import app.login.account.LoginInterceptor
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.util.FastLoginHelper
import cn.syvefen.android.component.login.util.LoginAnalytics
import cn.syvefen.android.component.login.util.LoginHelper
import cn.syvefen.android.component.login.view.CountryActivity
import cn.syvefen.android.component.login.view.FastLoginActivity
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.utils.ext.setInvisible
import cn.syvefen.lib.utils.ext.setVisible
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import watcher.SimpleTextWatcher
import razerdp.util.KeyboardUtils
import java.util.concurrent.TimeUnit

@Router(path = "/login/bindphone", interceptors = [LoginInterceptor::class])
class BindPhoneActivity : AppCompatActivity() {
    lateinit var viewModel: BindPhoneViewModel
    /**
     * Holds the resend countdown subscription. While it is non-null and not disposed,
     * updateButtonStates leaves the get-code button to the timer.
     */
    private var countdownDisposable: Disposable? = null
    private val rl_one_login by lazy { findViewById<RelativeLayout>(R.id.rl_one_login) }
    private val tv_contract by lazy { findViewById<TextView>(R.id.tv_contract) }
    private val tv_mask_no by lazy { findViewById<TextView>(R.id.tv_mask_no) }
    private val tv_other_login by lazy { findViewById<TextView>(R.id.tv_other_login) }
    private val tv_action_bind by lazy { findViewById<TextView>(R.id.tv_action_bind) }
    private val phone_Layout by lazy { findViewById<LinearLayout>(R.id.phone_Layout) }
    private val tvCountryCode by lazy { findViewById<TextView>(R.id.tvCountryCode) }
    private val etPhone by lazy { findViewById<PhoneEditText>(R.id.etPhone) }
    private val code by lazy { findViewById<EditText>(R.id.code) }
    private val img_close by lazy { findViewById<ImageView>(R.id.img_close) }
    private val tv_get_code by lazy { findViewById<TextView>(R.id.tv_get_code) }
    private val rlConfirm by lazy { findViewById<RelativeLayout>(R.id.rlConfirm) }
    private val lotLoading by lazy { findViewById<LottieAnimationView>(R.id.lotLoading) }
    private val place_blank by lazy { findViewById<View>(R.id.place_blank) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tvConfirm) }
    private val rlConfirmUp by lazy { findViewById<RelativeLayout>(R.id.rlConfirmUp) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is ready before setContentView and initLoginCallbacks, which observe its
        // LiveData.
        viewModel = ViewModelProvider(this).get(BindPhoneViewModel::class.java)
        super.onCreate(savedInstanceState)
        // The dim background (alpha 0x99 over black) is applied 100 ms after the decor view is
        // posted, not immediately.
        window.decorView.postDelayed({
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        }, 100)
        setContentView(R.layout.c_lg_act_bindphone)
        // This must follow setContentView, because the lazy view fields resolve through
        // findViewById on the inflated layout.
        initLoginCallbacks()
        LoginAnalytics.trackExposure("Overall_Phone_Bind_Window_Imp")
    }

    private fun showOneLoginView(params: FastLoginActivity.Params) {
        rl_one_login.setVisible()
        tv_contract.movementMethod = LinkMovementMethod()
        // A zero highlight colour keeps tapped protocol links from showing a highlight box.
        tv_contract.highlightColor = 0x000000000
        tv_mask_no.text = params.phoneNumber
        // The huawei channel gets an empty prefix before the protocol links; other channels get a
        // consent phrase.
        val other = if ("huawei" == UserSession.getChannel()) {
            ""
        } else {
            "绑定代表同意"
        }
        tv_contract.text = LoginHelper
            .buildProtocolSpannable(this, other, params)
        // Switches to manual entry: it hides the one-click panel, then builds the phone and code
        // form.
        tv_other_login.setOnClickListener {
            hideOneLoginView()
            setupViews()
        }
        // The bind result arrives later through bindPhoneSuccess, not from this call.
        tv_action_bind.setOnClickListener {
            viewModel.bindPhoneByOneClick()
            LoginAnalytics.trackClick("Overall_Phone_Bind_Window_Commit")
        }
    }

    private fun setupViews() {
        phone_Layout.setVisible()
        updateButtonStates()
        //选择国家代码
        tvCountryCode.setOnClickListener {
            val intent = Intent(this@BindPhoneActivity, CountryActivity::class.java)
            // Request code 20001 is the one onActivityResult checks to apply the chosen country.
            startActivityForResult(intent, 20001)
        }
        etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Spaces are stripped, so input of only spaces still counts as empty and hides the
                // clear icon.
                val phone = editable.toString().replace(" ", "")
                img_close.visibility = if (TextUtils.isEmpty(phone)) View.INVISIBLE else View.VISIBLE
                updateButtonStates()
            }
        });
        code.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                updateButtonStates()
            }
        });
        img_close.setOnClickListener {
            etPhone.setText(null)
        }
        tv_get_code.setOnClickListener {
            val phone = etPhone.getPhone()
            // The trim drops spaces and control characters, and the leading plus is removed, so
            // "+86" is sent as "86".
            var countryCode = tvCountryCode.text.toString().trim { it <= ' ' }
            if (countryCode.startsWith("+")) {
                countryCode = countryCode.substring(1)
            }
            viewModel?.sendUpdatePhoneCode(countryCode, phone)
        }
        rlConfirm.setOnClickListener {
            val phone = etPhone.getPhone()
            var countryCode = tvCountryCode.text.toString().trim { it <= ' ' }
            val captcha = code.text.toString().trim { it <= ' ' }
            // The loading animation starts before the request is made.
            lotLoading.playAnimation()
            if (countryCode.startsWith("+")) {
                countryCode = countryCode.substring(1)
            }
            viewModel?.verifyCode(countryCode, phone, captcha)
            LoginAnalytics.trackClick("Overall_Phone_Bind_Window_Commit")
        }
        // The spacer is removed while the keyboard is up and restored when it closes.
        KeyboardUtils.observerKeyboardChange(this) { rect, isKeyboardShow ->
            place_blank.visibility = if (isKeyboardShow) View.GONE else View.VISIBLE
        }
    }

    private fun hideOneLoginView() {
        rl_one_login.setInvisible()
    }

    @SuppressLint("AutoDispose")
    private fun initLoginCallbacks() {
        // Exactly one branch runs per request: success shows the one-click panel, and failure goes
        // straight to the manual form.
        FastLoginHelper.getInstance().requestMaskPhone(object : FastLoginHelper.OnMaskCodeListener {
            override fun onSuccess(loginPhoneInfo: LoginPhoneInfo) {
                showOneLoginView(
                    FastLoginActivity.Params(
                        loginPhoneInfo.phoneNumber,
                        loginPhoneInfo.vendor,
                        loginPhoneInfo.protocolName,
                        loginPhoneInfo.protocolUrl
                    )
                )
            }

            override fun onFailed(msg: String) {
                setupViews()
            }
        })
        // The huawei channel shows an agree-and-bind label; other channels show a plain bind-now
        // label.
        val confirmText = if ("huawei" == UserSession.getChannel()) {
            "同意协议并一键绑定"
        } else {
            "立即绑定"
        }
        tvConfirm.text = confirmText

        // Only a true value starts the countdown; false is ignored and the button keeps its
        // current state.
        viewModel.updatePhoneSuccess.observe(this, Observer {
            if (it) {
                startCountdown()
            }
        })
        viewModel.bindPhoneSuccess.observe(this, Observer {
            // The keyboard is hidden whether binding succeeded or not.
            KeyboardUtils2.showKeyboard(this, false)
            if (it) {
                val userService =
                    SoulRouter.instance().service(IUserService::class.java)
                // Finishes once the user service emits. A null user or a failed lookup skips the
                // local save and account switch but still finishes.
                userService?.getUserLogin()?.compose(RxSchedulers.observableToMain())?.subscribe({ mine: Mine? ->
                    mine?.let {
                        UserSession.saveUserLocally(it)
                        // The role is copied onto the session's current user after the user is
                        // saved locally.
                        UserSession.getCurrentUser().role = mine.role
                        AccountSwitcher().switchAccount(mine, null)
                    }
                    finish()
                }, { finish() })
                // The background is cleared right after the user lookup is subscribed, before it
                // returns.
                window.setBackgroundDrawable(ColorDrawable(0x00000000))
            }
        })
    }

    /**
     * Back presses do nothing, so the screen closes only through finish after a successful bind.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        // Disposing stops pending ticks from updating views after the activity is gone.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the result code this screen expects from CountryActivity. An "area" of "86"
        // becomes "+86". The phone is cleared because the length rules depend on the country code.
        if (requestCode == 20001 && resultCode == 200 && data != null) {
            tvCountryCode.text = String.format("+%s", data.getStringExtra("area"))
            etPhone.setText("")
        }
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun startCountdown() {
        // The first tick fires at once and take(61) stops after 61 ticks. The map turns ticks
        // 0..60 into 60..0, so the label counts down from 60 and re-enables on the last tick,
        // about 60 seconds in.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .take(61)
            .map { aLong ->
                60 - aLong
            }
            .doOnSubscribe { tv_get_code.isClickable = false }
            .subscribe { aLong ->
                if (aLong.toString() == "0") {
                    // The final value 0 restores the pink colour, makes the button clickable and
                    // resets the label.
                    tv_get_code.setTextColor(resources.getColor(R.color.color_ff36a0_pink))
                    tv_get_code.isClickable = true
                    tv_get_code.text = "获取验证码"
                } else {
                    // While counting, the button stays grey and shows the seconds left, for
                    // example "(45)".
                    tv_get_code.setTextColor(resources.getColor(R.color.color_s_06))
                    tv_get_code.text = "重新发送($aLong)"
                }
            }
    }

    /**
     * Recomputes both buttons from the current inputs. It runs on every phone or code edit and
     * once when the form is set up.
     */
    private fun updateButtonStates() {
        val phone = etPhone.getPhone()
        val countryCode =
            tvCountryCode.text.toString().trim { it <= ' ' }
        // The country code keeps its plus here, unlike in the send paths. With +86, 10 digits fail
        // and 11 pass. With +1, 10 digits pass. Any other code needs at least 4 digits.
        val isPhoneLegal =
            !(TextUtils.equals("+86", countryCode) && phone.length < 11 ||
                    TextUtils.equals("+1", countryCode) && phone.length < 10 || phone.length < 4)
        val captcha = code.text.toString().trim { it <= ' ' }
        // The code must be at least 4 characters after trimming.
        val isCodeLegal = captcha.length >= 4
        //验证码按钮
        val countingDown = countdownDisposable?.isDisposed == false
        if (isPhoneLegal && !countingDown) {
            tv_get_code.setTextColor(resources.getColor(R.color.color_ff36a0_pink))
            tv_get_code.isClickable = true
            tv_get_code.isEnabled = true
        } else if (!countingDown) {
            tv_get_code.setTextColor(resources.getColor(R.color.color_s_06))
            tv_get_code.isClickable = false
            tv_get_code.isEnabled = false
        }

        // Confirm needs both a valid phone and a valid code. Its overlay fades to full or zero
        // alpha over 300 ms to match.
        if (isPhoneLegal && isCodeLegal) {
            rlConfirm.isClickable = true
            rlConfirm.isEnabled = true
            tvConfirm.setTextColor(resources.getColor(R.color.color_s_00))
            rlConfirmUp.animate().alpha(1.0f).setDuration(300).start()
        } else {
            rlConfirm.isClickable = false
            rlConfirm.isEnabled = false
            tvConfirm.setTextColor(resources.getColor(R.color.color_s_19))
            rlConfirmUp.animate().alpha(0.0f).setDuration(300).start()
        }
    }
}
