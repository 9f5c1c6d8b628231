/*
 * Page lifecycle states, including a step that disappears on the way to being destroyed.
 */
package cn.syvefen.cpnt_welnelor.alletor.state

enum class PageLifeState {
    STATE_CREATED,
    STATE_APPEARED,
    STATE_DIS_APPEARED,
    STATE_DIS_APPEARED_TO_DESTROY,
    STATE_DESTROYED,
}
