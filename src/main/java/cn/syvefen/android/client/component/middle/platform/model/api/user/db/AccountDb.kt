package cn.syvefen.android.client.component.middle.platform.model.api.user.db

import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat
import io.objectbox.Box

/**
 * The accounts logged in on this device. The main user is the account of the current session; the
 * others are the accounts that can be switched to.
 */
object AccountDb {

    private const val MAX_ACCOUNT_COUNT = 3

    private val box: Box<MineCompat>
        get() {
            initAccountStore()
            return ObjectBoxAccountDb.boxStore.boxFor(MineCompat::class.java)
        }

    @JvmStatic
    fun initAccountStore() {
        if (!ObjectBoxAccountDb.isInitialized()) ObjectBoxAccountDb.init(AppHolder.getContext())
    }

    private fun compats(): List<MineCompat> = box.all

    @JvmStatic
    fun getMaxAccountCount(): Int = MAX_ACCOUNT_COUNT

    @JvmStatic
    fun getAllAccounts(): List<Mine> = compats().mapNotNull { it.mine }

    @JvmStatic
    fun getAccountCount(): Int = box.count().toInt()

    @JvmStatic
    val isAccountsEmpty: Boolean
        get() = box.isEmpty

    @JvmStatic
    fun getCompatUser(userIdEcpt: String?): MineCompat? =
            if (userIdEcpt.isNullOrEmpty()) null else compats().firstOrNull { it.userIdEcpt == userIdEcpt }

    @JvmStatic
    fun getUserById(userIdEcpt: String?): Mine? = getCompatUser(userIdEcpt)?.mine

    @JvmStatic
    fun getCurrentUser(): Mine? = compats().firstOrNull { it.isMainUser }?.mine

    /** The numeric id of the current user, 0 without one. */
    @JvmStatic
    fun getUserId(): Long = getCurrentUser()?.userId ?: 0L

    @JvmStatic
    fun getOtherUsers(): List<Mine> = compats().filter { !it.isMainUser }.mapNotNull { it.mine }

    @JvmStatic
    fun isCurrentUser(userIdEcpt: String?): Boolean = getCompatUser(userIdEcpt)?.isMainUser == true

    @JvmStatic
    fun getUserSignature(userIdEcpt: String?): String? = getUserById(userIdEcpt)?.signature

    /** Stores the user of the session: it becomes the main user, any other account a sub account. */
    @JvmStatic
    @Synchronized
    fun saveUser(user: Mine?) {
        if (user == null || user.userIdEcpt.isNullOrEmpty()) return
        val all = compats()
        val compat = all.firstOrNull { it.userIdEcpt == user.userIdEcpt } ?: MineCompat().apply { userIdEcpt = user.userIdEcpt }
        all.filter { it.isMainUser && it !== compat }.forEach { it.isMainUser = false; box.put(it) }
        compat.isMainUser = true
        compat.mine = user
        box.put(compat)
    }

    /** Makes the stored account the main user: 1 when switched, 2 when it is not stored. */
    @JvmStatic
    @Synchronized
    fun switchUser(user: Mine?): Int {
        val target = getCompatUser(user?.userIdEcpt) ?: return 2
        compats().filter { it.isMainUser }.forEach { it.isMainUser = false; box.put(it) }
        target.isMainUser = true
        box.put(target)
        return 1
    }

    /** Removes a stored account; when it was the main user, the first remaining one takes its place. */
    @JvmStatic
    @Synchronized
    fun removeUserById(userIdEcpt: String?): Boolean {
        val compat = getCompatUser(userIdEcpt) ?: return false
        box.remove(compat.id)
        if (compat.isMainUser) {
            compats().firstOrNull()?.let { it.isMainUser = true; box.put(it) }
        }
        return true
    }

    @JvmStatic
    fun removeUser(user: Mine?): Boolean = removeUserById(user?.userIdEcpt)

    @JvmStatic
    fun clearAllAccounts() {
        box.removeAll()
    }
}
