/*
 * Rows with a non-empty userIdEcpt get type 1, and null or empty ones get type 2. Each type is
 * drawn by whichever of the two registered providers declares it.
 */
package cn.syvefen.android.component.home.user.adapter

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class UserAccountAdapter : BaseProviderMultiAdapter<Mine>() {
    companion object {}

    init {
        addItemProvider(UserAccountProvider())
        addItemProvider(UserAccountAddProvider())
    }

    override fun getItemType(data: List<Mine>, position: Int) =
        if (!TextUtils.isEmpty(data[position].userIdEcpt)) 1 else 2
}
