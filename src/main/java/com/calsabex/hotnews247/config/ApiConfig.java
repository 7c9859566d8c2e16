/*
 * Builds full API URLs from a base address and a path.
 */
package com.calsabex.hotnews247.config;

/**
 * 新闻接口地址
 */
public class ApiConfig {

    /**
     * 接口地址：基地址取自系统属性 hotnews.api.base（每次调用时读取），未设置时用默认地址
     *
     * @param path 接口路径，如 channel
     * @return 完整地址
     */
    public static String url(String path) {
        // The base is joined to the path as it is, with no separator added, so an overriding base
        // must end with a slash. For example, a base ending in "/" plus "channel" gives the base
        // followed directly by channel.
        return System.getProperty("hotnews.api.base", "https://rest.newsfeed.example/mobileapp/") + path;
    }

}
