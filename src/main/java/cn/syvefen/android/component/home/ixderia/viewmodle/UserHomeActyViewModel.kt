/*
 * Declares an empty ViewModel that adds no state or behaviour of its own.
 */
package cn.syvefen.android.component.home.ixderia.viewmodle

import androidx.lifecycle.ViewModel

class UserHomeActyViewModel : ViewModel()
