package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

/**
 * The hosts of the network around an IP: its network and broadcast addresses are left out, so a
 * /24 holds 254.
 */
public class HostRange {
    private final long ownIp;
    private final long firstIp;
    private final long lastIp;

    public HostRange(String ip, String netmask) throws Exception {
        ownIp = IpAddressUtils.ipToLong(ip);
        long mask = IpAddressUtils.ipToLong(netmask);
        firstIp = (ownIp & mask) + 1;
        lastIp = (ownIp | (~mask & 0xffffffffL)) - 1;
    }

    public long getOwnIp() {
        return ownIp;
    }

    public long getFirstIp() {
        return firstIp;
    }

    public long getLastIp() {
        return lastIp;
    }

    public long getHostCount() {
        return lastIp - firstIp + 1;
    }
}
