/*
 * Base for a chat page state tied to a fragment. It lazily wraps the fragment's root view in a
 * view holder and obtains a ViewModel whose class the subclass supplies through createViewModel.
 * The target's encrypted id, source and subType come from the fragment arguments, and the id is
 * decrypted once. The init block makes the fragment's ON_DESTROY call onDestroy; start and refresh
 * forward to onStart and onRefresh.
 */
package cn.syvefen.android.component.chat.base.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import delegate.ObservableProperty
import cn.syvefen.android.component.chat.base.viewmodel.BaseConversationViewModel
import cn.syvefen.android.component.chat.base.viewmodel.IConversationViewModel
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.basic.mvp.MartianFragment
import app.profile.UserSession
import kotlin.reflect.KProperty

abstract class IChatViewState<out V : BaseConversationViewModel, out F : Fragment>(
    val fragment: F
) : IConversationViewModel<@UnsafeVariance V> {

    private val viewHolderLazy = lazy {
       // Deferred because the fragment's view may not exist at construction; the first access must
       // come after the view is created.
       createViewHolder()
    }
    protected val viewHolder by viewHolderLazy

    private val viewModelLazy = lazy { initViewModel() }
    /**
     * ViewModelProvider(fragment) scopes the instance to the fragment, so the same class yields
     * the same ViewModel for that fragment.
     */
    protected val viewModel by viewModelLazy

    /**
     * Read at construction and is null when the argument is absent; afterChange is empty, so
     * assignments only store the value.
     */
    protected var toChatUserIdEcpt by UserIdEcptDelegate(
        (fragment.arguments?.getString("userIdEcpt"))
    )

    private val sourceLazy = lazy {
        fragment.arguments?.getString("source")
    }
    private val source by sourceLazy

    private val subTypeLazy = lazy {
        fragment.arguments?.getString("subType")
    }
    private val subType by subTypeLazy

    /**
     * Decrypted once at construction; assigning toChatUserIdEcpt later does not update this value.
     */
    protected var toChatUserId by ToChatUserIdDelegate(
        UserSession.decryptUserId(toChatUserIdEcpt)
    )

    init {
        fragment.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Only ON_DESTROY is acted on; every other lifecycle event is ignored.
                    Lifecycle.Event.ON_DESTROY -> onDestroy()
                    else -> {}
                }
            }
        )
    }

    abstract fun onStart()
    abstract fun onRefresh()
    abstract fun onDestroy()

    internal class UserIdEcptDelegate(initialValue: String?) :
        ObservableProperty<String?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        }
    }

    internal class ToChatUserIdDelegate(initialValue: String?) :
        ObservableProperty<String?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        }
    }

    fun createViewHolder(): EasyViewHolder {
        if (fragment is MartianFragment) {
            // MartianFragment supplies its own rootView; other fragments use view!!, which throws
            // if the view is not created or already destroyed.
            return EasyViewHolder(fragment.rootView)
        }
        return EasyViewHolder(fragment.view!!)
    }

    fun initViewModel(): V {
        return ViewModelProvider(fragment).get(createViewModel())
    }

    /**
     * run {} discards the result, so start returns Unit.
     */
    fun start() = onStart().run { }

    fun refresh() = onRefresh()

}
