package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

/**
 * HostScanner's callbacks, made from its pool threads: a host that answered, and every host
 * checked.
 */
public interface HostListener {
    void onHostFound(String host);

    void onProgressUpdate(String host);
}
