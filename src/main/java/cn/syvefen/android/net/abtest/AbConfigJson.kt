package cn.syvefen.android.net.abtest

/**
 * The A/B configuration bundled with the app, in the shape of [ABResult]. It names no experiment,
 * so every test reads its default value.
 */
object AbConfigJson {
    const val json = "{\"cnf\":{},\"exps\":{}}"
}
