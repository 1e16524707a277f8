// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

/**
 * The client bid of a loaded ad.
 */
public interface AdBid {
    Double getPrice();

    void notifyWin(double price, String winnerName);

    void notifyLoss(double price, String winnerName, int reason);
}
