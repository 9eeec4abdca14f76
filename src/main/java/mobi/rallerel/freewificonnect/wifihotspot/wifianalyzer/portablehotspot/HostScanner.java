/*
 * Pings every address of a HostRange from a pool of 40 threads and reports each reachable host and
 * each finished probe to a HostListener. scanRange builds the pool and submits one PingTask per
 * address. It then shuts the pool down and blocks until all probes end or an hour passes, so it
 * must not run on the main thread. When the scanner's own address lies inside the range, addresses
 * are submitted outwards from it, so neighbours are probed first.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HostScanner {

    private HostListener listener;
    public ExecutorService executor;
    /**
     * 1 means step downwards next, 2 upwards. As a field it keeps the value the previous scanRange
     * left.
     */
    private int direction = 2;

    public HostScanner(HostListener listener) {
        this.listener = listener;
    }

    /**
     * Once executor is shut down, further addresses are dropped rather than rejected with an
     * exception.
     */
    private void submitPing(long i) {
        if (!executor.isShutdown()) {
            executor.execute(new PingTask(IpAddressUtils.longToIp(i), listener));
        }
    }

    /**
     * The timeout is in milliseconds. onProgressUpdate fires for every host, including after an
     * error. Pool threads call this, so listener callbacks run off the main thread.
     */
    public void pingHost(String host, int timeout) {
        try {
            if (InetAddress.getByName(host).isReachable(timeout)) {
                listener.onHostFound(host);
            }
        } catch (UnknownHostException e) {
            if (DebugConfig.enabled)
                e.printStackTrace();
        } catch (IOException e) {
            if (DebugConfig.enabled)
                e.printStackTrace();
        }
        listener.onProgressUpdate(host);
    }

    public void scanRange(HostRange range) {
        long myip = range.getOwnIp();
        long firstip = range.getFirstIp();
        long lastip = range.getLastIp();
        executor = Executors.newFixedThreadPool(40);
        // Example with first 1, last 254 and own address 100: submissions go 1, 101, 100, 102, 99,
        // 103, 98 and so on. Once the downward walk reaches firstip or the upward one passes
        // lastip, only the other direction continues. firstip is submitted up front, and the walk
        // never submits it again.
        if (myip <= lastip && myip >= firstip) {
            submitPing(firstip);
            // Walk outwards from the own address, alternating downwards and upwards
            long nextip = myip + 1;
            // Each loop turn submits exactly one address, so together with the initial firstip
            // there are getHostCount submissions.
            long numofhosts = range.getHostCount() - 1;
            for (int x = 0; x < numofhosts; x++) {

                if (myip <= firstip)
                    direction = 2;
                else if (nextip > lastip)
                    direction = 1;

                if (direction == 1) {
                    submitPing(myip);
                    --myip;
                    direction = 2;
                } else if (direction == 2) {
                    submitPing(nextip);
                    ++nextip;
                    direction = 1;
                }
            }
        } else {
            // Own address outside the range: plain ascending order.
            for (long i = firstip; i <= lastip; i++) {
                submitPing(i);
            }
        }



        // shutdown lets the queued probes finish; awaitTermination blocks this thread for up to
        // 3600 s, after which unfinished probes are interrupted.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(3600, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so the caller can see that the scan was interrupted.
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }

    }

    private class PingTask implements Runnable {
        private String host;

        PingTask(String host, HostListener listener) {
            this.host = host;
        }

        public void run() {
            // 2500 ms per probe; with 40 threads, 254 silent addresses take about seven rounds,
            // roughly 17.5 s.
            pingHost(host, 2500);
        }
    }
}
