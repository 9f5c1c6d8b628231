/*
 * Carries one task run's pool name, run name, start and end nanos and failure flag. It serialises
 * itself to and from an Android Parcel in a fixed field order.
 */
package cn.syvefen.lib.executors.monitor

import android.os.Parcel
import android.os.Parcelable
import javax.annotation.concurrent.Immutable
import kotlin.jvm.JvmField

/**
 * 记录一个任务执行信息
 */
@Immutable
data class RunChip(
  val poolName: String,
  val runName: String,
  val startNanos: Long,
  val endNanos: Long,
  val isFailed: Boolean,
) : Parcelable {

  /**
   * The write order must match the reading constructor exactly; isFailed is written as an int, 1
   * for true and 0 for false.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(poolName)
    writeString(runName)
    writeLong(startNanos)
    writeLong(endNanos)
    writeInt((if (isFailed) 1 else 0))
  }

  override fun describeContents() = 0

  /**
   * Reads fields in the same order they were written; the !! on each string throws if a null
   * string is read.
   */
  constructor(source: Parcel) : this(
    poolName = source.readString()!!,
    runName = source.readString()!!,
    startNanos = source.readLong(),
    endNanos = source.readLong(),
    isFailed = 1 == source.readInt()
  )

  companion object {
    // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
    @JvmField
    val CREATOR = object : Parcelable.Creator<RunChip> {
      override fun createFromParcel(source: Parcel) = RunChip(source)
      override fun newArray(size: Int) = arrayOfNulls<RunChip>(size)
    }
  }
}
