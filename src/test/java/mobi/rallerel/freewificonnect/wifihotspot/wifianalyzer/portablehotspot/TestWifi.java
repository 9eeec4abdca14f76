/*
 * Sets up Robolectric's Wi-Fi service and an ARP table file so that code under test sees a chosen
 * network. connect fills the shadowed WifiManager and returns it. arpTable points the static
 * MacVendorLookup.arpTable at a fresh temp file, and that path stays in force for later readers
 * until the next call replaces it.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;

import macaddress.MacVendorLookup;

/** Sets the phone's Wi-Fi connection and ARP table for a test. */
final class TestWifi {
    static WifiManager connect(String ssid, String ip, String server) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        byte[] b = InetAddress.getByName(server).getAddress();
        // Android's order: the first octet in the lowest byte.
        dhcp.serverAddress = (b[0] & 255) | (b[1] & 255) << 8 | (b[2] & 255) << 16 | (b[3] & 255) << 24;
        shadowOf(wifi).setDhcpInfo(dhcp);
        return wifi;
    }

    /** Points the app at an ARP table holding these rows, under /proc/net/arp's header. */
    static void arpTable(String... rows) throws Exception {
        File file = File.createTempFile("arp", ".txt");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("IP address       HW type     Flags       HW address            Mask     Device\n");
            for (String row : rows) {
                writer.write(row + "\n");
            }
        }
        // The path is set only after the writer has closed, so readers find the whole table
        // already written.
        MacVendorLookup.arpTable = file.getPath();
    }
}
