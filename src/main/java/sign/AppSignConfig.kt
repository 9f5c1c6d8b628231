package sign

/**
 * The voice engine's app signs for the production and the test environment (SwitchUtil.getAppSign
 * picks one by ApiEnv). No real sign is kept in the source: these are placeholders, like the app
 * ids beside them; the stand-in voice engine accepts any sign.
 */
object AppSignConfig {
    @JvmField
    val APP_SIGN: ByteArray = "PROD_APP_SIGN_PLACEHOLDER".toByteArray()

    @JvmField
    val APP_SIGN_TEST: ByteArray = "TEST_APP_SIGN_PLACEHOLDER".toByteArray()
}
