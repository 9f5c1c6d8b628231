package cn.syvefen.android.chatroom.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import app.context.AppHolder
import cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper.OnProgressListener
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide

/**
 * Builds one group avatar from the members' avatar names: each avatar is loaded from the CDN
 * ("heads/NAME.png") and the tiles are laid out in a grid (one row of up to two, then two rows)
 * on a square bitmap. Avatars that fail to load leave their tile blank. The listener hears
 * onStart at once and onComplete on the main thread.
 */
object GroupAvatarComposer {

    private const val SIZE = 180
    private const val GAP = 4

    @JvmStatic
    fun createGroupAvatar(avatarNames: List<String>, listener: OnProgressListener?) {
        listener?.onStart()
        val names = avatarNames.take(4)
        LightExecutor.getIoExecutor().execute {
            val bitmaps = names.map { load(it) }
            val combined = combine(bitmaps)
            LightExecutor.getMainHandler().post { listener?.onComplete(combined) }
        }
    }

    private fun load(avatarName: String): Bitmap? {
        if (avatarName.isEmpty()) return null
        return try {
            Glide.with(AppHolder.getContext()).asBitmap()
                .load(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png")
                .submit(SIZE / 2, SIZE / 2).get()
        } catch (e: Exception) {
            null
        }
    }

    private fun combine(bitmaps: List<Bitmap?>): Bitmap {
        val out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.parseColor("#FFEDEDED"))
        val count = bitmaps.size
        if (count == 0) return out
        val columns = if (count == 1) 1 else 2
        val rows = if (count <= 2) 1 else 2
        val tile = (SIZE - GAP * (columns + 1)) / columns
        val top = (SIZE - rows * tile - (rows - 1) * GAP) / 2
        bitmaps.forEachIndexed { index, bitmap ->
            if (bitmap == null) return@forEachIndexed
            val row = index / columns
            // A last row with a single tile is centred.
            val inRow = if (row == rows - 1) count - row * columns else columns
            val left = (SIZE - inRow * tile - (inRow - 1) * GAP) / 2 + (index % columns) * (tile + GAP)
            val y = top + row * (tile + GAP)
            canvas.drawBitmap(bitmap, null, Rect(left, y, left + tile, y + tile), null)
        }
        return out
    }
}
