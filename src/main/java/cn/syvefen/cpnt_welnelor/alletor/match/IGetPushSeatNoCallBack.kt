package cn.syvefen.cpnt_welnelor.alletor.match

interface IGetPushSeatNoCallBack {
    /**
     * seatNo arrives as a String, unlike the Int seat numbers in BoardSeat.
     */
    fun getPushNo(flag: Boolean, seatNo: String)

    fun onDismiss()
}
