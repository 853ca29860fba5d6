package com.zr.haituan.bean;

/**
 * 规格值: one value of a spec group and whether it is picked (element of Spec.specNameDatas).
 */
public class SpecValue {
    private String specName;//规格名
    private String specVal;//规格值
    private boolean selected;//是否选中

    public String getSpecName() {
        return specName;
    }

    public String getSpecVal() {
        return specVal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
