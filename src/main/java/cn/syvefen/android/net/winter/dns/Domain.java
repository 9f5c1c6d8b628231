package cn.syvefen.android.net.winter.dns;

import java.io.Serializable;

/**
 * One address entry of a domain as the winterfell lookup (WFChinaProxyApi/WFOverseasProxyApi
 * getIpByDomain) answers it. No reader names its fields, so it holds none.
 */
public class Domain implements Serializable {
}
