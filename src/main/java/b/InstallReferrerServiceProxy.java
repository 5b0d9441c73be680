package b;

import ads_mobile_sdk.BaseBinderProxy;

import android.os.IBinder;

public final class InstallReferrerServiceProxy extends BaseBinderProxy implements InstallReferrerService {
  public InstallReferrerServiceProxy(IBinder iBinder) {
    // The descriptor must equal the remote service's interface name exactly, or transactions will
    // not match.
    super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
  }
}
