// Stand-in for the Cocos2d-x engine's script bridge: no engine runs here, so each script the game
// would run is printed on standard output, one line each.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        System.out.println(value);
    }
}
