// Stand-in for AppLovin's AppLovinSdkConfiguration: handed to the initialization listener.
package com.applovin.sdk;

/**
 * Has none of the SDK configuration's getters, such as getCountryCode.
 */
public class AppLovinSdkConfiguration {
}
