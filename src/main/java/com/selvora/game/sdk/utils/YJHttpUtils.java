/*
 * Performs a blocking HTTP GET and returns the reply body as UTF-8 text.
 */
package com.selvora.game.sdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class YJHttpUtils {
	/** The body of url with params as its query; failing, it throws UncheckedIOException. */
	public static String httpGet(String url, Map<String, Object> params) {
		StringBuilder query = new StringBuilder(url);
		// The first parameter gets '?', each later one '&'; values are URL-encoded but keys are
		// not, so url u with a=1 and b="x y" gives u?a=1&b=x+y, in the map's iteration order.
		char separator = '?';
		try {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				query.append(separator).append(param.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				separator = '&';
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
			// Both timeouts are 10 s, so a stalled server ends in an IOException, rethrown as
			// UncheckedIOException.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// getInputStream throws on an HTTP error status, so a body is returned only for a
			// successful reply.
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				// disconnect runs whether reading succeeds or fails.
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
