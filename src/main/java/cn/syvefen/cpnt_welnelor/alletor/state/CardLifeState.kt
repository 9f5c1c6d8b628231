/*
 * Card lifecycle states, each matching one dispatcher event and one card callback.
 */
package cn.syvefen.cpnt_welnelor.alletor.state

enum class CardLifeState {
    CARD_CREATED,
    CARD_APPEARED,
    CARD_ACTIVE,
    CARD_DIS_ACTIVE,
    CARD_DIS_APPEARED,
    CARD_DESTROYED,
}
