// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

public interface BannerAdShowListener extends AdShowListener {
}
