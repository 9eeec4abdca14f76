/*
 * Drives D_DetailPage for one IP, passed in the "ip" extra, with ARP rows set through TestWifi. It
 * checks the IP, MAC and vendor the page shows, its two ad containers and the dialog of its
 * delayed task. Taps go through StartPageTest.tap, so they reach the views as a touch on the
 * window would. Each copy button is judged by the clipboard's text and the latest toast. The share
 * button must wrap a plain-text send in a chooser, and back must finish the page.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailPageTest {

    private static D_DetailPage open(String ip) {
        // setup() takes the activity through create, start and resume, so its views are already
        // filled when open returns.
        Intent intent = new Intent().putExtra("ip", ip);
        return Robolectric.buildActivity(D_DetailPage.class, intent).setup().get();
    }

    /** Taps the view and returns the clipboard's text. */
    private static String click(Activity activity, int id) {
        StartPageTest.tap(activity, id);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, which is the one the tapped button put
        // there.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsHostAndCopiesAndShares() throws Exception {
        TestWifi.arpTable("127.0.0.7 0x1 0x2 00:00:0c:12:34:56 * wlan0");
        D_DetailPage activity = open("127.0.0.7");
        assertEquals("127.0.0.7", ScanScreenTest.text(activity, R.id.setip));
        assertEquals("00:00:0c:12:34:56", ScanScreenTest.text(activity, R.id.setmac));
        assertEquals("Cisco", ScanScreenTest.text(activity, R.id.setuser));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adview_container_adbanner)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adview_container_adbanner2)).getChildCount());
        // Moving the main looper on by one second runs the page's delayed task; by then its dialog
        // must have been shown and closed again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());

        assertEquals("127.0.0.7", click(activity, R.id.iv_copy_ip));
        assertEquals("Copy Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals("00:00:0c:12:34:56", click(activity, R.id.iv_copy_mac));
        assertEquals("MAC Address Copy Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals("Cisco", click(activity, R.id.iv_copy_user));
        // Copy all joins the three values in the order IP, MAC, User, with a space before each
        // line break.
        String all = "IP : 127.0.0.7 \nMAC : 00:00:0c:12:34:56 \nUser : Cisco";
        assertEquals(all, click(activity, R.id.iv_copy_all));

        StartPageTest.tap(activity, R.id.iv_share_copied);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(all, share.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the app's store page address, built from its own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_SUBJECT));

        StartPageTest.tap(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyedBeforeTheAdTaskShowsNoDialog() {
        // Destroying the page before the one-second delay is over must keep the delayed task from
        // showing any dialog.
        Robolectric.buildActivity(D_DetailPage.class, new Intent().putExtra("ip", "127.0.0.8"))
                .setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void macNotInArpTableIsNotCopied() throws Exception {
        // With no rows given, lookup(ip) yields "FAILED", and the page shows that as the MAC with
        // vendor Unknown; copying that MAC leaves empty text and gives the Not Copied toast.
        TestWifi.arpTable();
        D_DetailPage activity = open("127.0.0.8");
        assertEquals("FAILED", ScanScreenTest.text(activity, R.id.setmac));
        assertEquals("Unknown", ScanScreenTest.text(activity, R.id.setuser));
        assertEquals("", click(activity, R.id.iv_copy_mac));
        assertEquals("MAC Address Not Copied...", ShadowToast.getTextOfLatestToast());
    }
}
