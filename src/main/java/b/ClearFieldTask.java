package b;

import ads_mobile_sdk.TargetedTask;
import ads_mobile_sdk.TaskHolder;

public final class ClearFieldTask extends TargetedTask {
  public ClearFieldTask(TaskHolder holder) {
    super(holder);
  }

  @Override
  public final Object doInBackground(Object[] params) {
    TaskHolder holder = (TaskHolder) target;
    holder.task = null;
    return null;
  }
}
