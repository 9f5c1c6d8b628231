package util;

import java.math.BigDecimal;

/** Poll arithmetic: a share times scale is the percent shown; the progress bar moves in steps of unit percent. */
public class VoteConstants {
    public static final BigDecimal scale = new BigDecimal("100");
    public static final BigDecimal unit = new BigDecimal("10");
}
