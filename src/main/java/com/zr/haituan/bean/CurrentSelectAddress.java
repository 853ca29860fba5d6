package com.zr.haituan.bean;

import java.io.Serializable;

/**
 * The province, city and district picked in the area selector, kept between openings of the
 * selector (passed to it as a Serializable argument). Client-side state, not parsed from JSON.
 */
public class CurrentSelectAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    private String province_id;//省id
    private String province_name;//省名称
    private String city_id;//市id
    private String city_name;//市名称
    private String area_id;//区id
    private String area_name;//区名称

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
