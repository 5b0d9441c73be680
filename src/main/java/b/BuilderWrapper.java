package b;

import ads_mobile_sdk.Config;
import ads_mobile_sdk.ConfigBuilder;

public abstract class BuilderWrapper {

    public static Config wrap(ConfigBuilder builder) {
        // The builder goes through w3.l_2.e and is then given whole to Config.
        w3.l_2.e(builder, "builder");
        return new Config(builder);
    }
}
