package b;

import ads_mobile_sdk.SdkBootstrap;

/**
 * Base class that runs the SDK bootstrap when it is loaded.
 */
public abstract class SdkInitializer implements Initializable {

    static {
        // Runs once, when this class initializes and before any subclass's static initializers.
        SdkBootstrap.init();
    }
}
