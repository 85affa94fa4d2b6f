/*
 * Plain mutable holder for a connection flag, an error string and the data returned by a request.
 */
package com.example.jinwawademo.bean;

public class HttpResult {
    public boolean isConnectRight;

    public String erro;

    public String dataReturn;
}
