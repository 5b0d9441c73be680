package b;

import android.util.Log;

public abstract class OmidLog {
   /**
    * Every message goes to the "OMIDLIB" tag, with the exception's stack trace attached.
    */
   public static void logError(String msg, Exception it) {
      Log.e("OMIDLIB", msg, it);
   }
}
