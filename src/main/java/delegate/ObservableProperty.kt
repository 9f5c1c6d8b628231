/*
 * Provides a base property delegate that stores one value and lets subclasses veto or react to
 * writes. A read returns the stored value. A write first asks beforeChange, which allows it by
 * default, then stores the value and calls afterChange with the old and new values.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 可观察对象属性
 *
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    /**
     * 获取属性值
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * 修改属性值
     * 判断是否需要修改值
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // When beforeChange returns false, the stored value stays as it was and afterChange is not
        // called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * 判断是否需要修改数值
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    /**
     * 属性有改变的情况
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }
}
