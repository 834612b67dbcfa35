// Stand-in for the 4399 operate centre (billing service): no payment is taken, so every recharge
// answers unpaid and no goods are delivered. With debug on it logs what it was given.
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
    private static SingleOperateCenter instance;
    OperateCenterConfig config;
    private SingleRechargeListener listener;

    public interface SingleRechargeListener {
        void onRechargeFinished(boolean success, String msg);

        boolean notifyDeliverGoods(boolean shouldDeliver, RechargeOrder order);
    }

    public static SingleOperateCenter getInstance() {
        if (instance == null) {
            instance = new SingleOperateCenter();
        }
        return instance;
    }

    public void init(Context context, SingleRechargeListener listener) {
        this.listener = listener;
        if (config.debugEnabled) {
            Log.i("operate", "init gameKey=" + config.gameKey + " gameName=" + config.gameName
                    + " orientation=" + config.orientation);
        }
    }

    public void recharge(Context context, float money, String productName) {
        if (config.debugEnabled) {
            Log.i("operate", "recharge " + money + " " + productName);
        }
        listener.onRechargeFinished(false, "未支付：" + productName + " " + money + "元");
    }
}
