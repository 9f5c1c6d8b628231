/*
 * Backs a media picker screen: it loads image or video folders off the main thread, publishes the
 * folder list and the first folder's items through LiveData, and opens preview, edit, crop,
 * camera, expression camera and doodle screens. initParams is expected to run first, since the
 * albumConfig, photoSource, publishId and materialsInfoList it sets decide which media loadData
 * queries, which option tiles showPhotos prepends and which extras the navigations carry. The
 * photos list is shared by showPhotos, getPhoto and addItem: option tiles sit at its head and real
 * media follow, so positions count the tiles. albumConfig is shared with the PhotoPickerManager
 * singleton, whose selectedPhotos drive the selection checks.
 */
package cn.syvefen.android.lib.photopicker.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.context.AppHolder
import app.util2.CollectionUtils2
import app.util2.ColorResUtils
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.MaterialsInfo
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.photopicker.R
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder
import cn.syvefen.android.lib.photopicker.event.EventTracks
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.android.lib.photopicker.manager.PhotoMediaScannerManager
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager
import cn.syvefen.android.lib.photopicker.ui.AvatarCropActivity
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils
import cn.syvefen.android.lib.photopicker.utils.VideoUtil
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.yalantis.ucrop.UCrop
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MateAlbumViewModel(app: Application) : RxViewModel(app) {

    /**
     * Picker settings, replaced by initParams with the bundle's config or with the one held by
     * PhotoPickerManager.
     */
    var albumConfig = AlbumConfig()

    /**
     * Caller code read from the bundle; 1 switches on the new image editor, 4 changes the doodle
     * source, and 12 or 13 pick the card camera.
     */
    var photoSource = 0

    /**
     * Defaults to 0; only values above 0 are stamped onto loaded photos, and it is forwarded to
     * the edit and camera screens.
     */
    var publishId = 0L

    /**
     * Replaced wholesale on every loadData; its key iteration order decides the order of the
     * folder list.
     */
    var photoFolderMap: MutableMap<String, PhotoFolder> = LinkedHashMap()

    val foldersLiveData: MutableLiveData<List<PhotoFolder>> = MutableLiveData()

    val photosLiveData: MutableLiveData<List<Photo>> = MutableLiveData()

    /**
     * Reused list posted to photosLiveData: option tiles first, then the shown folder's media, so
     * positions include the tiles.
     */
    val photos: ArrayList<Photo> = arrayListOf()

    /**
     * Real media of the folder last shown with items, without option tiles; preview indices are
     * looked up here.
     */
    var realPhotos: List<Photo>? = null

    /**
     * Path of the last image handed to the cropper by jumpToCrop.
     */
    var originImagePath = ""

    /**
     * Read from the bundle and forwarded unchanged to the preview, edit and camera screens.
     */
    var materialsInfoList: ArrayList<MaterialsInfo>? = null

    /**
     * The query runs inside Flowable.create, so with subscribeOn(io) the scan happens on an IO
     * thread and the result is delivered on the main thread; the subscription is handed to
     * register.
     */
    fun loadData(context: Context) {
        //放在子线程处理
        val flowable = Flowable.create({ emitter: FlowableEmitter<List<PhotoFolder>> ->
            photoFolderMap = when (albumConfig.albumMode) {
                // albumMode selects the query: 2 calls getAllVideoFolder, 4 passes the duration
                // limits, the mp4/mov extensions and maxFileSize to getRangeVideoFiles, and 0, 1,
                // 3 and 5 call getAllPhotoFolder with different flags, with unknown modes falling
                // back to the same call as mode 0.
                0 -> PhotoUtils.getAllPhotoFolder(context, true, true)
                1 -> PhotoUtils.getAllPhotoFolder(context, false, true)
                //视频
                2 -> PhotoUtils.getAllVideoFolder(context)
                3 -> PhotoUtils.getAllPhotoFolder(context, false, false)
                4 -> PhotoUtils.getRangeVideoFiles(
                    context,
                    albumConfig.videoMinDuration,
                    albumConfig.videoMaxDuration,
                    listOf("mp4", "mov"),
                    albumConfig.maxFileSize
                )

                5 -> PhotoUtils.getAllPhotoFolder(context, true, false)
                else -> PhotoUtils.getAllPhotoFolder(context, true, true)
            }
            val folderList: MutableList<PhotoFolder> = ArrayList()
            for (folderName in photoFolderMap.keys) {
                photoFolderMap[folderName]?.let {
                    //将相机胶卷和视频放在前面
                    if (TextUtils.equals("相机胶卷", folderName) || TextUtils.equals("视频", folderName)) {
                        // Camera roll and video folders are inserted at index 0; if both exist,
                        // whichever comes later in the map ends up first.
                        folderList.add(0, it)
                    } else {
                        folderList.add(it)
                    }
                }
            }
            // Exactly one list is emitted per load, even when it is empty.
            emitter.onNext(folderList)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
        register(
            flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<List<PhotoFolder>>() {
                    override fun onError(t: Throwable?) {
                        // On failure both LiveData values are cleared to null and the stack trace
                        // is logged.
                        photosLiveData.value = null
                        foldersLiveData.value = null
                        SLogHolder.logger.w("PhotoPicker", "load photo error:${Log.getStackTraceString(t)}")
                    }

                    override fun onNext(photoFolderList: List<PhotoFolder>) {
                        // No folders means no photos to show, but foldersLiveData still receives
                        // the empty list below.
                        if (photoFolderList.isEmpty()) {
                            photosLiveData.value = null
                        } else {
                            val retainPhotos = photoFolderList[0].photoList
                            // Only the first folder's photos are tagged with publishId, as a
                            // string, and only when publishId is positive.
                            if (publishId > 0) {
                                if (!retainPhotos.isNullOrEmpty()) {
                                    retainPhotos.forEach { item -> item.publishId = publishId.toString() }
                                }
                            }
                            showPhotos(photoFolderList[0])
                        }
                        foldersLiveData.value = photoFolderList
                    }

                    override fun onComplete() {
                    }
                })
        )
    }




    /**
     * 展示文件夹数据
     */
    fun showPhotos(folder: PhotoFolder) {
        // Rebuilds photos from option tiles plus the folder's media and posts it. Example:
        // showCamera and showScrawl on, showEmoji off gives [camera (itemType 3), doodle (itemType
        // 5), media...] and an options size of 2.
        photos.clear()
        val photoOptions = mutableListOf<Photo>()
        // Because the list is stored before the tiles are added, the stored list gets them too;
        // later calls build a fresh list that is not stored, so addItem keeps using the first
        // call's tile count.
        if (albumConfig.photoOptions == null) {
            albumConfig.photoOptions = photoOptions
        }
        if (albumConfig.showCamera) {
            val photo = Photo("custom_open_camera")
            photo.itemType = 3
            photoOptions.add(photo)
        }
        if (albumConfig.showEmoji) {
            val photo = Photo("custom_expression_add")
            photo.itemType = 4
            photoOptions.add(photo)
        }
        if (albumConfig.showScrawl) {
            val photo = Photo("custom_open_tuya")
            photo.itemType = 5
            photoOptions.add(photo)
        }
        photos.addAll(photoOptions)
        // When the folder has no media, realPhotos and PhotoPickerManager.allPhotoList keep their
        // previous values.
        if (!CollectionUtils2.isEmpty(folder.photoList)) {
            photos.addAll(folder.photoList)
            realPhotos = folder.photoList
            PhotoPickerManager.instance().allPhotoList = realPhotos as List<Photo>?
        }
        // The same list instance is posted each time.
        photosLiveData.value = photos
    }

    /**
     * Returns the entry at a position, option tiles included, or null for any position outside 0
     * until photos.size.
     */
    fun getPhoto(position: Int): Photo? {
        var lastPhoto: Photo? = null
        if (position >= 0 && position < photos.size) {
            lastPhoto = photos[position]
        }
        return lastPhoto
    }

    /**
     * 在首个文件夹头部添加多媒体
     */
    fun addItem(photo: Photo): Int {
        // Inserts new media at the head of the first folder and returns the number of option
        // tiles, which is where the head of the media starts in photos; returns -1 when no folders
        // are loaded. photos itself is not updated here, and the file is handed to the media
        // scanner. Example: with camera and emoji tiles the result is 2.
        val photosFolder = foldersLiveData.value

        if (CollectionUtils2.isEmpty(photosFolder)) {
            return -1
        }
        val index = albumConfig.photoOptions?.size ?: 0
        if (!photosFolder.isNullOrEmpty()) {
            if (photosFolder[0].photoList == null) {
                photosFolder[0].photoList = mutableListOf()
            }
            photosFolder[0].photoList.add(0, photo)
        }
        PhotoMediaScannerManager.instance(AppHolder.getContext()).scanFile(photo.path)
        return index
    }

    /**
     * 预览
     */
    fun jumpToMediaPreView(activity: Activity, data: Photo, rect: Rect) {
        val intent = Intent(activity, PhotoPreviewActivity::class.java).apply {
            // The index is the position within realPhotos, 0 when realPhotos is null and -1 if the
            // photo is not in it, while only the tapped photo is passed as the list; the preview
            // is started with request code 1024.
            putExtra("key_photo_index", realPhotos?.indexOf(data) ?: 0)
            putExtra("key_start_rect", rect)
            putExtra("key_all_photo", arrayListOf(data))
            putExtra("key_photo_source", photoSource)
            putExtra("key_publish_id", publishId)
            putExtra("album_config", albumConfig)
            putExtra("material_info_key", materialsInfoList)
        }
        activity.startActivityForResult(intent, 1024)
    }


    /**
     * 视频编辑页
     */
    fun onVideoSelect(data: Photo): Boolean {
        val selectedPhotos = PhotoPickerManager.instance().selectedPhotos
        // When something is already selected, the edit shortcut needs the first selection to be a
        // video and firstVideoEdit on; with an empty selection, firstVideoEdit alone decides.
        if (if (selectedPhotos?.isNotEmpty() == true) selectedPhotos.first().type == MediaType.VIDEO && albumConfig.firstVideoEdit
            else albumConfig.firstVideoEdit
        ) {
            if (data.type == MediaType.VIDEO) {
                SoulRouter.instance().build("/edit/commonEditActivity")
                    .withString("path", data.path)
                    .withString("type", "video")
                    .withLong("publicId", publishId)
                    .withInt("source", photoSource)
                    .withBoolean("fromVote", false)
                    .withBoolean("needShowClip", true)
                    .withBoolean("fromChat", false)
                    .withBoolean("fromPreview", true)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigate()

                // Returns false only when the editor was opened; every other case returns true.
                return false
            }
        }
        return true
    }

    /**
     * 二次编辑页
     */
    fun onEditClick(data: Photo) {
        val map = HashMap<String, Any>()
        // Logs the edit click with EditSource 1 before navigating.
        map["EditSource"] = "1"
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_ImageVideoEdit_clk", map)
        if (data.type == MediaType.VIDEO) {
            // Videos go to the clip screen with their index in selectedPhotos (-1 if absent) and
            // their own publishId when set, parsed with toLong, otherwise the view model's
            // publishId.
            SoulRouter.instance().build("/edit/videoClipActivity")
                .withString("videoFilePath", data.path)
                .withInt("source", photoSource)
                .withInt("index", PhotoPickerManager.instance().selectedPhotos.indexOf(data))
                .withLong("publicId", if (data.publishId.isNullOrEmpty()) publishId else data.publishId.toLong())
                .withSerializable("material_info_key", materialsInfoList)
                .withSerializable("album_config", albumConfig)
                .navigate()
        } else {
            // Images go to the common editor with their original size; key_use_new_edit is true
            // only when photoSource is 1.
            SoulRouter.instance().build("/edit/commonEditActivity")
                .withString("path", data.path)
                .withString("type", "image")
                .withInt("source", photoSource)
                .withBoolean("fromVote", false)
                .withBoolean("fromChat", false)
                .withBoolean("fromPreview", true)
                .withInt("originWidth", data.width)
                .withInt("originHeight", data.height)
                .withBoolean("key_use_new_edit", photoSource == 1)
                .withSerializable("material_info_key", materialsInfoList)
                .withSerializable("album_config", albumConfig)
                .navigate()
        }
    }

    /**
     * 裁剪
     */
    fun jumpToCrop(activity: Activity, photo: Photo) {
        // HEIC images are refused with a toast before any state changes.
        if (PhotoUtils.isHeic(photo)) {
            ToastPresenter.showString("此图片暂不支持裁剪哦~")
            return
        }
        originImagePath = photo.path
        // Content URIs are passed through as parsed; plain paths are wrapped as file URIs.
        val source = if (StorageDirs.isContentUri(photo.path)) {
            Uri.parse(photo.path)
        } else {
            Uri.fromFile(File(photo.path))
        }

        // Output goes to a new millisecond-stamped JPEG in the activity's cache directory.
        val target = Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.jpg"))

        val uCrop = UCrop.of(source, target).useSourceImageAspectRatio()

        val options = UCrop.Options().apply {
            setFreeStyleCropEnabled(false)
            // Ratios 1 and 2 both give a square; any value outside 1 to 8 sets no ratio, leaving
            // the source aspect ratio requested above, with free-style cropping off.
            when (albumConfig.photoCropRatio) {
                1 -> withAspectRatio(1F, 1F)
                2 -> withAspectRatio(1F, 1F)
                3 -> withAspectRatio(4F, 3F)
                4 -> withAspectRatio(3F, 4F)
                5 -> withAspectRatio(16F, 9F)
                6 -> withAspectRatio(9F, 16F)
                7 -> withAspectRatio(2F, 3F)
                8 -> withAspectRatio(3F, 2F)
                else -> {}
            }

            setShowAspect(false)
            setShowReduction(false)
            setShowRotate(false)
            setStatusBarColor(ColorResUtils.getColor(R.color.colorPrimary))
            setToolbarColor(ColorResUtils.getColor(R.color.colorPrimary))
            setActiveWidgetColor(ColorResUtils.getColor(R.color.colorPrimary))
            // Avatar style: octagon overlay when cropShape is 1, circle otherwise, plus a forced
            // 1:1 ratio that overrides photoCropRatio, with grid and frame hidden.
            if (albumConfig.cropStyle == 1) {
                if (albumConfig.cropShape == 1) {
                    setOctagonDimmedLayer(true)
                } else {
                    setCircleDimmedLayer(true)
                }
                withAspectRatio(1F, 1F)
                setShowCropGrid(false)
                setShowCropFrame(false)
            }
        }
        uCrop.withOptions(options)
        // Avatar style opens AvatarCropActivity, otherwise uCrop's default screen; both are
        // launched from the given activity, which receives the result.
        if (albumConfig.cropStyle == 1) {
            uCrop.start(activity, AvatarCropActivity::class.java)
        } else {
            uCrop.start(activity)
        }

    }

    /**
     * 打开相机
     */
    fun jumpToCamera(activity: Activity) {
        // Does nothing while a voice call conflicts with the camera; otherwise the route runs in
        // the callback passed to openCameraWithDialog.
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) return
        StableSolibUtils.openCameraWithDialog(activity, true
        ) {
            EventTracks.trackPublishTakePhoto()
            // The index passed to the camera is the count of already selected items, 0 when the
            // selection is empty; for example, 3 selected gives 3.
            val index: Int = if (CollectionUtils2.isEmpty(PhotoPickerManager.instance().selectedPhotos)) 0 else PhotoPickerManager.instance().selectedPhotos.size
            // Sources 12 and 13 use the card camera, all others the publish camera, which also
            // receives photo2VideoSelected; both are opened with request code 2021.
            if (photoSource == 13 || photoSource == 12) {
                SoulRouter.instance().build("/camera/cardCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", index)
                    .withInt("sourceFrom", 1000)
                    .withInt("fromFunction", photoSource)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigateForResult(2021, activity)
            } else {
                SoulRouter.instance().build("/camera/publishCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", index)
                    .withInt("sourceFrom", 1000)
                    .withInt("fromFunction", photoSource)
                    .withBoolean("photo2VideoSelected", albumConfig.photo2VideoSelected)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigateForResult(2021, activity)
            }
        }
    }

    /**
     * 打开表情相机
     */
    fun jumpToExpressionCamera(activity: Activity) {
        // Same voice call guard and camera dialog as jumpToCamera, then the expression camera is
        // opened without waiting for a result.
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) return
        StableSolibUtils.openCameraWithDialog(activity, true
        ) {
            EventTracks.trackPublishRecordEmotion()
            SoulRouter.instance().build("/camera/takeExpression")
                .withString("saveImg", "PUBLISH_PHOTO")
                .navigate()
        }
    }

    /**
     * Unlike the camera routes, no voice call check runs here; the doodle screen gets source 1
     * only when photoSource is 4.
     */
    fun jumpToScrawl(activity: Activity) {
        EventTracks.trackClickPostPublish_RecordDoodle()
        SoulRouter.instance().build("/tool/tuyaActivity")
            .withInt("source", if (photoSource == 4) 1 else 0)
            .navigate()
    }

    /**
     * Only shows a toast explaining why an item cannot be picked; it returns nothing and changes
     * no state. Checks run in order and stop at the first hit: unavailable media, max selection
     * count reached, VideoUtil's check, a long video already first in the selection, then the
     * tapped item being a long video.
     */
    fun onHandleMaskClick(isPassed: Boolean, photo: Photo?) {
        if (!isPassed) {
            ToastPresenter.showString("多媒体不可用~")
            return
        }

        if (PhotoPickerManager.instance().selectPhotoCount >= albumConfig.maxSelectNum) {
            ToastPresenter.showString(context.getString(R.string.max_select_media_limit, albumConfig.maxSelectNum))
            return
        }

        if (photo != null) {
            if (VideoUtil.checkVideoToast(albumConfig = albumConfig, data = photo)) {
                return
            }
        }

        val allPhotos = PhotoPickerManager.instance().selectedPhotos
        if (PhotoPickerManager.instance().selectPhotoCount > 0) {
            if (allPhotos.isNotEmpty() && PhotoUtils.isLongVideo(allPhotos.first())) {
                // The long video message is formatted with 30.
                ToastPresenter.showString(context.getString(R.string.video_duration_more_15s, 30))
                return
            }
        }
        if (PhotoUtils.isLongVideo(photo)) {
            ToastPresenter.showString(context.getString(R.string.video_duration_more_15s, 30))
            return
        }
    }

    /**
     * 解析参数
     */
    fun initParams(bundle: Bundle) {
        // A config in the bundle replaces albumConfig and is also stored in the PhotoPickerManager
        // singleton; without one, the singleton's config is used.
        val config = bundle.getSerializable("album_config") as? AlbumConfig
        if (config != null) {
            albumConfig = config
            PhotoPickerManager.instance().photoPickerConfig = config
        } else {
            albumConfig = PhotoPickerManager.instance().photoPickerConfig
        }
        // Missing keys read as 0, so a publishId of 0 turns off photo tagging in loadData.
        photoSource = bundle.getInt("key_photo_source")
        publishId = bundle.getLong("key_publish_id")
        materialsInfoList = bundle.getSerializable("material_info_key") as ArrayList<MaterialsInfo>?
    }

    /**
     * 校验首个选中项是否是长视频
     */
    fun isFirstSelectLongVideo(selectPhotos: List<Photo>): Boolean {
        // Only the first item decides; an empty list gives false.
        return if (CollectionUtils2.isEmpty(selectPhotos)) {
            false
        } else {
            PhotoUtils.isLongVideo(selectPhotos[0])
        }
    }

}
