package com.velvovik.mediation.bidding;

/**
 * A bidder as the endpoint of its bid request sees it.
 */
public interface BiddingInfo {
}
