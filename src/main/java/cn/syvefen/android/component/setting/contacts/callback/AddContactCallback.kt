package cn.syvefen.android.component.setting.contacts.callback

/**
 * AddNewContactDialog calls this only after the phone passes its 11-digit check.
 */
interface AddContactCallback {
    /**
     * 添加联系人
     * @param phone 手机号
     */
    fun addContactSuccess(phone: String)
}
