// Stand-in for the 4399 ad SDK (ad service): what a rewarded video reports.
package com.mob4399.adunion.listener;

public interface OnAuVideoAdListener {
    void onVideoLoaded();

    void onVideoFailed(String s);

    void onVideoComplete();

    void onVideoClosed();
}
