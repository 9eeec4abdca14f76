/*
 * Checks the rules under the LAN scan without any screen: the host range around an IP, netmask
 * prefixes, one report per host from HostScanner, which ARP rows count, and IP order by last
 * octet.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import macaddress.MacVendorLookup;

public class LanScanRulesTest {

    @Test
    public void rangeOfASlash24LeavesOutNetworkAndBroadcast() throws Exception {
        HostRange range = new HostRange("192.168.1.77", IpAddressUtils.prefixToNetmask(24));
        // 0xC0A8014D packs the octets 192, 168, 1 and 77, high first. Clearing the host bits gives
        // .0 and setting them gives .255; the range steps in by one at each end, leaving .1 to
        // .254.
        assertEquals(0xC0A8014DL, range.getOwnIp());
        assertEquals("192.168.1.77", IpAddressUtils.longToIp(range.getOwnIp()));
        assertEquals("192.168.1.1", IpAddressUtils.longToIp(range.getFirstIp()));
        assertEquals("192.168.1.254", IpAddressUtils.longToIp(range.getLastIp()));
        assertEquals(254, range.getHostCount());
    }

    @Test
    public void netmaskGivesItsPrefix() {
        assertEquals(24, IpAddressUtils.netmaskToPrefix("255.255.255.0"));
        assertEquals(23, IpAddressUtils.netmaskToPrefix("255.255.254.0"));
        assertEquals(16, IpAddressUtils.netmaskToPrefix("255.255.0.0"));
    }

    @Test
    public void everyHostIsPingedOnceWhereverTheOwnIpLies() throws Exception {
        // Loopback only: 127.0.0.0/24.
        for (String own : new String[]{"127.0.0.1", "127.0.0.2", "127.0.0.100", "127.0.0.254"}) {
            // A concurrent map is used because the callbacks come from HostScanner's pool threads;
            // merge counts the calls for each host.
            Map<String, Integer> checked = new ConcurrentHashMap<>();
            new HostScanner(new HostListener() {
                public void onHostFound(String host) {
                }

                public void onProgressUpdate(String host) {
                    checked.merge(host, 1, Integer::sum);
                }
            }).scanRange(new HostRange(own, "255.255.255.0"));
            // 254 keys and a sum of 254 mean each host got exactly one call, the own IP included.
            // The checks right after scanRange rely on it returning only once every host has been
            // checked.
            assertEquals(own, 254, checked.size());
            assertEquals(own, 254, checked.values().stream().mapToInt(Integer::intValue).sum());
            assertEquals(own, true, checked.containsKey("127.0.0.1") && checked.containsKey("127.0.0.254"));
        }
    }

    @Test
    public void arpTableCountsOnlyCompleteHardwareAddresses() throws Exception {
        // Each row tests one rule: a full address, the all-zero address an unanswered request
        // leaves, a row with too few columns, and upper-case hex, which counts.
        TestWifi.arpTable("10.0.0.2 0x1 0x2 aa:bb:cc:dd:ee:02 * wlan0",
                "10.0.0.3 0x1 0x0 00:00:00:00:00:00 * wlan0",
                "10.0.0.4 0x1",
                "10.0.0.5 0x1 0x2 AA:BB:CC:DD:EE:05 * wlan0");
        assertEquals(Arrays.asList("10.0.0.2", "10.0.0.5"), MacVendorLookup.lookup());
        assertEquals("aa:bb:cc:dd:ee:02", MacVendorLookup.lookup("10.0.0.2"));
        assertEquals("FAILED", MacVendorLookup.lookup("10.0.0.3"));
        assertEquals("FAILED", MacVendorLookup.lookup("10.0.0.9"));
        // An unreadable path ends in the caught IOException, so lookup gives an empty list.
        MacVendorLookup.arpTable = "/nonexistent/arp";
        assertEquals(List.of(), MacVendorLookup.lookup());
    }

    @Test
    public void sortsByLastOctet() {
        ArrayList<String> ips = new ArrayList<>(Arrays.asList("10.0.0.5", "10.0.0.1", "10.0.0.20", "10.0.0.3"));
        AppUtils.sortByLastOctet(ips);
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.3", "10.0.0.5", "10.0.0.20"), ips);
    }
}
