/*
 * Checks the host list of D_MainActivity. showResults takes IPs in any order, and the rows come
 * out sorted by last octet. Each row shows the MAC from the ARP table and a vendor, or Unknown
 * where the MAC's prefix gives none. Tapping a row's background or its arrow opens D_DetailPage
 * with that row's IP.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostListTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowMacAndVendorAndOpenDetails() throws Exception {
        TestWifi.connect("Lab", "127.0.0.5", "127.0.0.1");
        TestWifi.arpTable("127.0.0.7 0x1 0x2 00:00:0c:12:34:56 * wlan0",
                "127.0.0.2 0x1 0x2 02:ab:cd:00:00:02 * wlan0");
        D_MainActivity activity = Robolectric.buildActivity(D_MainActivity.class).setup().get();
        activity.showResults(new String[]{"127.0.0.7", "127.0.0.2"});
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("127.0.0.2", "127.0.0.7"), ScanScreenTest.rows(list));

        View unknown = list.getChildAt(0);
        assertEquals("02:ab:cd:00:00:02", text(unknown, R.id.setmac));
        assertEquals("Unknown", text(unknown, R.id.setvendor));
        View cisco = list.getChildAt(1);
        assertEquals("00:00:0c:12:34:56", text(cisco, R.id.setmac));
        assertEquals("Cisco", text(cisco, R.id.setvendor));

        // Each getNextStartedActivity call takes the next started intent, so the second call sees
        // only the intent the arrow started.
        cisco.findViewById(R.id.layout_box_bg).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(D_DetailPage.class.getName(), opened.getComponent().getClassName());
        assertEquals("127.0.0.7", opened.getStringExtra("ip"));
        unknown.findViewById(R.id.iv_arrow).performClick();
        assertEquals("127.0.0.2", shadowOf(activity).getNextStartedActivity().getStringExtra("ip"));
    }
}
