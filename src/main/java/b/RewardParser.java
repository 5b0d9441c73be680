package b;

import ads_mobile_sdk.JsonValues;
import ads_mobile_sdk.RewardInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class RewardParser {
  /**
   * Only the first array element is read. A non-array, an empty array or a non-object first
   * element yields null.
   */
  public static final RewardInfo parseReward(JsonElement element) {
    if (!element.isJsonArray()) {
      return null;
    }
    JsonArray array = element.getAsJsonArray();
    if (array.isEmpty()) {
      return null;
    }
    JsonElement first = array.get(0);
    if (!first.isJsonObject()) {
      return null;
    }
    JsonObject json = first.getAsJsonObject();
    // The defaults passed here are an empty type and an amount of 1.
    String type = JsonValues.getString(json, "rb_type", "");
    int amount = JsonValues.getInt(json, "rb_amount", 1);
    return new RewardInfo(type, amount);
  }
}
