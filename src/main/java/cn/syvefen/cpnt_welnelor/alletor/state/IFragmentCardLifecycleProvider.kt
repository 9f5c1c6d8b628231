/*
 * Lets a fragment hand its card lifecycle dispatcher to the adapter.
 */
package cn.syvefen.cpnt_welnelor.alletor.state

interface IFragmentCardLifecycleProvider {
    fun getCardLifecyclePerformer(): CardLifecycleDispatcher
}
