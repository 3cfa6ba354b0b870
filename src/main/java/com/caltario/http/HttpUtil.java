/*
 * Sends HTTP requests and returns the response as text or bytes. GET requests and URL-encoded form
 * POSTs go through one shared Apache DefaultHttpClient. Raw-body POSTs and multipart uploads each
 * open their own HttpURLConnection. The shared client's params are global, so the 5000 ms
 * connection timeout that each client call sets applies to every later client call. The
 * client-based and raw-body methods return null for any status other than 200. Exceptions are
 * printed and then rethrown, and the form POST uses sneakyThrow so checked exceptions escape a
 * signature that declares none.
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
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 网络相关功能类<br/>
 * 
 */
public class HttpUtil {

	// multipart 请求的分隔符及换行
	private static final String BOUNDARY = "*****";
	/**
	 * PREFIX and END frame every multipart part as "--*****\r\n". The closing line adds PREFIX
	 * again: "--*****--\r\n".
	 */
	private static final String PREFIX = "--";
	private static final String END = "\r\n";

	/**
	 * A single client instance is shared by every GET and form-POST call.
	 */
	private static DefaultHttpClient httpClient;

	static {
		// Created once when the class loads; nothing replaces it afterwards.
		httpClient = new DefaultHttpClient();
	}

	// 私有构造方法，防止实例化
	private HttpUtil() {
	}

	
	/**
	 * 将 map<String,String>转换成List<BasicNameValuePair><br/>
	 * 
	 * @param map
	 */
	private static List<NameValuePair> convertMapToNVPair(
			Map<String, String> map) {
		// Pairs follow the map's iteration order, which a HashMap does not fix.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// A null map and an empty map both give an empty list.
		if (map != null) {
			Set<Entry<String, String>> entrySet = map.entrySet();
			Iterator<Entry<String, String>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				nvps.add(new BasicNameValuePair(key, value));
			}
		}

		return nvps;
	}

	// Http GET请求 参数传递 返回字符串
	private static String httpGet(String url, String charset) throws IOException {
		String result = null;
		try {
			// CONNECTION_TIMEOUT bounds only the connect phase, not the wait for the response
			// body.
			HttpGet httpget = new HttpGet(url);
			// 设置httpClient等待时间（超时时间）
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			HttpResponse httpResponse = httpClient.execute(httpget);
			// Any status other than 200 leaves result null and the body is discarded. Only
			// transport or parse errors throw.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), charset);
			} else if (httpResponse.getEntity() != null) {
				// Consuming the entity of a rejected response releases the connection, so the
				// shared client can reuse it for the next call.
				httpResponse.getEntity().consumeContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// The exception is printed here and rethrown unchanged, so the caller still receives
			// it.
			throw e;
		} catch (ParseException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	// Http GET请求 参数传递 返回字符串
	public static String httpGet(String url, HashMap<String, String> para,
			String charset) throws IOException {
		try {
			// The first pair is joined with "?" and the rest with "&". For example, {a:"x y"} on
			// "base/p" gives "base/p?a=x+y". An empty map leaves the URL unchanged.
			if (para != null) {
				StringBuffer url_sb = new StringBuffer(url);
				Set<Entry<String, String>> set = para.entrySet();
				Iterator<Entry<String, String>> iter = set.iterator();
				boolean flag = false;
				while (iter.hasNext()) {
					Entry<String, String> item = iter.next();
					// The one-argument URLEncoder.encode uses the platform default encoding. A
					// null key or value throws NullPointerException here.
					String key = URLEncoder.encode(item.getKey());
					String value = URLEncoder.encode(item.getValue());
					String c = flag ? "&" : "?";
					url_sb.append(c + key + "=" + value);
					flag = true;
				}
				// Delegates to the private string GET, which returns null on any non-200 status.
				return httpGet(url_sb.toString(), charset);
			} else {
				return httpGet(url, charset);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	// Http GET请求 参数传递 返回二进制数据
	private static byte[] httpGet(String url) throws IOException {
		byte[] result = null;
		try {
			HttpGet httpget = new HttpGet(url);
			// 设置httpClient等待时间（超时时间）
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			HttpResponse httpResponse = httpClient.execute(httpget);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// The body is returned as raw bytes with no charset applied, which suits binary
				// downloads.
				result = EntityUtils.toByteArray(httpResponse.getEntity());
			} else if (httpResponse.getEntity() != null) {
				httpResponse.getEntity().consumeContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	// Http GET请求 参数传递 返回二进制数据
	public static byte[] httpGet(String url, HashMap<String, String> para)
			throws IOException {
		try {
			// Builds the query string in the same way as the string overload, then fetches the
			// result as bytes.
			if (para != null) {
				StringBuffer url_sb = new StringBuffer(url);
				Set<Entry<String, String>> set = para.entrySet();
				Iterator<Entry<String, String>> iter = set.iterator();
				boolean flag = false;
				while (iter.hasNext()) {
					Entry<String, String> item = iter.next();
					String key = URLEncoder.encode(item.getKey());
					String value = URLEncoder.encode(item.getValue());
					String c = flag ? "&" : "?";
					url_sb.append(c + key + "=" + value);
					flag = true;
				}
				return httpGet(url_sb.toString());
			} else {
				return httpGet(url);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 发起Http POST请求，以字符串方式传递数据，返回字符串<br/>
	 * 如果状态码为非200，则返回 null;<br/>
	 * 
	 * @param url
	 * @param data
	 * @return
	 * @throws IOException
	 */
	public static String httpPost(String url, String data,String encode) throws IOException {
		try {
		 URL url_th = new URL(url);
		    HttpURLConnection conn = (HttpURLConnection) url_th.openConnection();
		    conn.setDoOutput(true);
		    conn.setDoInput(true);
		    conn.setUseCaches(false);
		    conn.setRequestMethod("POST");
		    // A null data throws NullPointerException, and an unknown encode name throws
		    // UnsupportedEncodingException. Both happen before any connection is made.
		    byte[] data_bt=data.getBytes(encode);
		    // Content-length is the byte count, not the character count. For example, "abc" in
		    // UTF-8 gives 3.
		    conn.setRequestProperty("Content-length", ""+data_bt.length);
		    conn.setRequestProperty("Content-Type","application/octet-stream"); 
		    conn.setRequestProperty("Connection", "Keep-Alive");
		    conn.setRequestProperty("Charset", encode);
		    
		    // Getting the output stream starts the request, so every header must be set before
		    // this line.
		    OutputStream  out = conn.getOutputStream();
		    out.write(data_bt); //传参数
		    out.close();
		    // Reading the response code waits for the server's reply to the body just written.
		    int code = conn.getResponseCode();
		    if(200==code){
		    	 StringBuffer sb = new StringBuffer();
		    	    BufferedReader read = new BufferedReader(new InputStreamReader(conn.getInputStream(),encode));
		    	    String temp = null;
		    	    while((temp = read.readLine()) != null){
		    	    // Each line gets "\n" appended, so CRLF endings become LF and the result
		    	    // always ends with a newline.
		    	    sb.append(temp).append("\n");
		    	    }
		    	    read.close();
		    	    return sb.toString();
		    }else{
		    	Log.e("服务端响应状态错误码：", code+"");
		    	return null;
		    }
		} catch (Exception e) {
			e.printStackTrace();
			// Precise rethrow lets this catch-all rethrow while the method still declares only
			// IOException.
			throw e;
		}
	}

	/**
	 * 发起Http POST请求，以表单方式传递数据，返回字符串<br/>
	 * 如果状态码为非200，则返回 null;<br/>
	 * 
	 * @param url
	 * @param params
	 * @param charset
	 * @return
	 */
	public static String httpPost(String url, List<NameValuePair> params,
			String charset) {
		String result = null;// 最终返回的结果
		try {
			HttpPost httpPost = new HttpPost(url);// 创建一个post对象
			// 将请求体内容加入请求中
			httpPost.setEntity(new UrlEncodedFormEntity(params, charset));
			// 设置httpClient等待时间（超时时间）
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), charset);
			} else if (httpResponse.getEntity() != null) {
				httpResponse.getEntity().consumeContent();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// sneakyThrow never returns. The leading throw only satisfies the compiler, and the
			// checked exception reaches the caller unchanged even though it is undeclared.
			throw sneakyThrow(e);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw sneakyThrow(e);
		} catch (ParseException e) {
			e.printStackTrace();
			// ParseException is unchecked, so it can be rethrown directly.
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw sneakyThrow(e);
		} catch (Exception e) {
			e.printStackTrace();
			// By this point only unchecked exceptions remain, so a plain rethrow compiles.
			throw e;
		}
		return result;
	}

	
	/**
	 * 直接通过HTTP协议提交数据到服务器,实现如下面表单提交功能:<br/>
	 * (1)多文件上传<br/>
	 * (2)form 表单提交
	 *
	 * @param actionUrl 上传路径
	 * @param newFiles  文件参数数组列表
	 * @param para		附加参数
	 * @throws IOException
	 * 
	 * charset 服务端的编码               
	 */
	public static String httpPost(String actionUrl,List<FileParameter> newFiles,HashMap<String, String> para,String charset) throws IOException {

		// Both are declared outside the try so that the finally block can close the stream.
		HttpURLConnection conn = null;
		DataOutputStream dos = null;

		try {

			URL url = new URL(actionUrl);
			conn = (HttpURLConnection) url.openConnection();

			/* 允许Input、Output，不使用Cache */
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			/* 设置传送的method=POST */
			conn.setRequestMethod("POST");

			/* setRequestProperty */
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			// 设置contentType
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + BOUNDARY);

			/* 设置DataOutputStream */
			dos = new DataOutputStream(conn.getOutputStream());

			// newFiles must not be null. Each file becomes one part made of a boundary line, a
			// Content-Disposition line, a blank line, the raw bytes and a CRLF.
			for (int j = 0; j < newFiles.size(); j++) {

				// 获取一个文件参数
				FileParameter fileParameter = newFiles.get(j);

				dos.writeBytes(PREFIX + BOUNDARY + END);

				String fileParaname = fileParameter.getParaname();
				String fileFilename = fileParameter.getFilename();

				// A null or blank name falls back to the index. For example, the third unnamed
				// file gets the name "file2" and the filename "file2.<ext>".
				if (fileParaname == null
						|| "".equals(fileParaname.trim())) {
					fileParaname = "file" + j;
				}

				if (fileFilename == null
						|| "".equals(fileFilename.trim())) {
					fileFilename = "file" + j;
				}

				// writeBytes keeps only the low byte of each char. Re-reading the UTF-8 bytes as
				// ISO-8859-1 maps each byte to one char, so the exact UTF-8 bytes go on the wire.
				dos.writeBytes("Content-Disposition: form-data; name=\""
						+ fileParaname + "\";filename=\""
						+ new String(fileFilename.getBytes("UTF-8"),"ISO-8859-1")
						+ "." + fileParameter.getImgExpName() + "\"" + END);
				dos.writeBytes(END);

				// The whole byte array is written as it is, with no encoding applied.
				dos.write(fileParameter.getFilebyte(), 0, fileParameter
						.getFilebyte().length);

				dos.writeBytes(END);

			}

			// 添加所有附加文本信息
			if (para != null) {
				Iterator<Entry<String, String>> iterator = para.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Entry<String, String> entry = iterator.next();
					String key = entry.getKey();
					String value = entry.getValue();
					// Text fields come after all file parts, each as its own boundary-delimited
					// part.
					dos.writeBytes(PREFIX + BOUNDARY + END);
					dos.writeBytes("Content-Disposition: form-data; name=\""
							+ key + "\"" + END);
					dos.writeBytes(END);
					// 通过UTF-8获取到的中文字符串，会出现乱码，所以使用“ISO-8859-1”进行转码
					dos.writeBytes(new String(value.getBytes("UTF-8"),"ISO-8859-1"));
					dos.writeBytes(END);
				}
			}

			// The trailing "--" after the boundary marks the end of the multipart body.
			dos.writeBytes(PREFIX + BOUNDARY + PREFIX + END);
			// Flushing pushes the buffered body out before getInputStream reads the reply.
			dos.flush();

			/* 取得Response内容 */
			InputStream is = conn.getInputStream();
			StringBuffer b = new StringBuffer();
			int ch;
			while ((ch = is.read()) != -1) {
				// Each byte becomes one char from 0 to 255, so no bytes are lost while the
				// response is collected.
				b.append((char) ch);
			}
			// Re-encoding as ISO-8859-1 restores the original bytes, which are then decoded with
			// charset. For example, a two-byte UTF-8 character is read as two chars and decoded
			// back to one.
			return new String(b.toString().getBytes("ISO-8859-1"),charset);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The stream is closed on both success and failure. A close error is only logged, so
			// it cannot replace the result or the original exception.
			if(dos!=null){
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
	 * 发起Http POST请求，以表单方式传递数据，返回字符串<br/>
	 * 如果状态码为非200，则返回 null;<br/>
	 * 
	 * @param url
	 * @param para
	 * @param charset
	 * @return
	 */
	public static String httpPost(String url, Map<String, String> para,
			String charset) {
		// A null para map becomes an empty list, so no parameters are posted.
		List<NameValuePair> params = convertMapToNVPair(para);
		// The map is converted to name/value pairs and posted as a URL-encoded form.
		return httpPost(url, params, charset);
	}

	// 抛出受检异常而无需在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure, the cast to T does nothing at runtime. T is inferred as an unchecked
		// type at call sites, so any Throwable, checked or not, is thrown without being declared.
		throw (T) thrown;
	}

}
