// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

/**
 * Common part of the load requests.
 */
abstract class AdRequest {
    final String slotId;
    final String bid;

    AdRequest(AdRequestBuilder<?, ?> builder) {
        slotId = builder.slotId;
        bid = builder.bid;
    }
}
