/*
 * Holds one customer category entry as a value and display-name pair, and defines equality on both
 * strings so the entry works as a key in hash-based sets and maps.
 */
package com.zr.haituan.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CustomerCat implements Serializable{

    private String dictValue;//分类值
    private String dictValueName;//分类名称

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictValueName() {
        return dictValueName;
    }

    public void setDictValueName(String dictValueName) {
        this.dictValueName = dictValueName;
    }


    @Override
    public int hashCode() {
        // String concatenation turns a null field into the text "null", so a null value still
        // hashes; for example, value "1" with name "A" hashes as the string "1A".
        return (dictValue+dictValueName).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(!(obj instanceof CustomerCat)){
            return false;
        }
        if(obj == this){
            return true;
        }
        // Equal fields give equal hashes, so this stays in step with hashCode.
        CustomerCat other = (CustomerCat) obj;
        return TextUtils.equals(dictValue, other.dictValue) && TextUtils.equals(dictValueName, other.dictValueName);
    }
}
