package b;

import ads_mobile_sdk.ResponseItem;
import ads_mobile_sdk.ResponseSummary;

import java.util.ArrayList;

public abstract class AdResponseConverter {

  /**
   * Copies the name and maps each item through toPublic, keeping item order.
   */
  public static final com.google.android.libraries.ads.mobile.sdk.common.a_2 toCommonResponse(ResponseSummary summary) {
    w3.l_2.e(summary, "<this>");
    String str = summary.name;
    Iterable items = summary.items;
    // j3.n_2.t(items, 10) only sets the list's initial capacity.
    ArrayList arrayList = new ArrayList(j3.n_2.t(items, 10));
    for (ResponseItem item : (Iterable<ResponseItem>) items) {
      arrayList.add(item.toPublic());
    }
    return new com.google.android.libraries.ads.mobile.sdk.common.a_2(str, arrayList);
  }
}
