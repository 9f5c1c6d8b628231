/*
 * Contract for a watched value: add or remove observers, apply updates.
 */
package cn.quarolor.android.base.block_frame.frame

interface Observable<T> {
	fun addObserver(observer: IObserver<T>?)
	fun removeObserver(observer: IObserver<T>?)
	fun update(update: IUpdate<T>?)
}
