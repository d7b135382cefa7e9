/*
 * Holds a single image directory path constant.
 */
package com.galdaria.lib_common.config;

public class AppConfig {
    public static final String IMAGEPATH = "/xhnf/iamg/";
}
