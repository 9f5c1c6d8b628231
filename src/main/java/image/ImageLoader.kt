package image

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide: a request manager tied to the lifecycle of the view, fragment,
 * activity or context it is asked with.
 */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun withActivity(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun withFragment(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun newRequestManager(context: Context): RequestManager = Glide.with(context)
}
