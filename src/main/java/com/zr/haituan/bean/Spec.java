/*
 * Holds product spec data as two lists, with plain accessors and no logic.
 */
package com.zr.haituan.bean;

import java.util.ArrayList;
import java.util.List;

public class Spec {

    /**
     * A list of lists: each inner ArrayList holds SpecValue items, so the getter returns nested
     * groups rather than one flat list.
     */
    private List<ArrayList<SpecValue>> specNameDatas;//规格名
    private List<SpecData> specValsDatas;//规格集合

    public List<ArrayList<SpecValue>> getSpecNameDatas() {
        return specNameDatas;
    }

    public void setSpecNameDatas(List<ArrayList<SpecValue>> specNameDatas) {
        this.specNameDatas = specNameDatas;
    }

    public List<SpecData> getSpecValsDatas() {
        return specValsDatas;
    }

    public void setSpecValsDatas(List<SpecData> specValsDatas) {
        this.specValsDatas = specValsDatas;
    }
}
