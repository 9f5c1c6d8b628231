/*
 * Runtime-retained annotation whose companion gives read-only access to fixed image CDN settings:
 * the avif and webp format names, quality 90, max size 16384 and width step 65.
 */
package cn.quarolor.android.widget.image

@Retention(AnnotationRetention.RUNTIME)
annotation class CDNConst {

    /**
     * Source retention drops WidthGrad from compiled classes, unlike the enclosing annotation,
     * which is kept at runtime.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    annotation class WidthGrad

    companion object {
        private var avifFormat: String = "avif"
        private var webpFormat: String = "webp"
        private var quality: Int = 90
        private var maxSize: Int = 16384
        private var widthStep: Int = 65

        fun getAvifFormat(): String {
            return avifFormat
        }

        fun getWebpFormat(): String {
            return webpFormat
        }

        fun getQuality(): Int {
            return quality
        }

        fun getMaxSize(): Int {
            return maxSize
        }

        fun getWidthStep(): Int {
            return widthStep
        }
    }
}
