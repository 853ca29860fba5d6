package com.zr.haituan.bean;

import java.io.Serializable;

/**
 * 风格: a product style from product/findProductStyles (kept in the request cache, so
 * Serializable).
 */
public class Style implements Serializable {
    private static final long serialVersionUID = 1L;

    private String styleId;//风格id
    private String styleName;//风格名称
}
