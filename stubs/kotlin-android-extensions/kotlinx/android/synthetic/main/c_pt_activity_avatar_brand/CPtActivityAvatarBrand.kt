// Stands in for the kotlin-android-extensions synthetic view properties of layout
// c_pt_activity_avatar_brand (the plugin is gone in Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.c_pt_activity_avatar_brand

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.core.GLTextureView
import com.airbnb.lottie.LottieAnimationView
import cn.syvefen.lib.sensetime.R

/**
 * Each property here calls findViewById on every read and keeps nothing. The
 * kotlin-android-extensions plugin instead caches each view it finds in a map on the activity.
 * Reading one of these properties many times therefore searches the view tree each time.
 */
val Activity.firstLoading: LottieAnimationView get() = findViewById(R.id.firstLoading)
val Activity.flAvatarBuy: FrameLayout get() = findViewById(R.id.flAvatarBuy)
val Activity.ivAvatarSelectBack: ImageView get() = findViewById(R.id.ivAvatarSelectBack)
val Activity.ivAvatarSelectNext: ImageView get() = findViewById(R.id.ivAvatarSelectNext)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivBrandBg: ImageView get() = findViewById(R.id.ivBrandBg)
val Activity.ivHatBuild: ImageView get() = findViewById(R.id.ivHatBuild)
val Activity.lavLoading: LottieAnimationView get() = findViewById(R.id.lavLoading)
val Activity.llAvatarRevert: LinearLayout get() = findViewById(R.id.llAvatarRevert)
val Activity.llSoul: LinearLayout get() = findViewById(R.id.llSoul)
val Activity.llStone: LinearLayout get() = findViewById(R.id.llStone)
val Activity.loadError: LinearLayout get() = findViewById(R.id.loadError)
val Activity.loadNull: TextView get() = findViewById(R.id.loadNull)
val Activity.loading: ConstraintLayout get() = findViewById(R.id.loading)
val Activity.loadingText: TextView get() = findViewById(R.id.loadingText)
val Activity.mGLTextureView: GLTextureView get() = findViewById(R.id.mGLTextureView)
val Activity.makeAvatarView: RelativeLayout get() = findViewById(R.id.makeAvatarView)
val Activity.reload: TextView get() = findViewById(R.id.reload)
val Activity.rlTitle: RelativeLayout get() = findViewById(R.id.rlTitle)
val Activity.rvAvatarColor: RecyclerView get() = findViewById(R.id.rvAvatarColor)
val Activity.rvAvatarComponent: RecyclerView get() = findViewById(R.id.rvAvatarComponent)
val Activity.rvAvatarType: RecyclerView get() = findViewById(R.id.rvAvatarType)
val Activity.rvBrandAd: RecyclerView get() = findViewById(R.id.rvBrandAd)
val Activity.tvOperation: TextView get() = findViewById(R.id.tvOperation)
val Activity.tvReduction: TextView get() = findViewById(R.id.tvReduction)
val Activity.tvSoulCoin: TextView get() = findViewById(R.id.tvSoulCoin)
val Activity.tvStone: TextView get() = findViewById(R.id.tvStone)
val Activity.brandContent: ConstraintLayout get() = findViewById(R.id.brandContent)
