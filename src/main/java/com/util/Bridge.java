/*
 * Passes an ad event to the game's script as an AndroidCallback call through the Cocos2d-x bridge.
 */
package com.util;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Bridge {
    /**
     * Hands the game script AndroidCallback('posName','state').
     */
    public static void Callback(String posName, String state) {
        // Both values go inside single quotes as they are, so they must not contain a quote.
        Cocos2dxJavascriptJavaBridge.evalString("AndroidCallback('" + posName + "','" + state + "')");
    }
}
