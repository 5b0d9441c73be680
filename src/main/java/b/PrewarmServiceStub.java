package b;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PrewarmServiceStub extends BaseBinderStub implements PrewarmService {
  /**
   * A null binder gives null. A same-process binder returns its local object, and any other binder
   * gets a proxy.
   */
  public static PrewarmService asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface local =
        iBinder.queryLocalInterface("com.google.android.play.core.prewarm.protocol.IPrewarmService");
    return local instanceof PrewarmService
        ? (PrewarmService) local
        : new PrewarmServiceProxy(iBinder);
  }

  protected PrewarmServiceStub() {
    super(null);
  }
}
