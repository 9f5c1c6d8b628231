package cn.syvefen.cpnt_welnelor.search

/** Told after each party search whether it found rooms, with the search's cursor id. */
interface ResultSearchCallBack {
    fun hasResult(hasResult: Boolean, searchId: String?)
}
