package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

@Deprecated
public class BitmapUtils2 {

    public static Bitmap decodeBase64Bitmap(String data) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null if the bytes are not an image.
        byte[] rawData = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(rawData, 0, rawData.length);
    }

    /**
     * 从中心裁剪520px大小
     *
     * @param imageData 裁剪的图像数据
     * @return 返回新的图像数据
     */
    public static final Bitmap cropCenter520(Bitmap imageData) {
        // Cuts a 520x520 square from the centre. A 1080x1920 bitmap gives x=280 and y=700. A
        // bitmap with a side under 520 gives a square as wide as that side, so x and y stay >= 0.
        if (isBitmapInvalid(imageData)) {
            return null;
        }
        int newWidth = Math.min(520, Math.min(imageData.getWidth(), imageData.getHeight()));
        int newHeight = newWidth;
        int x = (imageData.getWidth() - newWidth) / 2;
        int y = (imageData.getHeight() - newHeight) / 2;
        Bitmap croppedBitmap = Bitmap.createBitmap(imageData, x, y, newWidth, newHeight);
        return croppedBitmap;
    }

    /**
     * 根据图像数据判断是否无效
     *
     * @param imageData 被判断的图像数据
     * @return 如果无效返回true，否则返回false
     */
    public static final boolean isBitmapInvalid(Bitmap imageData) {
        if (imageData == null || imageData.isRecycled() || imageData.getWidth() == 0
                || imageData.getHeight() == 0) {
            return true;
        }
        return false;
    }
}
