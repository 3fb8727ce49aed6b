/*
 * Stand-in for the sign-in service, not rebuilt here: an HTTP server on 127.0.0.1 that keeps
 * accounts, messages, roles and each game's gift link in memory and answers {code, msg, data}
 * JSON. It refuses empty fields, a taken account, an unknown account or token, a wrong password.
 * Operators: /admin/message?user_id=&title=&content=, /admin/gift?game_id=&url=.
 */
package com.selvora.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SignInServer {
	static class Message {
		int id;
		String title;
		String content;
		boolean read;
	}

	static class Account {
		String userId;
		String account;
		String password;
		String token;
		int bindPhone;
		int realName;
		transient String phone;
		transient List<Message> messages = new ArrayList<>();
		transient Map<String, String> role = new HashMap<>();
	}

	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, String> gifts = new HashMap<>();
	private final HttpServer server;
	private int ids = 10000;

	public SignInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public synchronized Map<String, String> roleOf(String account) {
		return new HashMap<>(accounts.get(account).role);
	}

	public synchronized void postMessage(String userId, String title, String content) {
		Message message = new Message();
		message.id = ++ids;
		message.title = title;
		message.content = content;
		accounts.values().stream().filter(a -> a.userId.equals(userId)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("用户不存在")).messages.add(message);
	}

	/** null takes the game's gift away. */
	public synchronized void setGift(int gameId, String url) {
		gifts.put(String.valueOf(gameId), url);
	}

	private void serve(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, Object> answer = new HashMap<>();
		try {
			answer.put("data", handle(path, query));
			answer.put("code", 0);
			answer.put("msg", "ok");
		} catch (IllegalArgumentException e) {
			answer.put("code", 1);
			answer.put("msg", e.getMessage());
		}
		String body = path.equals("/service.php") ? "<h1>客服 " + query.get("type") + "</h1>" : new Gson().toJson(answer);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (path.equals("/service.php") ? "text/html" : "application/json") + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String require(Map<String, String> query, String key, String msg) {
		String value = query.get(key);
		if (value == null || value.trim().isEmpty()) {
			throw new IllegalArgumentException(msg);
		}
		return value;
	}

	private Account byToken(Map<String, String> query) {
		String token = require(query, "token", "请先登录");
		return accounts.values().stream().filter(a -> token.equals(a.token)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("登录已失效"));
	}

	private synchronized Object handle(String path, Map<String, String> query) {
		switch (path) {
			case "/api/register.php": {
				Account account = new Account();
				account.account = require(query, "account", "请输入账号");
				account.password = require(query, "password", "请输入密码");
				if (accounts.containsKey(account.account)) {
					throw new IllegalArgumentException("账号已存在");
				}
				account.userId = String.valueOf(++ids);
				account.token = UUID.randomUUID().toString();
				accounts.put(account.account, account);
				return account;
			}
			case "/api/login.php": {
				Account account = accounts.get(require(query, "account", "请输入账号"));
				String password = require(query, "password", "请输入密码");
				if (account == null) {
					throw new IllegalArgumentException("账号不存在");
				}
				if (!account.password.equals(password)) {
					throw new IllegalArgumentException("密码错误");
				}
				account.token = UUID.randomUUID().toString();
				return account;
			}
			case "/api/user_status.php":
				return byToken(query);
			case "/api/bind_phone.php": {
				Account account = byToken(query);
				account.phone = require(query, "phone", "请输入手机号");
				account.bindPhone = 1;
				return account;
			}
			case "/api/real_name.php": {
				Account account = byToken(query);
				require(query, "name", "请输入姓名");
				require(query, "id_no", "请输入身份证号");
				account.realName = 1;
				return account;
			}
			case "/api/messages.php":
				return byToken(query).messages;
			case "/api/read_message.php": {
				String id = query.get("id");
				byToken(query).messages.stream().filter(m -> String.valueOf(m.id).equals(id)).findFirst()
						.orElseThrow(() -> new IllegalArgumentException("消息不存在")).read = true;
				return null;
			}
			case "/api/role.php": {
				Account account = byToken(query);
				for (String key : new String[]{"role_id", "role_name", "role_level", "server"}) {
					account.role.put(key, require(query, key, "角色信息不全"));
				}
				return null;
			}
			case "/api/get_exclusive_gift.php":
				return require(gifts, query.get("game_id"), "没有专属礼包");
			case "/service.php":
				return null;
			case "/admin/message":
				postMessage(query.get("user_id"), require(query, "title", "缺少标题"), require(query, "content", "缺少内容"));
				return null;
			case "/admin/gift":
				setGift(Integer.parseInt(query.get("game_id")), require(query, "url", "缺少链接"));
				return null;
			default:
				throw new IllegalArgumentException("未知接口 " + path);
		}
	}
}
