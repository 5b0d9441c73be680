package b;

import ads_mobile_sdk.ListenerMap;

import java.util.LinkedHashMap;

public abstract class ListenerMapUtil {

  public static ListenerMap putAndWrap(
          LinkedHashMap target,
          String key,
          RegisteredListener value,
          LinkedHashMap dest
  ) {
    // Writes into target but wraps dest, and the two need not be the same map.
    target.put(key, value);
    return new ListenerMap(dest);
  }
}
