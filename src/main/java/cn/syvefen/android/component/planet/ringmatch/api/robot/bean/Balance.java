/*
 * Deprecated serializable holder of match persistence counters, printable through toString.
 */
package cn.syvefen.android.component.planet.ringmatch.api.robot.bean;

import java.io.Serializable;

@Deprecated
public class Balance implements Serializable {
    /**
     * 活动 剩余坚持次数
     */
    public int remainTimes;
    @Deprecated
    public int balance;
    /**
     * 今日还剩 次数
     */
    public int todayTimes;
    /**
     * 总共坚持次数
     */
    public int sumTimes;

    /**
     * Arguments run remainTimes, sumTimes, balance, todayTimes, unlike the field order, so
     * positional calls must follow this signature.
     */
    public Balance(int remainTimes, int sumTimes, int balance, int todayTimes) {
        this.remainTimes = remainTimes;
        this.sumTimes = sumTimes;
        this.balance = balance;
        this.todayTimes = todayTimes;
    }

    @Override
    public String toString() {
        // Prints fields in constructor order, e.g. Balance{remainTimes=3, sumTimes=10, balance=0,
        // todayTimes=1}.
        return "Balance{" +
                "remainTimes=" + remainTimes +
                ", sumTimes=" + sumTimes +
                ", balance=" + balance +
                ", todayTimes=" + todayTimes +
                '}';
    }
}
