/*
 * Holds four team head counts (all, proxy, direct and union) as Strings behind plain accessors.
 */
package com.zr.haituan.bean;

public class TeamNum {

    /**
     * The counts are text, so they must be parsed before any arithmetic, and nothing here checks
     * that the other three add up to allNum.
     */
    private String allNum;
    private String proxyNum;
    private String directNum;
    private String unionNum;

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getProxyNum() {
        return proxyNum;
    }

    public void setProxyNum(String proxyNum) {
        this.proxyNum = proxyNum;
    }

    public String getDirectNum() {
        return directNum;
    }

    public void setDirectNum(String directNum) {
        this.directNum = directNum;
    }

    public String getUnionNum() {
        return unionNum;
    }

    public void setUnionNum(String unionNum) {
        this.unionNum = unionNum;
    }
}
