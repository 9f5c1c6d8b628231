/*
 * Fills in a karaoke result card after inflating its layout and caching its child views, with the
 * score reset to 0 at start. setData() updates only the parts whose argument is not null. A grade
 * of -1 hides the grade image and its label. Every call, even one with all arguments null, also
 * loads a fireworks Lottie animation from a remote URL and plays it.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView

class KtvScoreShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /* ========== 缓存的子 View ========== */
    private var songNameView: TextView? = null
    private var gradeView: ImageView? = null
    private var scoreView: KtvDynamicNumImageView? = null
    private var flowerView: LottieAnimationView? = null

    init {
        inflate(context, R.layout.c_vp_ktv_score_view, this)
        bindViews()
    }


    /**
     * 等级转图片资源
     */
    private fun gradeToResource(grade: Int): Int = when (grade) {
        0 -> R.drawable.c_vp_ktv_score_s
        1 -> R.drawable.c_vp_ktv_score_a
        2 -> R.drawable.c_vp_ktv_score_b
        3 -> R.drawable.c_vp_ktv_score_c
        else -> R.drawable.c_vp_ktv_score_a
    }


    private fun bindViews() {
        songNameView = findViewById(R.id.tvSongName)
        gradeView = findViewById(R.id.imgGrade)
        scoreView = findViewById(R.id.imgScore)
        flowerView = findViewById(R.id.flowerView)
        // 初始显示 0 分
        scoreView?.setNumber(0)
    }


    fun setData(name: String?, score: Int?, grade: Int?) {
        // The name is shown inside 《》 title marks, so "Song" shows as 《Song》.
        name?.let { songNameView?.text = "《${it}》" }
        score?.let { scoreView?.setNumber(it) }
        if (grade != null) {
            // Grade -1 hides the grade image and its label. A later valid grade shows them again.
            if (grade == -1) {
                gradeView?.ensureGone()
                findViewById<TextView?>(R.id.tvGradeName)?.ensureGone()
            } else {
                gradeView?.setImageResource(gradeToResource(grade))
                gradeView?.ensureVisible()
                findViewById<TextView?>(R.id.tvGradeName)?.ensureVisible()
            }
        }

        // The animation is fetched by URL on each call, so what appears depends on that remote
        // file being reachable.
        flowerView?.setAnimationFromUrl("https://img.cdn.example/android/res/WelneLorKtvFireworks.zip")
        flowerView?.playAnimation()
    }
}
