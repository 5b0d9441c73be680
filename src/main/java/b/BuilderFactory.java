package b;

import ads_mobile_sdk.Options;

public abstract class BuilderFactory {

  /**
   * Options is built straight from the builder, and nothing else is set here.
   */
  public static Options build(ads_mobile_sdk.OptionsBuilder builder) {
    w3.l_2.e(builder, "builder");
    return new Options(builder);
  }
}
