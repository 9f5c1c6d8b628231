/*
 * Shows a screenshot framed for sharing, with a QR code and a row of share targets, using the path
 * and source passed in as intent extras. onCreate sets the layout and then calls initView.
 * initView injects the extras, closes the screen when there is no path, and styles the crop
 * container one of two ways depending on ScreenShotUtils.isGoudanSource. The crop_img_view
 * container is the state everything shares: captureCropView and saveToGallery both draw it into a
 * bitmap, so both need it to be laid out. The QR code encodes the URL from getShareUrl, drawn by
 * createQrBitmap after cropMatrix removes its blank border.
 */
package cn.syvefen.android.component.startup.screenshot

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.mate.android.config.SConfiger
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.utils.RoundedCornersTransformation2
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setVisible
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Inject
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.facade.template.IInjectable
import app.context.AppHolder
import app.info.StatusBarUtils
import app.storage.StorageManager2
import storage.SkvPrefs
import app.util2.DisplayUtils
import image.ImageLoader
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File

@Router(path = "/main/shareScreen")
class ScreenShotShareActivity : AppCompatActivity(), IInjectable {

    /**
     * Either a content URI string or a plain file path. If it is null or empty, initView finishes
     * the activity.
     */
    @Inject(name = "path")
    private var path: String? = null

    /**
     * Picks the styling branch and the share URL, and is handed to the share methods under the key
     * "source", with null sent as an empty string.
     */
    @Inject(name = "source")
    private var source: String? = null

    /**
     * Goudan sources read the "goudan_shareUrl" preference, and the elvis covers a null return.
     * All other sources use the remote config value, falling back to the same default when it is
     * null or blank.
     */
    private fun getShareUrl(): String {
        val configKey = "common_AppDownLoadURL"
        val commonShareUrl = SConfiger.getString(configKey)
        if (ScreenShotUtils.isGoudanSource(source)) {
            return SkvPrefs.getString("goudan_shareUrl", "https://share.example/app")
                ?: "https://share.example/app"
        } else {
            return if (commonShareUrl.isNullOrBlank()) {
                "https://share.example/app"
            } else {
                commonShareUrl
            }
        }
    }

    /**
     * The width and height are pixel sizes for the encoder. The bitmap returned is cropped to the
     * code's modules, so it can be smaller than requested.
     */
    private fun createQrBitmap(
        content: String, owidth: Float, oheight: Float
    ): Bitmap {// 生成二维码
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.MARGIN] = 0
        // Level H is QR's highest error correction, able to recover about 30% of damaged modules.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val matric = MultiFormatWriter().encode(
            content,
            BarcodeFormat.QR_CODE, owidth.toInt(), oheight.toInt(), hints
        )
        val croppedMatrix: BitMatrix = cropMatrix(matric)
        val width: Int = croppedMatrix.width
        val height: Int = croppedMatrix.height
        // The array starts zero-filled, and a zero pixel in ARGB_8888 is fully transparent, so
        // only set modules show, in color_s_01.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (croppedMatrix.get(x, y)) {
                    val color = this.let {
                        ContextCompat.getColor(it, R.color.color_s_01)
                    }
                    // Row-major index: with width 150, the module at x=2, y=1 goes to pixels[152].
                    pixels[y * width + x] = color
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    // 裁剪二维码
    private fun cropMatrix(matrix: BitMatrix): BitMatrix {
        // Holds [left, top, width, height] of the set bits. For example [10, 10, 160, 160] copies
        // the 160x160 block that starts at (10, 10) to the origin.
        val enclosingRectangle: IntArray = matrix.getEnclosingRectangle()
        val resWidth = enclosingRectangle[2]
        val resHeight = enclosingRectangle[3]
        val croppedMatrix = BitMatrix(resWidth, resHeight)
        croppedMatrix.clear()

        for (x in 0 until resWidth) {
            for (y in 0 until resHeight) {
                if (matrix.get(enclosingRectangle[0] + x, enclosingRectangle[1] + y)) {
                    croppedMatrix.set(x, y)
                }
            }
        }
        return croppedMatrix
    }

    /**
     * Draws the container at its current laid-out size. Because this is passed to the share
     * methods as a lambda, the capture happens when a share method runs, not during setup.
     */
    private fun captureCropView(): SLImage {
        val cropView = findViewById<ConstraintLayout>(R.id.crop_img_view)
        val destBitmap = Bitmap.createBitmap(
            cropView.width, cropView.height, Bitmap.Config.ARGB_8888
        )
        val destCanvas = Canvas(destBitmap)
        cropView.draw(destCanvas)

        return SLImage(destBitmap)
    }

    fun getLayoutId(): Int {
        return R.layout.activity_layout_screen_shot_share
    }

    fun initView() {
        // Must run before the path check, because the fields are empty until the extras are read.
        SoulRouter.inject(this)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK, 0f)
        if (TextUtils.isEmpty(path)) {
            // The return stops all further view setup on a closed screen.
            finish()
            return
        }
        val isAidogSource = ScreenShotUtils.isGoudanSource(source)
        val radius: Int
        // Goudan branch: removes the container's start, top and end margins, sets its own
        // background and shows group_aidog.
        if (isAidogSource) {
            findViewById<ImageView>(R.id.img_soul_info).setImageResource(R.drawable.bg_screen_share_ai)
            (findViewById<ConstraintLayout>(R.id.crop_img_view).layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 0
                topMargin = 0
                marginEnd = 0
            }.let {
                findViewById<ConstraintLayout>(R.id.crop_img_view).layoutParams = it
            }
            findViewById<ConstraintLayout>(R.id.crop_img_view).setBackgroundResource(R.drawable.c_sp_bg_aidog_screenshare)
            findViewById<Group>(R.id.group_aidog).setVisible()
            // Only the select-message source shows the title and divider and uses radius 0. Other
            // goudan sources use 23.
            if (source == ScreenShotUtils.goudanSelectMsgSource) {
                findViewById<TextView>(R.id.tv_aidlog_title).setVisible()
                findViewById<View>(R.id.view_divider_aidog_title).setVisible()
                radius = 0
            } else {
                radius = 23
                findViewById<TextView>(R.id.tv_aidlog_title).setGone()
                findViewById<View>(R.id.view_divider_aidog_title).setGone()
            }
        } else {
            radius = 23
            findViewById<Group>(R.id.group_aidog).setGone()
            findViewById<TextView>(R.id.tv_aidlog_title).setGone()
            findViewById<View>(R.id.view_divider_aidog_title).setGone()
            (findViewById<ConstraintLayout>(R.id.crop_img_view).layoutParams as ViewGroup.MarginLayoutParams).apply {
                // dp are converted with the system display metrics, so 38dp at density 3 becomes
                // 114px.
                marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 38f, Resources.getSystem().displayMetrics
                ).toInt()
                topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 44f, Resources.getSystem().displayMetrics
                ).toInt()
                marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 38f, Resources.getSystem().displayMetrics
                ).toInt()
            }.let {
                findViewById<ConstraintLayout>(R.id.crop_img_view).layoutParams = it
            }
            // The background is loaded through ImageLoader and only applied when onResourceReady
            // fires.
            ImageLoader.with(this).asDrawable().load(
                ContextCompat.getDrawable(
                    this, R.drawable.screen_share_img_bg
                )
            )
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        findViewById<ConstraintLayout>(R.id.crop_img_view).background = resource
                    }
                })
        }
        // Both load paths below share this, so the screenshot gets the radius chosen above
        // whichever way it is loaded.
        val transformation = RoundedCornersTransformation2(
            radius, true, true, false, false
        )
        // Content URIs are parsed as Uri. Anything else is treated as a path on the file system.
        if (StorageDirs.isContentUri(path)) {
            ImageLoader.with(this).asBitmap()
                .load(Uri.parse(path)).transform(transformation)
                .into(findViewById<ImageView>(R.id.img_user_screen_shot))
        } else {
            ImageLoader.with(this).asBitmap()
                .load(File(path)).transform(transformation)
                .into(findViewById<ImageView>(R.id.img_user_screen_shot))
        }

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { finish() }
        val shareMethodAdapter = ShareMethodAdapter()
        findViewById<RecyclerView>(R.id.share_method).apply {
            layoutManager = LinearLayoutManager(
                this@ScreenShotShareActivity, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = shareMethodAdapter
        }
        val map = HashMap<String, String>()
        map["source"] = source ?: ""
        // ScreenShotUtils builds the share targets from two lambdas, one for capturing the
        // container and one for saving it, plus the source map.
        shareMethodAdapter.setList(
            ScreenShotUtils.getShareMethods(
                { captureCropView() }, { saveToGallery(it) }, map
            )
        )
        // A 60dp square target size, which cropping can shrink.
        findViewById<ImageView>(R.id.img_qrcode).setImageBitmap(
            createQrBitmap(
                getShareUrl(), DisplayUtils.dpToPx(60f), DisplayUtils.dpToPx(60f)
            )
        )
    }

    /**
     * Renders the container the same way captureCropView does, then saves it as a PNG into DCIM
     * through StorageManager2. The file is named after the current time in milliseconds, and the
     * result is reported through callback.
     */
    fun saveToGallery(callback: Callback) {
        val cropView = findViewById<ConstraintLayout>(R.id.crop_img_view)
        val destBitmap = Bitmap.createBitmap(
            cropView.width, cropView.height, Bitmap.Config.ARGB_8888
        )
        val destCanvas = Canvas(destBitmap)
        cropView.draw(destCanvas)
        StorageManager2.saveFileToPath(
            AppHolder.getContext(),
            destBitmap,
            Environment.DIRECTORY_DCIM,
            Environment.DIRECTORY_DCIM,
            System.currentTimeMillis().toString() + ".png",
            callback
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because every findViewById there needs the inflated layout.
        setContentView(getLayoutId())
        initView()
    }

    override fun `autoSynthetic$FieldInjectSoulComponent`() {
        // With no intent, both fields stay null, so initView finishes the activity.
        val bundle = intent ?: return
        path = bundle.getStringExtra("path")
        source = bundle.getStringExtra("source")
    }

}
