/*
 * Scans the device's /24 subnet on the IntentService worker thread while a partial wake lock keeps
 * the CPU running. Progress goes back through the caller's ResultReceiver as RESULT_OK bundles
 * with a "progress" float. The final host list from MacVendorLookup.lookup() goes back with result
 * code 2, as a "results" string array.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;

import macaddress.MacVendorLookup;
import wifiinfo.WifiInfoReader;

public class D_NetScanService extends IntentService {

    public D_NetScanService() {
        super("Example_NetScanService");
    }

    List<String> discoveredHosts = new ArrayList<>();

    @Override
    public void onHandleIntent(Intent intent) {
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                D_NetScanService.class.getCanonicalName());
        wl.acquire();


        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {

            HostScanner scanner = new HostScanner(new HostListener() {
                // Starts at 1 so that the first update already counts one host as done.
                private int scanCount = 1;

                public void onHostFound(String activeIp) {
                    System.err.println("ActiveIp : " + activeIp);
                }

                @Override
                public synchronized void onProgressUpdate(String host) {
                    Bundle bundle = new Bundle();
                    // The arithmetic is done in int before widening to float: a count of 1 gives
                    // 100 / 254 = 0, 127 gives 50, and 254 gives 100. The 254 matches the number
                    // of usable hosts in a /24 range.
                    bundle.putFloat("progress", scanCount++ * 100 / 254);
                    receiver.send(Activity.RESULT_OK, bundle);
                }
            });

            // Scan
            WifiInfoReader wifiInfoReader = new WifiInfoReader(D_NetScanService.this);
            String ip = wifiInfoReader.getIpAddress();
            // Prefix 24 gives the range around the device's own IP that scanRange then walks.
            HostRange hostRange = new HostRange(ip, IpAddressUtils.prefixToNetmask(24));
            scanner.scanRange(hostRange);

            discoveredHosts = MacVendorLookup.lookup();

            String[] result = discoveredHosts.toArray(new String[0]);
            Bundle bundle = new Bundle();
            bundle.putStringArray("results", result);
            receiver.send(2, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached after the catch, so an Exception during the scan still releases the lock.
        wl.release();
    }

}
