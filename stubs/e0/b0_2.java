// Stand-in for the networking library's request runner: real HTTP through OkHttp, synchronous.
package e0;

import androidx.appcompat.widget.d2_2;

import c3.l0_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class b0_2 {
	static final String HOST = "https://service.example";
	static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(10, TimeUnit.SECONDS)
			.readTimeout(10, TimeUnit.SECONDS)
			.writeTimeout(10, TimeUnit.SECONDS)
			.build();

	public static d2_2 f(v0.d_2 request) {
		Request.Builder builder = new Request.Builder();
		if (request.multipart == null) {
			builder.url(url(request.get.url));
		} else {
			MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, b1.b_2> part : request.multipart.e.entrySet()) {
				body.addFormDataPart(part.getKey(), null,
						RequestBody.create(MediaType.parse(part.getValue().contentType), part.getValue().value));
			}
			for (Map.Entry<String, List<b1.a_2>> parts : request.multipart.f.entrySet()) {
				for (b1.a_2 part : parts.getValue()) {
					body.addFormDataPart(parts.getKey(), part.file.getName(),
							RequestBody.create(MediaType.parse(part.contentType), part.file));
				}
			}
			builder.url(url(request.multipart.url)).post(body.build());
		}
		try (Response response = client.newCall(builder.build()).execute()) {
			Object body = null;
			if (request.e == 2) {
				try {
					body = new JSONObject(response.body().string());
				} catch (JSONException e) {
					body = null;
				}
			}
			return new d2_2(body, new l0_2(response.code()));
		} catch (IOException e) {
			return new d2_2(null, null);
		}
	}

	static String url(String url) {
		// When this system property is set, URLs on the service host are sent to that base
		// instead; the networking library sends every URL as given.
		String base = System.getProperty("service.example");
		return base != null && url.startsWith(HOST) ? base + url.substring(HOST.length()) : url;
	}
}
