package cn.syvefen.android.square.utils

import com.google.common.reflect.TypeToken
import java.util.ArrayList

/**
 * 已关闭过的活动列表类型
 */
class CachedCloseRecActivityIdListType : TypeToken<ArrayList<Long?>?>()
