package cn.syvefen.android.net;

/**
 * The result envelope of the "dream-core" host (the AI world and party game services): the same
 * code, msg and data as HttpResult, under a type of its own so the endpoints of that host say
 * which envelope they answer in.
 */
public class DreamHttpResult<T> extends HttpResult<T> {
}
