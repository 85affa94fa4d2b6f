/*
 * Pairs a request parameter name with its content as two public strings that the constructor sets.
 */
package com.example.jinwawademo.bean;

public class HttpItem {
    public String  paramsName;
    public String paramsContent;

    public HttpItem(String paramsName, String paramsContent) {
        this.paramsName = paramsName;
        this.paramsContent = paramsContent;
    }
}
