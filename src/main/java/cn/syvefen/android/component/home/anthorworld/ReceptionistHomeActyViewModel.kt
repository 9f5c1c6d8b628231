/*
 * An empty ViewModel obtained by ReceptionistHomeActivity; it holds no state.
 */
package cn.syvefen.android.component.home.anthorworld

import androidx.lifecycle.ViewModel

class ReceptionistHomeActyViewModel : ViewModel() {
}
