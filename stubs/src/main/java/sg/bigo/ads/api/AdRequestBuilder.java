// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

/**
 * Builder of a load request: the slot id, and the bid payload of a server bid.
 */
@SuppressWarnings("unchecked")
public abstract class AdRequestBuilder<B, R> {
    String slotId;
    String bid;

    public B withSlotId(String slotId) {
        this.slotId = slotId;
        return (B) this;
    }

    public B withBid(String bid) {
        this.bid = bid;
        return (B) this;
    }

    public abstract R build();
}
