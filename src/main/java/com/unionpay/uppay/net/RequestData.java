/*
 * Describes one HTTP request for HttpConnector. It holds a method code (0 for GET, 1 for POST), a
 * URL that HttpConnector may rewrite through setUrlStr, optional headers and an optional body.
 */
package com.unionpay.uppay.net;

import com.unionpay.uppay.util.Logger;

import java.util.HashMap;

public final class RequestData
{
    private int httpMethod;
    private String urlStr;
    private HashMap headers;
    private byte postData[];

    public final HashMap getHeaders()
    {
        return headers;
    }

    public final int getHttpMethod()
    {
        return httpMethod;
    }

    public final byte[] getPostData()
    {
        return postData;
    }

    public final String getUrlStr()
    {
        // Every read logs the URL at verbose level, including the read in HttpConnector's
        // constructor.
        Logger.v("uppay", (new StringBuilder("dest url:")).append(urlStr).toString());
        return urlStr;
    }

    public final void setUrlStr(String s)
    {
        urlStr = s;
    }

    /**
     * The header map and body array are kept by reference, so later changes to them show up in the
     * request.
     */
    public RequestData(int i, String s, HashMap hashmap, byte abyte0[])
    {
        httpMethod = i;
        urlStr = s;
        headers = hashmap;
        postData = abyte0;
    }
}
