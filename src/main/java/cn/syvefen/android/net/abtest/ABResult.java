package cn.syvefen.android.net.abtest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The A/B test configuration from the server: the test values by test id ({@code cnf}) and the running
 * experiments ({@code exps}).
 */
public class ABResult implements Serializable {

    public Map<String, ABValue> cnf = new HashMap<>();
    public Map<String, ABValue> exps = new HashMap<>();

    @Override
    public String toString() {
        return "ABResult{cnf=" + cnf + ", exps=" + exps + "}";
    }
}
