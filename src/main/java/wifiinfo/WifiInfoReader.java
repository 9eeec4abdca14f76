package wifiinfo;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;

import mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot.IpAddressUtils;

/**
 * Reads the current Wi-Fi connection: SSID, IP and DHCP server from WifiManager, and the MAC of
 * the wlan0 interface.
 */
public class WifiInfoReader {
    private final WifiManager wifiManager;

    public WifiInfoReader(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Android puts quotes around an SSID that reads as text, e.g. "\"Home\"" gives "Home".
     */
    public String getSsid() {
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getIpAddress() {
        return IpAddressUtils.intToIp(wifiManager.getConnectionInfo().getIpAddress());
    }

    public String getServerAddress() {
        return IpAddressUtils.intToIp(wifiManager.getDhcpInfo().serverAddress);
    }

    /**
     * Returns "02:00:00:00:00:00", as Android does for a hidden MAC, where there is no wlan0.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address != null) {
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
