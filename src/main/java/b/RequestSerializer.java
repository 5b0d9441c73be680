package b;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.Iterator;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RequestSerializer {
  /**
   * Builds {"firstline": {uri, verb}}. "headers" is added only when at least one header exists,
   * and "body" only when the request has one.
   */
  public static final JsonObject toJson(Request request) {
    JsonObject json = new JsonObject();
    JsonObject json2 = new JsonObject();
    json2.addProperty("uri", request.url().toString());
    json2.addProperty("verb", request.method());
    h3.u_2 unit = h3.u_2.a;
    json.add("firstline", json2);
    Headers headers = request.headers();
    if (headers.size() > 0) {
      JsonArray array = new JsonArray();
      // Headers keep their order and any repeated names, one {name, value} object each.
      Iterator<h3.n_2<String, String>> it = headers.iterator();
      while (it.hasNext()) {
        h3.n_2<String, String> next = it.next();
        JsonObject json3 = new JsonObject();
        String name = next.c();
        json3.addProperty("name", name);
        String value = next.d();
        json3.addProperty("value", value);
        array.add(json3);
      }
      h3.u_2 unit2 = h3.u_2.a;
      json.add("headers", array);
    }
    RequestBody body = request.body();
    if (body != null) {
      String content = body.toString();
      Charset charset = F3.d_2.b;
      byte[] bytes = content.getBytes(charset);
      w3.l_2.d(bytes, "getBytes(...)");
      // Flag 0 is Base64.DEFAULT, whose output can contain line breaks.
      String encoded = Base64.encodeToString(bytes, 0);
      json.addProperty("body", encoded);
    }
    return json;
  }
}
