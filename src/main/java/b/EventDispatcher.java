package b;

import ads_mobile_sdk.DispatchCallback;
import ads_mobile_sdk.DispatchRequest;
import ads_mobile_sdk.DispatchSignal;

public interface EventDispatcher extends SdkComponent {

  Object dispatchCallback(DispatchCallback callback);

  Object dispatchSignal(DispatchSignal signal);

  Object dispatchRequest(DispatchRequest request);

  /**
   * Takes the same DispatchRequest type as dispatchRequest. All four methods return untyped
   * Objects.
   */
  Object dispatchAlt(DispatchRequest request);
}
