/*
 * Holds the app configuration that getAppConfig returns: a map of links plus two VersionBean
 * entries, old and pro.
 */
package com.pridato.shoppingguide.model;

import java.util.Map;

/**
 * 应用配置：各入口页面地址与新旧安装包版本
 */
public class AppConfigBean {

    /**
     * There are no setters, so Gson fills these fields by their names, which must match the JSON
     * keys.
     */
    private Map<String, String> links;
    private VersionBean old;
    private VersionBean pro;

    public Map<String, String> getLinks() {
        return links;
    }

    public VersionBean getOld() {
        return old;
    }

    public VersionBean getPro() {
        return pro;
    }

    /**
     * 安装包版本
     */
    public static class VersionBean {

        /**
         * Each version carries a name, a numeric code and a url.
         */
        private String version_name;
        private int version_code;
        private String url;

        public String getVersion_name() {
            return version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getUrl() {
            return url;
        }
    }
}
