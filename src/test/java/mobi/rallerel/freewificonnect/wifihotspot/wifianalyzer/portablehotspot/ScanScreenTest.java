/*
 * Runs a whole scan from the D_MainActivity screen, kept on loopback. It checks the Wi-Fi details
 * shown at start and the D_NetScanService the screen asks for, which the test then runs by hand.
 * It then checks the progress, count and sorted host rows that the results bring. The shared
 * helpers text and rows read views by id, and the other screen tests use them too.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import wifiinfo.WifiInfoReader;

@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The IPs of the list's rows, laid out as the screen shows them. */
    static List<String> rows(RecyclerView list) {
        // Measuring the list and laying it out at a fixed 1080x1920 makes the RecyclerView create
        // its row views; before a layout pass it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> ips = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ips.add(((TextView) list.getChildAt(i).findViewById(R.id.setid)).getText().toString());
        }
        return ips;
    }

    @Test
    public void scanShowsDetailsProgressAndSortedHosts() throws Exception {
        // The pings stay on loopback: the Wi-Fi IP is in 127.0.0.0/24.
        TestWifi.connect("Lab", "127.0.0.5", "127.0.0.1");
        TestWifi.arpTable("127.0.0.20 0x1 0x2 00:00:0c:00:00:20 * wlan0",
                "127.0.0.3 0x1 0x2 00:00:0c:00:00:03 * wlan0",
                "127.0.0.9 0x1 0x0 00:00:00:00:00:00 * wlan0");
        D_MainActivity activity = Robolectric.buildActivity(D_MainActivity.class).setup().get();
        assertEquals("Lab", text(activity, R.id.setssid));
        assertEquals("127.0.0.5", text(activity, R.id.setip));
        assertEquals(WifiInfoReader.getMacAddress(), text(activity, R.id.setmac));
        assertEquals("127.0.0.1", text(activity, R.id.setserver));
        assertTrue(activity.findViewById(R.id.iv_outer_ring).getAnimation().hasStarted());

        // The activity only asks for the service. The test builds it and calls onHandleIntent on
        // its own thread, so the whole scan is over before the next line runs.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(D_NetScanService.class.getName(), intent.getComponent().getClassName());
        D_NetScanService service = Robolectric.buildService(D_NetScanService.class, intent).create().get();
        service.onHandleIntent(intent);
        // ScanResultReceiver hands results over on its handler's thread, so the main looper has to
        // be idled before the screen shows them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("100%", text(activity, R.id.tv_progress));
        assertEquals(R.drawable.four_dots, shadowOf(((ImageView) activity.findViewById(R.id.iv_dots))
                .getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.layprogress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_count).getVisibility());
        // Only the two rows with a complete MAC are counted, and the all-zero row for .9 is left
        // out. .3 sorts before .20 by last octet.
        assertEquals("2", text(activity, R.id.settotal));
        assertEquals(List.of("127.0.0.3", "127.0.0.20"), rows(activity.findViewById(R.id.recyclerView)));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wifiOffShowsDashesForSsidAndIp() throws Exception {
        // With Wi-Fi off, SSID and IP show "-", while the MAC and DHCP server are still filled in.
        TestWifi.connect("Lab", "127.0.0.5", "127.0.0.1").setWifiEnabled(false);
        D_MainActivity activity = Robolectric.buildActivity(D_MainActivity.class).setup().get();
        assertEquals("-", text(activity, R.id.setssid));
        assertEquals("-", text(activity, R.id.setip));
        assertEquals(WifiInfoReader.getMacAddress(), text(activity, R.id.setmac));
        assertEquals("127.0.0.1", text(activity, R.id.setserver));
    }
}
