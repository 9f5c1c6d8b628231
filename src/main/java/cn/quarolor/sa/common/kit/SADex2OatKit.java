package cn.quarolor.sa.common.kit;

import android.content.Context;

public class SADex2OatKit {
    public static void compileDex(Context context, CallBack callBack) {

    }

    public interface CallBack {
        /**
         * 执行结果
         *
         * @param isSuccess 是否成功
         * @param code      状态码
         * @param msg       附加信息
         */
        void callBack(boolean isSuccess, long code, String msg);
    }
}
