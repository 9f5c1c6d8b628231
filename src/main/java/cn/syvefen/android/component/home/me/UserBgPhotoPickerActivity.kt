/*
 * Extends the shared photo picker so that choosing a background photo opens a preview screen
 * instead of returning at once. The user from KEY_USER and the caller's source extra are passed on
 * to that preview. When the preview comes back with RESULT_OK, the picker hands that result to its
 * own caller and closes.
 */
package cn.syvefen.android.component.home.me

import android.content.Intent
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener
import cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity
import cn.syvefen.android.square.photopicker.PreviewUserBgActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.cynevel.android.component.annotation.Router
import com.quarolor.component.componentlib.service.user.bean.User
import app.util2.CollectionUtils2

@StatusBar(show = false)
@Router(path = "/userBg/picker")
@Unrecoverable
class UserBgPhotoPickerActivity : MatePhotoActivity() {

    private var user: User? = null


    override fun initParam() {
        super.initParam()
        user = intent.getSerializableExtra("KEY_USER") as User?
    }

    override fun initPhotoFragment() {
        super.initPhotoFragment()
        // Returning true marks the tap as handled here. Camera entries, which are flagged
        // isSoulCamera or have the custom_open_camera path, return false and are never previewed.
        matePhotoFragment.setOnItemClickListener { _, photo, _ ->
            //点击相册的图片，直接跳转到平台的预览界面
            if (!photo.isSoulCamera && photo.originPath != "custom_open_camera") {
                openPreview(photo)
                true
            } else {
                false
            }
        }
        matePhotoFragment.setOnPhotoConfirmListener(object : OnPhotoConfirmListener {
            override fun onPhotoConfirm(photoList: List<Photo>) {
                // Only the first confirmed photo is previewed, and an empty list does nothing.
                if (!CollectionUtils2.isEmpty(photoList)) {
                    openPreview(photoList[0])
                }
            }
        })
    }

    fun openPreview(data: Photo) {
        val intent = Intent(this, PreviewUserBgActivity::class.java)
        intent.putExtra("KEY_PHOTO", data.path)
        intent.putExtra("KEY_USER", user)
        intent.putExtra("KEY_SOURCE", getIntent().getStringExtra("source"))
        startActivityForResult(intent, 1100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1100 matches openPreview. Any other result, such as a cancelled preview,
        // leaves the picker open.
        if (resultCode == RESULT_OK && requestCode == 1100) {
            setResult(RESULT_OK, data)
            finish()
        }

    }
}
