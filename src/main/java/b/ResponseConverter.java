package b;

import ads_mobile_sdk.InterceptedResponse;
import ads_mobile_sdk.ResponseBytes;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ResponseConverter {

  /**
   * Builds a WebView response. Mime type and encoding start as text/html and UTF-8, and change
   * only when Content-Type supplies usable values.
   */
  public static final WebResourceResponse toWebResourceResponse(InterceptedResponse response) {
    w3.l_2.e(response, "<this>");
    String mimeType = "text/html";
    String encoding = "UTF-8";
    Set entrySet = response.headers.entrySet();
    Iterator it = entrySet.iterator();
    Object match;
    while (true) {
      if (!it.hasNext()) {
        match = null;
        break;
      }
      match = it.next();
      // The header name is compared ignoring case, and the first matching entry wins.
      if (F3.m_2.s((String) ((Map.Entry) match).getKey(), "Content-Type", true)) {
        break;
      }
    }
    Map.Entry contentTypeEntry = (Map.Entry) match;
    String contentType = contentTypeEntry != null ? (String) contentTypeEntry.getValue() : null;
    if (contentType != null) {
      // For "text/plain; charset=iso-8859-1" the mime type becomes "text/plain" and the encoding
      // "ISO-8859-1".
      List parts = F3.m_2.u0(contentType, new String[]{";"}, false, 0, 6, null);
        String first = (String) j3.n_2.K(parts);
      if (first != null) {
          String trimmed = F3.m_2.J0(first).toString();
        // A first part without "/" leaves the mime type as text/html.
        if (trimmed != null && F3.m_2.K(trimmed, "/", false, 2, null)) {
          mimeType = trimmed;
        }
      }
          // The charset is searched only after the first part, and the first matching part wins.
          Iterator it2 = j3.n_2.G(parts, 1).iterator();
          Object charsetMatch;
          while (true) {
              if (!it2.hasNext()) {
                  charsetMatch = null;
                  break;
              }
              charsetMatch = it2.next();
              if (F3.m_2.D(F3.m_2.J0((String) charsetMatch).toString(), "charset=", true)) {
                  break;
              }
          }
          String charsetPart = (String) charsetMatch;
          if (charsetPart != null) {
              String charsetValue = F3.m_2.B0(charsetPart, "=", charsetPart);
              if (charsetValue != null) {
                  String trimmedCharset = F3.m_2.J0(charsetValue).toString();
                  if (trimmedCharset != null) {
                      String upperCase = trimmedCharset.toUpperCase(Locale.ROOT);
                      w3.l_2.d(upperCase, "toUpperCase(...)");
                      // An empty charset value leaves the encoding as UTF-8.
                      if (upperCase != null && upperCase.length() != 0) {
                          encoding = upperCase;
                      }
                  }
              }
          }
    }
    int statusCode = response.statusCode;
    String reason = response.reasonPhrase;
    // WebResourceResponse rejects an empty reason phrase, so null or empty becomes "OK".
    if (reason == null || reason.length() == 0) {
      reason = "OK";
    }
    Map headers = response.headers;
    // A null body gives a response with no data stream. All headers are passed through unchanged.
    ResponseBytes body = response.body;
      return new WebResourceResponse(
        mimeType,
              encoding,
        statusCode,
        reason,
        headers,
        body != null ? new ByteArrayInputStream(body.bytes) : null
    );
  }
}
