package com.zr.haituan.bean;

import java.io.Serializable;

/**
 * 地区: a province, city or district (common/free/findCNArea, named by name) or a producing area
 * (product/findProducingArea, named by areaName). Two areas are equal when their areaId is, so a
 * list can be searched with new Area(id). Serializable, because the lists are kept in the request
 * cache.
 */
public class Area implements Serializable {
    private static final long serialVersionUID = 1L;

    private String areaId;//地区id
    private String name;//地区名称
    private String areaName;//产地名称

    public Area() {
    }

    public Area(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Area area = (Area) o;
        return areaId != null ? areaId.equals(area.areaId) : area.areaId == null;
    }

    @Override
    public int hashCode() {
        return areaId != null ? areaId.hashCode() : 0;
    }
}
