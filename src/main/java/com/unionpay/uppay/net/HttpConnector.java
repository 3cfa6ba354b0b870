/*
 * Sends one GET or POST described by a RequestData through a single Apache HttpClient that all
 * instances share, and keeps the body of a successful response as bytes. The first constructor
 * call builds the client and its thread-safe connection pool, and every constructor call rewrites
 * https URLs to carry an explicit port. connect() waits for the GprsUtils network probe, picks a
 * proxy from its result, builds the request with its headers, runs it and reads the whole body.
 * The static context must be set with setContext before connect, because connect uses it for proxy
 * checks, package lookups and a cast to PayActivity.
 */
package com.unionpay.uppay.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Proxy;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.data.PayData;
import com.unionpay.uppay.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Sends HTTP requests via Apache HttpClient and keeps the response data.
 *
 */
public final class HttpConnector
{
    /**
     * Static, so one pool and one client serve every HttpConnector. Per-request settings such as
     * the proxy are reset in connect.
     */
    private static ClientConnectionManager connectionManager;
    private static HttpClient httpClient;
    /**
     * Null until connect reads a response entity. It stays as it was when a response has no
     * entity.
     */
    private byte[] responseData;
    private RequestData requestData;
    /**
     * Must be a PayActivity, because connect casts it to read the pay configuration.
     */
    private static Context context;
    private HttpResponse response;
    private HttpEntity entity;
    private InputStream inputStream;

    public static void setContext(Context context)
    {
        HttpConnector.context = context;
    }

    /**
     * Returns 1 when a 200 response arrived and its body, if any, was read in full. Returns 0 on
     * any failure along the way.
     */
    public final int connect()
    {
        // Blocks for up to 60 seconds so that usingProxy reflects the finished network probe
        // before the route is chosen.
        GprsUtils.waitForGprsInit();
        httpClient.getParams().removeParameter("http.route.default-proxy");
        if(GprsUtils.usingProxy)
        {
            Logger.d("uppay", "Set proxy for http connection --- 1");
            HttpHost httphost = new HttpHost("10.0.0.172", 80);
            // This sets the shared client's default proxy; it is cleared again at the start of
            // each connect() call.
            httpClient.getParams().setParameter("http.route.default-proxy", httphost);
        } else
        if(GprsUtils.needsProxy(context))
        {
            Logger.d("uppay", "Set proxy for http connection --- 2");
            String s = Proxy.getDefaultHost();
            int i = Proxy.getDefaultPort();
            if(s != null && i != -1)
            {
                HttpHost httphost1 = new HttpHost(s, i);
                httpClient.getParams().setParameter("http.route.default-proxy", httphost1);
            }
        }
        HttpUriRequest httprequestbase;
        // Method code 0 builds a GET and 1 builds a POST. Any other code logs and returns 0 before
        // anything is sent.
        if(requestData.getHttpMethod() == 0)
        {
            httprequestbase = new HttpGet(requestData.getUrlStr());
        } else
        {
            if(requestData.getHttpMethod() != 1)
            {
                Logger.e("uppay", " http type error!!!");
                return 0;
            }
            httprequestbase = new HttpPost(requestData.getUrlStr());
            // A POST without post data is sent with no body.
            if(requestData.getPostData() != null)
                ((HttpPost)httprequestbase).setEntity(new ByteArrayEntity(requestData.getPostData()));
        }
        HashMap hashmap = requestData.getHeaders();
        if(hashmap != null)
        {
            for(String s1 : (Set<String>) hashmap.keySet())
            {
                // The client adds these two itself: User-Agent from the parameter set in the
                // constructor, and Content-Length from the entity. Copied values would clash with
                // them.
                if(!s1.equals("Content-Length") && !s1.equals("User-Agent"))
                    httprequestbase.addHeader(s1, (String)hashmap.get(s1));
            }

        }
        // Runs only for calls not marked internal. The first lookup throws NameNotFoundException
        // when the package is not installed, which skips the header. Otherwise the package's
        // versionName is sent as "android <version>".
        if(!((PayData)((PayActivity)context).getPayData()).config.internalCall)
            try
            {
                context.getPackageManager().getApplicationInfo("com.unionpay.uppay", 8192);
                String s2 = "android " + context.getPackageManager().getPackageInfo("com.unionpay.uppay", 0).versionName;
                httprequestbase.addHeader("plugin-version", s2);
            }
            catch(PackageManager.NameNotFoundException namenotfoundexception)
            {
                Logger.e("uppay", "package not found exception!");
            }
        try
        {
            Logger.d("uppay", " before httpClient.execute() -- 1");
            response = httpClient.execute(httprequestbase);
        }
        catch(NullPointerException nullpointerexception)
        {
            // A NullPointerException from execute gets one retry of the same request, and any
            // failure of that retry returns 0.
            Logger.d("uppay", " exception 1 " + nullpointerexception.getMessage());
            try
            {
                Logger.d("uppay", " before httpClient.execute() -- 2");
                response = httpClient.execute(httprequestbase);
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
                Logger.d("uppay", " exception 2 " + exception1.getMessage());
                return 0;
            }
        }
        catch(ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.printStackTrace();
            Logger.e("uppay", "  exception 3 " + clientprotocolexception.getMessage());
            return 0;
        }
        catch(IOException ioexception)
        {
            System.out.println((new StringBuilder()).append("ex 4:").append(ioexception).toString());
            ioexception.printStackTrace();
            Logger.e("uppay", "  exception 4 " + ioexception.getMessage());
            return 0;
        }
        // Redirects were already followed inside execute because redirecting is enabled, so only
        // the final status is checked here. Any status other than 200 aborts the request and
        // returns 0.
        if(response.getStatusLine().getStatusCode() != 200)
        {
            Logger.e("uppay", " http resp code != 200 ");
            httprequestbase.abort();
            return 0;
        }
        entity = response.getEntity();
        if (entity != null) {
            // Reads 2048-byte chunks into a growing buffer, and reads of 0 bytes add nothing. A
            // read error returns 0 without setting responseData.
            ByteArrayBuffer byteArrayBuffer=new ByteArrayBuffer(2048);
            byte tmp[]=new byte[2048];
            int n=0;
            try {
                inputStream = entity.getContent();
                while ((n = inputStream.read(tmp, 0, tmp.length)) != -1) {
                    if (n != 0) {
                        byteArrayBuffer.append(tmp, 0, n);
                    }
                }
            } catch (Exception e) {
                Logger.e("uppay", " input stream error!!! ");
                return 0;
            }
            responseData = byteArrayBuffer.toByteArray();
            try {
                // Logs the whole body decoded as UTF-8. Every Java runtime must support UTF-8, so
                // the catch is not expected to run.
                Logger.d("uppay", "  responseData is:" + new String(responseData, "utf-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                Logger.e("uppay", e1.getMessage());
            }
        }
        // Also reached when the response has no entity, and then responseData is left unchanged.
        return 1;
    }

    public final byte[] getResponseData()
    {
        return responseData;
    }
    
    public HttpConnector(RequestData data){
        requestData = data;
        // Only the first instance builds the client. Later instances reuse it with the parameters
        // it was created with.
        if(httpClient == null){
            BasicHttpParams basichttpparams = new BasicHttpParams();
            ConnManagerParams.setMaxTotalConnections(basichttpparams, 20);
            // Sets a 30 s connect timeout, a 120 s read timeout, at most 20 pooled connections and
            // an 8 KB socket buffer. Redirects are followed, and the User-Agent is fixed here.
            HttpConnectionParams.setConnectionTimeout(basichttpparams, 30000);
            HttpConnectionParams.setSoTimeout(basichttpparams, 120000);
            HttpConnectionParams.setSocketBufferSize(basichttpparams, 8192);
            HttpClientParams.setRedirecting(basichttpparams, true);
            HttpProtocolParams.setUserAgent(basichttpparams, "uppay");
            SchemeRegistry schemeregistry = new SchemeRegistry();
            schemeregistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8080));
            schemeregistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeregistry.register(new Scheme("https", new HttpsSocketFactory(), 443));
            schemeregistry.register(new Scheme("https", new HttpsSocketFactory(), 8443));
            schemeregistry.register(new Scheme("https", new HttpsSocketFactory(), 10080));
            connectionManager = new ThreadSafeClientConnManager(basichttpparams, schemeregistry);
            httpClient = new DefaultHttpClient(connectionManager, basichttpparams);
        
        }
        // https urls without an explicit port get ":443" added after the host
        String s = requestData.getUrlStr();
        if(s.toLowerCase().startsWith("https://") && !s.toLowerCase().matches("https://.*:\\d+.*")){
            int i = s.indexOf("/", 8);
            if(i == -1)
                requestData.setUrlStr((new StringBuilder(String.valueOf(s))).append(":443").toString());
            else
                requestData.setUrlStr((new StringBuilder(String.valueOf(s.substring(0, i)))).append(":443").append(s.substring(i)).toString());
        }
    
    }
}
