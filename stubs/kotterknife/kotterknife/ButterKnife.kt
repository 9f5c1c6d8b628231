// Stand-in for Kotter Knife (Jake Wharton's view binding by property delegation, kotterknife/ButterKnife.kt),
// which no registry serves. Only what the app calls: DialogFragment.bindOptionalView.
package kotterknife

import android.view.View
import androidx.fragment.app.DialogFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The view with this id in the dialog's window, else in the fragment's view; null when neither has it. */
fun <V : View> DialogFragment.bindOptionalView(id: Int): ReadOnlyProperty<DialogFragment, V?> =
    Lazy { t, _ ->
        @Suppress("UNCHECKED_CAST")
        (t.dialog?.findViewById<View>(id) ?: t.view?.findViewById<View>(id)) as V?
    }

/** Looks the value up on first read and keeps it, as Kotter Knife's delegates do. */
private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
