package b;

import ads_mobile_sdk.AdSource;

public interface RequestFactory {
    /**
     * Each call gets an ad source and an ad response, and returns a SourceProvider.
     */
    abstract SourceProvider create(AdSource source, ads_mobile_sdk.AdResponse adResponse);
}
