/*
 * Converts IPv4 addresses between dotted strings, 32-bit numbers in two byte orders, netmasks and
 * prefix lengths. Each method stands alone and keeps no state.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpAddressUtils {
    protected static long ipToLong(String ipAddress) throws Exception {
        long result = 0;
        if (ipAddress == null)
            throw new Exception("IP address can not be null");
        String[] ipAddressInArray = ipAddress.split("\\.");
        result += Long.parseLong(ipAddressInArray[0]) * (256 * 256 * 256);
        result += Integer.parseInt(ipAddressInArray[1]) * (256 * 256);
        result += Integer.parseInt(ipAddressInArray[2]) * (256);
        result += Integer.parseInt(ipAddressInArray[3]);
        return result;
    }
    public static String prefixToNetmask(int prefix)  {
        // Prefix 24 gives 0xffffff00, written as 255.255.255.0.
        int shift = 0xffffffff << (32 - prefix);
        byte[] netmask = new byte[]{
                (byte) (shift >>> 24), (byte) ((shift >> 16) & 0xff), (byte) ((shift >> 8) & 0xff), (byte) (shift & 0xff)};
        try {
            return InetAddress.getByAddress(netmask).getHostAddress();
        } catch (UnknownHostException e) {
            if(DebugConfig.enabled)
                e.printStackTrace();
            return "0.0.0.0";
        }
    }

    public static String longToIp(long i) {
        String ipAddress = "";
        for (int x = 3; x > -1; x--)
            ipAddress += ((i >> (8 * x)) & 255) + ".";
        return ipAddress.substring(0, ipAddress.length() - 1); // Removing last .
    }


    public static int netmaskToPrefix(String netmask) {
        String[] arrnetmask;
        int netmaskint;
        arrnetmask = netmask.split("\\.");
        double amountOfHosts = 1;
        for (String reststring : arrnetmask) {
            amountOfHosts *= (256 - Double.parseDouble(reststring));
        }
        netmaskint = 32 - (int) (Math.log(amountOfHosts) / Math.log(2.0d));

        return netmaskint;
    }

    public static String intToIp(int i) {
        String ipAddress = "";
        for (int x = 0; x < 4; x++)
            ipAddress += ((i >> (8 * x)) & 255) + ".";
        return ipAddress.substring(0, ipAddress.length() - 1); // Removing last .
    }




}
