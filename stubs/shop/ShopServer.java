/*
 * 商城服务器替身（stand-in）：真正的商城服务器在这里无法获得，本文件只为本机运行和测试提供
 * 启动页请求的三个接口 index.php?a=mobile：授权检查（代表授权服务器，永远拒绝，从不回答 1）、
 * m=update（版本更新）和 m=getIntegralSet（积分规则）。数据来自调用者，或 main 读取的 shop.properties。
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class ShopServer {

	private final HttpServer server;
	private final Properties data;

	/**
	 * @trim 在127.0.0.1的port端口启动；data含最新版本version、下载地址url、更新内容content和积分规则items
	 * */
	public ShopServer(int port, Properties data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/index.php", this::answer);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String m = form(exchange.getRequestURI().getRawQuery()).get("m");
		Map<String, String> posted = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String body = null;
		if (m == null) {
			body = "0";
		} else if (m.equals("update")) {
			String latest = data.getProperty("version");
			body = !newer(latest, posted.get("version")) ? "{\"update\":\"0\"}"
					: "{\"update\":\"1\",\"url\":" + JSONObject.quote(data.getProperty("url")) + ",\"version\":" + JSONObject.quote(latest)
					+ ",\"content\":" + JSONObject.quote(data.getProperty("content")) + "}";
		} else if (m.equals("getIntegralSet")) {
			body = "{\"items\":" + JSONObject.quote(data.getProperty("items")) + "}";
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			String[] kv = pair.split("=", 2);
			values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return values;
	}

	/**
	 * @trim 按点分的数字比较版本号，latest比current新时返回true
	 * */
	private static boolean newer(String latest, String current) {
		String[] a = latest.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	/**
	 * @trim 用法：ShopServer 端口；数据取自 stubs/shop/shop.properties
	 * */
	public static void main(String[] args) throws IOException {
		Properties data = new Properties();
		data.load(new InputStreamReader(new FileInputStream("stubs/shop/shop.properties"), StandardCharsets.UTF_8));
		new ShopServer(Integer.parseInt(args[0]), data);
	}
}
