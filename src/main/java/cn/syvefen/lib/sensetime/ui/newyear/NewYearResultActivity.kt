/*
 * Shows the user's avatar over a background sized to the screen and lets them load or edit a
 * greeting of at most 30 characters before sending it for text review. initView binds the views,
 * creates the AvatarScene and the ViewModels, loads a first greeting and then subscribes to three
 * LiveData streams. When the review passes, the activity plays a random avatar action and requests
 * speech for the text. When the video data arrives, it saves a snapshot of the avatar view and
 * opens the merge activity with that data. onResume and onPause start and stop the scene, and two
 * EventBus events close the screen.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.selvavex.AiModelPaths
import resource.TextInputFilter
import avatar.CommonUtils
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.NawaNewYearVideoMergeActivity
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActNewYearResultBinding
import cn.syvefen.lib.sensetime.event.NewYearRetryEvent
import cn.syvefen.lib.sensetime.event.NewYearVideoMergeFailedEvent
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.soulface.pta.entity.AvatarAnimation
import org.apache.commons.lang3.RandomUtils
import org.greenrobot.eventbus.Subscribe
import razerdp.util.KeyboardUtils
import app.util2.DisplayUtils
import density.DensityUtils

@RegisterEventBus
@StatusBar(show = false)
class NewYearResultActivity : BaseKotlinActivity(), IPageParams {

    companion object {

    }

    private lateinit var binding: ActNewYearResultBinding
    /**
     * Stays null until initView runs, so the lifecycle callbacks reach it through safe calls.
     */
    private var avatarRenderer: AvatarScene? = null
    private var viewModel: NewYearResultViewModel? = null
    private var metaHumanViewModel: MetaHumanBundleViewModel? = null

    /**
     * When true, the next afterTextChanged skips the 30-character trim once and then clears the
     * flag. It is set before every loadGreetText call so that a greeting set in code is not cut.
     */
    private var skipLengthCheck = true

    @Subscribe
    fun handleEvent(retryEvent: NewYearRetryEvent) {
        finish()
    }

    override fun initView() {
        // The layout root is looked up by id and bound here, because getLayoutId supplies the
        // layout rather than an inflated binding.
        binding = ActNewYearResultBinding.bind(findViewById(R.id.flContentView))
        val params = binding.navigateBar.layoutParams
        if (params != null) {
            val params1 = params as FrameLayout.LayoutParams
            // Pushes the navigation bar below the status bar, since the @StatusBar annotation
            // hides the status bar for this activity.
            params1.topMargin = DisplayUtils.loadStatusBarHeight()
            binding.navigateBar.layoutParams = params1
        }
        binding.navigateBar.getBackView().setOnClickListener { onBackPressed() }
        binding.container.setOnClickListener {
            KeyboardUtils.close(binding.container)
        }

        // 初始化背景图片
        val params2 = binding.backgroundImage.layoutParams
        if (params2 != null) {
            val bgParams = params2 as FrameLayout.LayoutParams
            bgParams.width = DensityUtils.getScreenWidth()
            // Height follows a fixed 1.624 ratio of the screen width; for example, a 1080 px width
            // gives 1753.92, truncated to 1753.
            bgParams.height = (bgParams.width * 1.624).toInt()
            binding.backgroundImage.layoutParams = bgParams
        }
        val params3 = binding.avatarView.layoutParams
        if (params3 != null) {
            val avatarParams = params3 as FrameLayout.LayoutParams
            avatarParams.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(130F)
            // The width is divided by 3 before multiplying by 4, so the remainder is dropped. For
            // example, 1080 px minus 130 dp at density 3 (390 px) gives 690, and 690 / 3 × 4 =
            // 920.
            avatarParams.height = (avatarParams.width / 3) * 4
            binding.avatarView.layoutParams = avatarParams
        }
        binding.backgroundImage.loadUrl("https://img.cdn.example/app-source-prod/app-1/19/img_nawa_newyear_bg.webp");
        binding.confirmText.setOnClickListener {
            val map = LinkedHashMap<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "makevideo_clk", map)
            val content = binding.greetInput.text.toString()
            // Texts shorter than 3 characters get a toast and are never sent for review.
            if (content.length < 3) {
                ToastPresenter.showString("祝福语太短了，再多加点吧")
                return@setOnClickListener
            }
            // The result comes back asynchronously through auditPassLiveData in observeViewModel.
            viewModel?.reviewText(NewYearTextReview(binding.greetInput.text.toString()))
        }
        binding.retryText.setOnClickListener {
            finish()
        }

        binding.avatarView.setOpaque(false)
        //初始化虚拟人渲染
        avatarRenderer = AvatarScene(binding.avatarView, false)
        // viewModel初始化
        viewModel = ViewModelProvider(this).get(NewYearResultViewModel::class.java)
        // Must run before the avatar setup below, which reads videoResource.
        viewModel?.readVideoResourceFromIntent(intent)
        // 初始化avatar渲染
        avatarRenderer?.setResourcePath(AiModelPaths.getWholeBodyDir())
        avatarRenderer?.setCurrentPerson(viewModel?.videoResource?.avatarPTA)
        // 初始化形象管理
        metaHumanViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        // The code sets the field but never reads it back.
        metaHumanViewModel?.metaSource = 2

        binding.greetChangeLayout.setOnClickListener {
            skipLengthCheck = true
            viewModel?.loadGreetText()
            binding.greetChangeAnimation.playAnimation()
        }

        binding.greetWordContainer.setOnClickListener {
            val map = LinkedHashMap<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "text_clk", map)
            // Focus is enabled on demand, so the keyboard opens only after the greeting area is
            // tapped.
            binding.greetInput.isFocusable = true
            binding.greetInput.isFocusableInTouchMode = true;
            binding.greetInput.requestFocus()
            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.greetInput, 0);
            // Moves the cursor to the end of the current text.
            binding.greetInput.setSelection(binding.greetInput.length())
        }
        binding.greetInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Trims anything past 30 characters. The delete triggers this callback again, but
                // the length is then exactly 30, so no further trim happens.
                if (!skipLengthCheck && s.length > 30) {
                    s.delete(30, s.length)
                    ToastPresenter.showString("字数不能超过30个哦")
                }
                // Cleared on every change, so only the first change after a greeting load skips
                // the check.
                skipLengthCheck = false
            }

        })
        binding.greetInput.filters = arrayOf<InputFilter>(TextInputFilter())
        // Set just before the first greeting load, so its text is not trimmed.
        skipLengthCheck = true
        viewModel?.loadGreetText()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the scene that onResume starts; the two calls pair on every pause and resume.
        avatarRenderer?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this);
        avatarRenderer?.startScene()
        avatarRenderer?.focusCameraPreset10(false)
        // Plays the resource's idle action each time the screen resumes, after the scene has
        // started and the camera is positioned.
        avatarRenderer?.playAnimation(AvatarAnimation(viewModel?.videoResource?.actionUrl, 1));
    }

    private fun observeViewModel() {
        viewModel?.auditPassLiveData?.observe(this, Observer {
            it?.let {
                if (it) {
                    // The loading indicator stays up until videoLiveData emits.
                    showLoading()
                    // 随机播放一个数字人动作
                    val actionPaths = viewModel?.videoResource?.snapshotActionPaths!!
                    // The upper bound is exclusive, so the index is always a valid position; the
                    // list must hold at least one path.
                    val index: Int = RandomUtils.nextInt(0, actionPaths.size)
                    avatarRenderer?.playAnimation(AvatarAnimation(actionPaths[index], 1))
                    // 拉取视频
                    viewModel?.requestTextToSpeech(binding.greetInput.text.toString())
                } else {
                    ToastPresenter.showString("你的文案出现小问题，请修改后尝试")
                }
            }
        })
        viewModel?.greetLiveData?.observe(this, Observer {
            // Replaces the input text; the skipLengthCheck flag set before loading keeps this text
            // from being trimmed.
            binding.greetInput.setText(it.greetingText)
        })
        viewModel?.videoLiveData?.observe(this, Observer {
            dismissLoading()
            // A null emission means the speech request failed, and the user can try again.
            if (it == null) {
                ToastPresenter.showString("获取音频失败，请重试")
            } else {
                val snapshot = saveSnapshot()
                // An empty path means saveSnapshot got no bitmap; the merge screen is not opened
                // in that case.
                if (snapshot.length > 0) {
                    // 保存截图
                    viewModel?.videoResource?.renderSnapshot = snapshot
                    // 跳转到合成界面
                    val intent = Intent(this, NawaNewYearVideoMergeActivity::class.java)
                    // Passes the emitted object, not viewModel.videoResource, whose renderSnapshot
                    // was just updated.
                    intent.putExtra(
                        "videoResource",
                        it
                    )
                    startActivity(intent)
                } else {
                    ToastPresenter.showString("获取音频失败，请重试")
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.act_new_year_result
    }

    /**
     * Closes this screen when the merge screen reports a failure.
     */
    @Subscribe
    fun handleEvent(event: NewYearVideoMergeFailedEvent) {
        finish()
    }

    /**
     * 保存截图
     */
    private fun saveSnapshot(): String {
        // Captures the current frame of the avatar view and writes it as a PNG named by the
        // current milliseconds in the cache temp directory.
        binding.avatarView.getBitmap()?.let {
            return CommonUtils.saveBitmap(
                it,
                NawaCacheManager.tempDir,
                "${System.currentTimeMillis()}.png"
            )
        }
        // Returned when the view gives no bitmap; callers treat a zero length as a failure.
        return ""
    }

    /**
     * Both page-parameter methods return empty values.
     */
    override fun id(): String {
        return "";
    }

    override fun params(): Map<String, Any> {
        return LinkedHashMap<String, Any>()
    }
}
