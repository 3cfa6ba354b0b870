/*
 * Decides whether HTTP traffic must go through a proxy and records the answer in the static
 * usingProxy flag. initGprsConnection starts a background thread that runs openGprsConnection.
 * That method probes a fixed external URL and asks the connectivity service for a network feature.
 * waitForGprsInit blocks a caller until the thread ends. needsProxy answers the same question from
 * the active network's type, its extra info and the system proxy settings, and HttpConnector reads
 * both usingProxy and needsProxy before each request.
 */
package com.unionpay.uppay.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

public final class GprsUtils
{
    /**
     * Set by openGprsConnection: true only when an available network could not reach the probe
     * URL. HttpConnector reads it to choose a fixed proxy.
     */
    public static boolean usingProxy = false;
    /**
     * Holds the probe thread, or null once that thread has finished or when none was started.
     */
    static Thread initThread = null;

    public GprsUtils()
    {
    }

    public static void waitForGprsInit()
    {
        Log.d("uppay", "waitInitGprsFinished +++");
        if(initThread != null)
        {
            try
            {
                // Waits at most 60 seconds. After a timeout or an interrupt, the caller goes on
                // with whatever usingProxy holds at that moment.
                initThread.join(60000L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }
        Log.d("uppay", "waitInitGprsFinished ---");
    }

    public static boolean needsProxy(Context context)
    {
        NetworkInfo networkinfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
        boolean flag;
        // Returns false for no active network, WIFI, USBNET or missing extra info. A CDMA subtype
        // needs a system default proxy host and a port other than -1. Any other network needs
        // extra info that contains "wap", so extra info like "abc.wap" gives true.
        if(networkinfo == null || "WIFI".equals(networkinfo.getTypeName()) || "USBNET".equals(networkinfo.getTypeName()) || networkinfo.getExtraInfo() == null)
            flag = false;
        else
        if(networkinfo.getSubtypeName().toLowerCase().contains("cdma"))
            flag = Proxy.getDefaultHost() != null && Proxy.getDefaultPort() != -1;
        else
            flag = networkinfo.getExtraInfo().contains("wap");
        return flag;
    }

    /**
     * Success means connect() returned without an exception. No status code or body is read, so
     * any HTTP response counts as reachable.
     */
    private static boolean canReachUrl(Context context, String s)
    {
        Log.d("uppay", "canGetHttpResponse +++");
        boolean flag = needsProxy(context);
        try
        {
            URL url = new URL(s);
            HttpURLConnection connection;
            if(flag)
            {
                java.net.Proxy proxy1 = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
                connection = (HttpURLConnection)url.openConnection(proxy1);
            } else
            {
                connection = (HttpURLConnection)url.openConnection();
            }
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.connect();
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
            Log.d("uppay", "canGetHttpResponse ---");
            return false;
        }
        Log.d("uppay", "canGetHttpResponse ---");
        return true;
    }

    public static void initGprsConnection(Context context)
    {
        Log.d("uppay", "initGprsConnection +++");
        Thread thread = new GprsInitThread(context);
        thread.start();
        // The thread starts before this assignment. If it ends first, initThread keeps a finished
        // thread, and joining that returns at once.
        initThread = thread;
        Log.d("uppay", "initGprsConnection ---");
    }

    public static void openGprsConnection(Context context)
    {
        Log.d("uppay", "openGprsConnection +++");
        ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        if(networkinfo != null && networkinfo.isAvailable())
        {
            if(!canReachUrl(context, "http://www.baidu.com"))
            {
                usingProxy = true;
                connectivitymanager.startUsingNetworkFeature(0, "wap");
            } else
            {
                usingProxy = false;
            }
        } else
        {
            usingProxy = false;
            int result = connectivitymanager.startUsingNetworkFeature(0, "internet");
            // Results 0, 1 and 5 return right away, without the closing log. Results 2, 3 and 4
            // get a message before the error is logged.
            if(result == 1 || result == 0 || result == 5)
                return;
            String s = null;
            switch(result)
            {
            case 2:
                s = "APN type not available!";
                break;

            case 3:
                s = "APN request failed!";
                break;

            case 4:
                s = "APN busy now!";
                break;

            default:
                break;
            }
            Log.i("uppay", (new StringBuilder("Open GPRS connection error: ")).append(s).toString());
        }
        Log.d("uppay", "openGprsConnection ---");
    }
}
