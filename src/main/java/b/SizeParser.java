package b;

import ads_mobile_sdk.AdSizeSpec;

import com.google.gson.JsonObject;

import java.util.List;

public abstract class SizeParser {
  /**
   * Width and height are required. A missing key or a non-numeric value records the message and
   * returns null.
   */
  public static AdSizeSpec parseSize(JsonObject json) {
    w3.l_2.e(json, "json");
    try {
      w3.l_2.e(json, "<this>");
      w3.l_2.e("width", "key");
      int width = json.get("width").getAsInt();
      w3.l_2.e(json, "<this>");
      w3.l_2.e("height", "key");
      // is_fluid_height is optional and counts as false when absent.
      return new AdSizeSpec(
        width,
        json.get("height").getAsInt(),
        json.get("is_fluid_height") != null && json.get("is_fluid_height").getAsBoolean()
      );
    } catch (Exception t) {
      List messages = ErrorTracker.from(t, "t", t).messages;
      // When the exception has no message, its class name is recorded instead.
      messages.add(t.getMessage() != null ? t.getMessage() : t.getClass().getName());
      return null;
    }
  }
}
