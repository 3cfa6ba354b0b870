/*
 * Sends HTTP GET and POST requests and returns the response body as text or bytes. GETs and form
 * posts use Apache DefaultHttpClient; raw and multipart posts use HttpURLConnection. The public
 * GET overloads turn a map into a query string and pass the finished URL to private overloads that
 * run the request, and the map-based form post converts its map to name-value pairs and delegates
 * to the list overload. The class has no fields, so calls share no state. Failures are logged and
 * rethrown, and sneakyThrow lets some public overloads pass checked exceptions on without
 * declaring them.
 */
package com.caltario.http;

import android.util.Log;

import com.caltario.file.FileParameter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 多线程的网络请求工具类.
 */
public class MultThreadHttpUtil {

    /**
     * Only the static methods are used; no instance is ever created.
     */
    private MultThreadHttpUtil() {

    }

    // 将传入的key,value键值对参数转换
    // 成NameValuePair参数集合
    private static List<NameValuePair> convertMapToNVPair(Map<String, String> parms) {
        // A null map and an empty map both give an empty list.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (parms != null) {

            // Each entry becomes one BasicNameValuePair, in the map's iteration order, with key
            // and value passed through as they are.
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                params.add(new BasicNameValuePair(key, value));
            }
            return params;
        } else {
            return params;
        }
    }

    /*
     * 传入url,根据url中的信息发送get方式请求
     */
    private static String httpGet(String url, String charSet) throws IOException {
        // Stays null unless the server answers 200, so any other status gives null rather than an
        // exception.
        String responseBody = null;

        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(url);
            // Limits only the time taken to establish the connection, to 5000 ms.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
            HttpResponse response = httpClient.execute(request);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity resEntity = response.getEntity();
                // charSet is the fallback used when the response's Content-Type names no charset.
                responseBody = EntityUtils.toString(resEntity, charSet);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {// 捕获超时异常
            e.printStackTrace();
            // Rethrowing the Exception-typed variable compiles because Java's precise rethrow sees
            // that the try body can only throw IOException or unchecked exceptions.
            throw e;
        }
        return responseBody;
    }

    /**
     * 传入url,和参数的键值对集合,根据其中信息发送get方式请求.
     *
     * @param url       请求的url地址
     * @param parms     请求的参数集合
     * @return 服务端会送响应的文本
     * @throws Exception 请求失败时的异常
     */
    public static String httpGet(String url, HashMap<String, String> parms, String charSet) {
        try {
            // A null map sends the URL unchanged, and an empty map does too because the loop then
            // appends nothing.
            if (parms != null) {
                StringBuffer strbuf = new StringBuffer(url);

                Set<Entry<String, String>> entrys = parms.entrySet();
                boolean isBrokeFirst = false;
                for (Entry<String, String> entry : entrys) {

                    // The one-argument URLEncoder.encode uses the platform default charset and
                    // turns spaces into '+'.
                    String name = URLEncoder.encode(entry.getKey());
                    String value = URLEncoder.encode(entry.getValue());
                    strbuf.append((isBrokeFirst ? "&" : "?") + name + "=" + value);

                    isBrokeFirst = true;
                }
                return httpGet(strbuf.toString(), charSet);
            } else {
                return httpGet(url, charSet);//发出至服务端请求
            }
        } catch (Exception e) {
            e.printStackTrace();
            // sneakyThrow rethrows the original checked exception even though this method declares
            // none. The leading 'throw' tells the compiler that this path ends here.
            throw sneakyThrow(e);
        }
    }

    /**
     * Same request flow as the String overload, but the body is returned as raw bytes, and as null
     * for any status but 200.
     */
    private static byte[] httpGet(String url) throws IOException {
        byte[] responseBody = null;

        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {

            HttpGet request = new HttpGet(url);
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
            HttpResponse response = httpClient.execute(request);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity resEntity = response.getEntity();
                responseBody = EntityUtils.toByteArray(resEntity);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {// 捕获超时异常
            e.printStackTrace();
            throw e;
        }
        return responseBody;
    }

    /**
     * 传入url,和参数的键值对集合,根据其中信息发送get方式请求.
     *
     * @param url   请求的url地址
     * @param parms 请求的参数集合
     * @return 服务端响应的字节数据
     * @throws Exception 请求失败时的异常
     */
    public static byte[] httpGet(String url, HashMap<String, String> parms) {
        try {
            // Builds the query string the same way as the String-returning overload.
            if (parms != null) {
                StringBuffer strbuf = new StringBuffer(url);

                Set<Entry<String, String>> entrys = parms.entrySet();
                boolean isBrokeFirst = false;
                for (Entry<String, String> entry : entrys) {

                    String name = URLEncoder.encode(entry.getKey());
                    String value = URLEncoder.encode(entry.getValue());
                    strbuf.append((isBrokeFirst ? "&" : "?") + name + "=" + value);

                    isBrokeFirst = true;
                }
                return httpGet(strbuf.toString());
            } else {
                return httpGet(url);//发出至服务端请求
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw sneakyThrow(e);
        }
    }

    /**
     * 传递url和请求内容,使用HttpURLConnection发送post请求.
     *
     * @param url 请求的地址
     * @return 服务端的响应内容
     * @throws Exception 发送请求过程中的异常.
     */
    public static String httpPost(String url, String query, String charSet) throws IOException {
        try {
            URL realUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // Output must be enabled, and every request property set, before getOutputStream,
            // because writing the body starts the request.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            conn.setRequestMethod("POST");
            // The query string is sent unchanged as an application/octet-stream body.
            // Content-length is its byte count in charSet; for example, "abc" in UTF-8 gives 3.
            byte[] postData = query.getBytes(charSet);
            int newLength = postData.length;

            conn.setRequestProperty("Content-length", "" + newLength);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", charSet);

            OutputStream os = conn.getOutputStream();
            os.write(postData);
            os.close();

            int responseCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {

                StringBuffer sb = new StringBuffer();
                String readLine;
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), charSet));
                // readLine strips line endings and each line gets "\n" appended, so CRLF responses
                // come back with LF and a non-empty result ends with a newline.
                while ((readLine = responseReader.readLine()) != null) {
                    sb.append(readLine).append("\n");
                }
                responseReader.close();

                return sb.toString();
            } else {
                // Any status other than 200 is logged and gives null instead of an exception.
                String err = "" + responseCode;
                Log.e("服务端响应状态错误码：", err);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 传入url,和参数的键值对集合,根据其中信息发送post方式请求.
     *
     * @param url       请求的url地址
     * @param parms     请求的参数集合
     * @return 服务端会送响应的文本
     * @throws Exception 请求失败时的异常
     */
    public static String httpPost(String url,
                                  List<NameValuePair> parms,
                                  String charSet) {
        // 待返回的服务端文本内容
        String responseBody = null;

        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost request = new HttpPost(url);

            // The pairs are written as an application/x-www-form-urlencoded body encoded with
            // charSet.
            request.setEntity(new UrlEncodedFormEntity(parms, charSet));
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
            HttpResponse response = httpClient.execute(request);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity resEntity = response.getEntity();
                responseBody = EntityUtils.toString(resEntity, charSet);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {// 捕获超时异常
            e.printStackTrace();
            // Failures other than ParseException, such as IOException, leave through sneakyThrow
            // because this method declares no checked exceptions.
            throw sneakyThrow(e);
        }
        return responseBody;
    }

    // 发送list类型的文件参数到指定的URL。并返回响应结果
    public static String httpPost(String path,
                                  List<FileParameter> files,
                                  HashMap<String, String> params,
                                  String charSet) throws IOException {

        DataOutputStream dos = null;
        // Each part starts with "--*****" on its own line and the body ends with "--*****--". The
        // same boundary is announced in Content-Type below, so the two must always match.
        String BOUNDARY = "*****";        // 数据分隔线
        String twoHyphens = "--";                   // 前缀
        String newLine = "\r\n";                    // 换行回车
        try {
            URL url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");

            connection.setRequestProperty("Connection", "Keep-Alive");//连接保持
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            dos = new DataOutputStream(connection.getOutputStream());

            // 处理图片
            for (int i = 0; i < files.size(); i++) {
                FileParameter file = files.get(i);
                dos.writeBytes(twoHyphens + BOUNDARY + newLine);
                String paraname = file.getParaname();
                String fileName = file.getFilename();

                // A blank name falls back to the part's index; for example, the third file with no
                // parameter name gets name "file2".
                if (paraname == null || "".equals(paraname.trim())) {
                    paraname = "file" + i;
                }

                if (fileName == null || "".equals(fileName.trim())) {
                    fileName = "file" + i;
                }

                StringBuilder contentBody = new StringBuilder();
                // The filename sent is the name, then '.', then getImgExpName(); for example, "a"
                // and "jpg" give "a.jpg". writeBytes keeps only the low 8 bits of each char, so
                // the name's UTF-8 bytes are read back as ISO-8859-1 chars (one char per byte),
                // and writeBytes then emits exactly those UTF-8 bytes.
                contentBody.append("Content-Disposition: form-data; ")
                        .append("name=\"").append(paraname).append("\";")
                        .append("filename=\"").append(new String(fileName.getBytes("UTF-8"), "ISO-8859-1"))
                        .append("." + file.getImgExpName())//文件扩展名
                        .append("\"").append(newLine);
                dos.writeBytes(contentBody.toString());
                // This blank line separates the part headers from the raw file bytes that follow.
                dos.writeBytes(newLine);
                dos.write(file.getFilebyte(), 0, file.getFilebyte().length);
                dos.writeBytes(newLine);
            }

            // 处理字符
            if (params != null) {
                Set<Entry<String, String>> entrys = params.entrySet();

                for (Entry<String, String> entry : entrys) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    dos.writeBytes(twoHyphens + BOUNDARY + newLine);
                    dos.writeBytes("Content-Disposition: form-data; "
                            + "name=\"" + key + "\"" + newLine);
                    dos.writeBytes(newLine);
                    // Uses the same ISO-8859-1 round trip as the file name, so values go out as
                    // UTF-8 bytes whatever charSet is passed.
                    dos.writeBytes(new String(value.getBytes("UTF-8"), "ISO-8859-1"));
                    dos.writeBytes(newLine);
                }
            }

            // 数据结束标志
            dos.writeBytes(twoHyphens + BOUNDARY + twoHyphens + newLine);
            dos.flush();

            // For error statuses getInputStream throws an IOException, which the catch logs and
            // rethrows.
            InputStream input = connection.getInputStream();
            StringBuffer sb = new StringBuffer();
            int charValue;
            // Each byte is stored as one char from 0 to 255, and ISO-8859-1 turns the buffer back
            // into the same bytes before decoding them with charSet. For example, a two-byte UTF-8
            // character arrives as two chars, becomes two bytes again, and decodes to one
            // character.
            while ((charValue = input.read()) != -1) {
                sb.append((char) charValue);
            }
            return new String(sb.toString().getBytes("ISO-8859-1"), charSet);
        } catch (Exception e) {
            Log.e("ERROR", String.valueOf(e.getMessage()));
            throw e;
        } finally {
            if (dos != null) {
                // A failure while closing is only logged, so it never replaces the returned result
                // or the exception already being thrown.
                try {
                    dos.close();
                } catch (IOException e) {
                    Log.e("/-/-/- CLOSE DataOutputStream -/-/-/", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 传入url,和参数的键值对集合,根据其中信息发送post方式请求.
     *
     * @param url       请求的url地址
     * @param parms     请求的参数集合
     * @return 服务端会送响应的文本
     * @throws Exception 请求失败时的异常
     */
    public static String httpPost(String url,
                                  Map<String, String> parms,
                                  String charSet) {
        // A null map becomes an empty list, so no parameters are posted.
        return httpPost(url, convertMapToNVPair(parms), charSet);
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type is never produced; it exists only so callers can write
        // 'throw sneakyThrow(e)'.
        throw (T) thrown;
    }

}
