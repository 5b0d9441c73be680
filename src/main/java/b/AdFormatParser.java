package b;

import ads_mobile_sdk.AdFormat;

import java.util.Locale;

public final class AdFormatParser {

  public static AdFormat parse(String value) {
    Object objValueOf;
    w3.l_2.e(value, "value");
    // Only "app_open_ad" ignores case. Other values must match an enum name exactly, or valueOf
    // throws IllegalArgumentException.
    String lowerCase = value.toLowerCase(Locale.ROOT);
    w3.l_2.d(lowerCase, "toLowerCase(...)");
    if (w3.l_2.a(lowerCase, "app_open_ad")) {
      objValueOf = AdFormat.APP_OPEN;
    } else {
      objValueOf = Enum.valueOf(AdFormat.class, value);
    }
    return (AdFormat) objValueOf;
  }
}
