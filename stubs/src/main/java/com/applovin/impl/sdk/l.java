// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl.sdk;

/**
 * The SDK's internal handle, passed to the MAX ad implementations.
 */
public class l {
}
