package macaddress;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the kernel's ARP table. A row counts when its hardware address is complete, that is six
 * hex pairs other than 00:00:00:00:00:00, which an unanswered request leaves.
 */
public class MacVendorLookup {
    public static String arpTable = "/proc/net/arp";

    /**
     * The IPs that the table holds with a complete hardware address, in table order.
     */
    public static List<String> lookup() {
        return new ArrayList<>(readTable().keySet());
    }

    /**
     * The MAC of ip, or "FAILED" where the table has none.
     */
    public static String lookup(String ip) {
        String mac = readTable().get(ip);
        return mac == null ? "FAILED" : mac;
    }

    private static Map<String, String> readTable() {
        Map<String, String> macs = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Columns: IP address, HW type, Flags, HW address, Mask, Device
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && columns[3].matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")
                        && !columns[3].equals("00:00:00:00:00:00")) {
                    macs.put(columns[0], columns[3]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macs;
    }
}
