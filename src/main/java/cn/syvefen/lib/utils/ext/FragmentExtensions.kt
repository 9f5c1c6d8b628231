/*
 * Adds or replaces a fragment in a container, through the child fragment manager for a Fragment
 * host and the support fragment manager for an activity. Each call commits its own transaction
 * with commit(), which applies it asynchronously and throws if the host's state is already saved.
 */
package cn.syvefen.lib.utils.ext

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.addChildFragment(fragment: Fragment, @IdRes containerId: Int) {
    childFragmentManager.beginTransaction().add(containerId, fragment).commit()
}

fun FragmentActivity.addFragment(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
}

fun Fragment.replaceChildFragment(fragment: Fragment, @IdRes containerId: Int) {
    childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}

fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}
