/*
 * A plain holder for the update answer. version is an int, so an absent value reads as 0, while
 * version_name, content and url stay null when absent. Nothing here compares versions or fetches
 * the url.
 */
package com.valrilor.ss.bean;

// 版本更新信息：最新版本号、版本名、说明与下载地址
public class UpdateInfo {
    private int version;
    private String version_name;
    private String content;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
