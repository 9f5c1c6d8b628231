/*
 * Maps each mini program to its numeric id in the test, uat and production environments.
 */
package cn.syvefen.android.component.home.config

/**
 * 小程序的环境配置
 */
enum class MiniConfig(val test:Int,val uat:Int,val pro:Int) {
    MINI_NIGHT_WOLF(18,18,24),
    MINI_WOLF_KILL(13,13,13),
    MINI_CONSTELLATION(31,31,31),
    MINI_ELECTRON_PET(10,10,10),
    MINI_SOUL_TEST(27,27,27);
}
