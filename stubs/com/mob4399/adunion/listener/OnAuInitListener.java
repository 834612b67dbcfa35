// Stand-in for the 4399 ad SDK (ad service): what its start reports.
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onFailed(String s);

    void onSucceed();
}
