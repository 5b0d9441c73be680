package b;

import ads_mobile_sdk.SettingDefaults;
import ads_mobile_sdk.SettingsSnapshot;

public abstract class DefaultSettings {
  /**
   * One shared instance built from SettingDefaults.NONE twice and an empty string.
   */
  public static final SettingsSnapshot EMPTY = new SettingsSnapshot(SettingDefaults.NONE, SettingDefaults.NONE, "");
}
