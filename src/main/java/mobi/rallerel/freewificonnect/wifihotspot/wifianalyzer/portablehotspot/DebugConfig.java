/*
 * Global switch; when true, several catch blocks print their stack traces.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

public class DebugConfig {
    public static boolean enabled = false;
}
