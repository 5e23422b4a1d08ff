/*
 * Posts a form as UTF-8 application/x-www-form-urlencoded and returns the reply body as text, or
 * null when the status is not 200 or any step throws, after printing the stack trace.
 */
package com.talvonex.v3.bean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 网络请求类
 * */
public class HttpConn {
	/**
	 * @trim 以UTF-8表单提交POST请求，返回应答内容；连接失败或应答不是200时返回null
	 * */
	public String dopost(String url, List<NameValuePair> params) {
		try {
			// Pairs become name=value joined by '&', each side URL-encoded, e.g. (a,1),(b,x y)
			// gives a=1&b=x+y; an empty list sends an empty body.
			StringBuilder form = new StringBuilder();
			for (NameValuePair param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4096-byte chunks until read returns -1; decoding only once at the end keeps
			// UTF-8 characters that are split across chunks intact.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
