/*
 * Switches one screen between a full-size poster image for logged-out users and a chat-room
 * PagesFragment for logged-in users. initView picks the starting state from UserSession and
 * registers the activity with the login service. After that, callback (on login) and onLogout flip
 * between the two states, and onDestroy unregisters. The poster and the fragment are created
 * lazily, kept in fields and afterwards only shown or hidden, never removed.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpActivityFolderRightBinding
import cn.syvefen.cpnt_welnelor.fragment.PagesFragment
import cn.cynevel.android.component.SoulRouter
import app.profile.UserSession

class FolderRightActivity : BaseBindingActivity<CVpActivityFolderRightBinding>(), Callback,
    LogoutListener {
    private var chatFragment: PagesFragment? = null
    private var posterView: View? = null

    /**
     * A view passed in here is treated as already in the layout: showPosterView only makes it
     * visible and never adds it.
     */
    fun setPosterView(posterView: View?) {
        this.posterView = posterView
    }

    override fun initView() {
        if (!UserSession.isLoggedIn()) {
            showPosterView()
        } else {
            showChatRoomFragment()
        }
        // The activity is registered as both login and logout listener, and onDestroy unregisters
        // both, so keep the two pairs in step.
        SoulRouter.instance().service(ILoginService::class.java)?.registerLoginListener(this)
        SoulRouter.instance().service(ILoginService::class.java)?.registerLogoutListener(this)
    }

    /**
     * The first call builds the image, sizes it to match the parent and appends it to the binding
     * root; later calls only make it visible again.
     */
    fun showPosterView() {
        if (posterView == null) {
            posterView = createPosterView()
            posterView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.root.addView(posterView)
        } else {
            posterView?.visibility = View.VISIBLE
        }
    }

    fun createPosterView(): View {
        return AppCompatImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.c_vp_poster)
        }
    }

    fun hidePosterView() {
        posterView?.visibility = View.GONE
    }

    fun showChatRoomFragment() {
        if (chatFragment == null) {
            // Looking the fragment up by tag first reuses an instance the FragmentManager restored
            // after recreation, so a second copy is not added to flContent.
            chatFragment = supportFragmentManager.findFragmentByTag("chatRoom") as? PagesFragment
        }
        if (chatFragment == null) {
            chatFragment = PagesFragment.newInstance(0)
            chatFragment?.let {
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.flContent, it, "chatRoom")
                    // Commits synchronously so the fragment is attached before this method
                    // returns, and does not throw if the activity state was already saved.
                    commitNowAllowingStateLoss()
                }
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                show(chatFragment!!)
                commitNowAllowingStateLoss()
            }
        }
    }

    fun hideChatRoomFragment() {
        chatFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                hide(it)
                commitNowAllowingStateLoss()
            }
        }
    }

    override fun callback() {
        showChatRoomFragment()
        hidePosterView()
    }

    override fun onDestroy() {
        super.onDestroy()
        SoulRouter.instance().service(ILoginService::class.java)?.unRegisterLoginListener(this)
        SoulRouter.instance().service(ILoginService::class.java)?.unRegisterLogoutListener(this)
    }

    /**
     * Mirrors callback in reverse; if no fragment was ever created, only the poster changes.
     */
    override fun onLogout() {
        showPosterView()
        hideChatRoomFragment()
    }
}
