/*
 * A ViewModel that holds private LiveData for an avatar, its AvatarPTA, the selected and previewed
 * avatars, and a list whose entries may be null. It also keeps lastId, which starts at -1.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.soulface.pta.entity.AvatarPTA

class NawaStickerViewModel(application: Application) : RxViewModel(application) {
    companion object

    private var lastId = -1L
    private var avatar = MutableLiveData<NawaAvatarMo>()
    private var avatarPta = MutableLiveData<AvatarPTA>()
    private var selectedAvatar = MutableLiveData<NawaAvatarMo>()
    private var previewAvatar = MutableLiveData<NawaAvatarMo>()
    private var avatarList: MutableLiveData<List<NawaAvatarMo?>> = MutableLiveData()

}
