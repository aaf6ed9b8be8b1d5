package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the answer to a bidding report. */
public interface BiddingListener {
    void onBiddingResult(boolean ok, String msg, HashMap extra);
}
