/*
 * Holds a text sticker's background flag, colors and alignment, and can copy itself deeply through
 * Java serialization.
 */
package cn.syvefen.android.mediaedit.editfunc.bean

import android.graphics.Paint
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.Serializable

class NormalTextStickerStyle: Serializable {
    var isTextBg = false //是否有文字背景
    var textColor = 0 //文字的颜色
    var textBgColor = 0 //文字背景的颜色
    var textAlign = Paint.Align.CENTER //文字对齐方量

    /**
     * Writes this object to an in-memory byte stream and reads it back, so the result is a
     * separate instance; the caller must cast the returned Any, and a field that cannot be
     * serialized makes writeObject throw.
     */
    @Throws(IOException::class, OptionalDataException::class, ClassNotFoundException::class)
    fun deepClone(): Any? {
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(this)
        // 将流序列化成对象
        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)
        return ois.readObject()
    }
}
