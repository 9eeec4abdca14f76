/*
 * Launches the app the way the phone does, through the manifest's launcher entry, and checks
 * D_StartPage. It covers the Wi-Fi details, the native ad, the progress dialog of its delayed
 * task, the permission request and the start button. It also holds tap, the touch helper the other
 * screen tests use, and print, which writes the screen's texts to standard output. Tests that need
 * the details grant PERMISSIONS first; without them the page asks for them with code 101.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import wifiinfo.WifiInfoReader;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    /**
     * The order of this array matters, because the permission request is compared with it as a
     * list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity that the manifest names, as the phone does. */
    private Activity launch() throws Exception {
        // The launcher is looked up in the manifest rather than named as D_StartPage, so a change
        // of launcher shows up as a failed check.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view's centre as a finger does: a touch that the window hands down to it, through
     * any view laid over it. A view with no room on the screen gets no tap.
     */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates, the same coordinates in which the decor view
        // reads the touch.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // DOWN then UP at one point, with no move in between, is what the view reads as a click.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP, so the main looper is idled so that the handler
        // runs before tap returns.
        ShadowLooper.idleMainLooper();
    }

    /** Prints each text that the screen shows; the README's start command shows it. */
    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        }
        // The instanceof check sits in the loop condition, so a plain view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void startsWithWifiDetailsAndAds() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        TestWifi.connect("Home", "192.168.1.23", "192.168.1.1");
        Activity activity = launch();

        assertTrue(activity instanceof D_StartPage);
        assertEquals("Home", text(activity, R.id.setssid));
        assertEquals("192.168.1.23", text(activity, R.id.setip));
        assertEquals(WifiInfoReader.getMacAddress(), text(activity, R.id.setmac));
        assertEquals("192.168.1.1", text(activity, R.id.setserver));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());

        // There is no dialog yet at launch, because it comes from the task that runs one second
        // later, and that task has closed it again by then.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        print(activity.getWindow().getDecorView());
    }

    @Test
    public void destroyedBeforeTheAdTaskShowsNoDialog() {
        // The activity is paused, stopped and destroyed before the second passes, so the delayed
        // task must show nothing.
        Robolectric.buildActivity(D_StartPage.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wifiOffShowsDashesForSsidAndIp() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        TestWifi.connect("Home", "192.168.1.23", "192.168.1.1").setWifiEnabled(false);
        Activity activity = launch();

        assertEquals("-", text(activity, R.id.setssid));
        assertEquals("-", text(activity, R.id.setip));
        // With Wi-Fi off, only SSID and IP turn to "-"; the MAC and DHCP server are still shown.
        assertEquals(WifiInfoReader.getMacAddress(), text(activity, R.id.setmac));
        assertEquals("192.168.1.1", text(activity, R.id.setserver));
    }

    @Test
    public void missingPermissionsAreRequestedThenDetailsShown() throws Exception {
        TestWifi.connect("Home", "192.168.1.23", "192.168.1.1");
        Activity activity = launch();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without granted permissions, the page asks at once, with code 101, for all three
        // permissions in the order of PERMISSIONS.
        assertEquals(101, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // A denial is not asked again at once, which would loop once it is for good.
        int[] results = new int[PERMISSIONS.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(101, PERMISSIONS, results);
        // Getting back the same request object shows that the denial brought no new request, and
        // the details stay "-".
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals("-", text(activity, R.id.setssid));
        assertEquals("-", text(activity, R.id.setserver));

        shadowOf(app).grantPermissions(PERMISSIONS);
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // A granted result fills in the details at once, without relaunching the page.
        activity.onRequestPermissionsResult(101, PERMISSIONS, results);
        assertEquals("Home", text(activity, R.id.setssid));
        assertEquals("192.168.1.1", text(activity, R.id.setserver));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startButtonOpensScanOnlyWithWifiOn() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        WifiManager wifi = TestWifi.connect("Home", "192.168.1.23", "192.168.1.1");
        Activity activity = launch();
        // On a 720x1280 screen the whole icon, 120dp (240 px) square, shows inside its parents.
        Rect shown = new Rect();
        // A true result with 240 on both sides means no parent clips the icon, so the tap lands on
        // it.
        assertTrue(activity.findViewById(R.id.iv_start).getGlobalVisibleRect(shown));
        assertEquals(240, shown.width());
        assertEquals(240, shown.height());
        tap(activity, R.id.iv_start);
        assertEquals(D_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        wifi.setWifiEnabled(false);
        tap(activity, R.id.iv_start);
        assertEquals("Please connect to any wifi", ShadowToast.getTextOfLatestToast());
        // The earlier getNextStartedActivity call already took the first intent, so null shows
        // that the second tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installedFromStoreOnlyForListedInstallers() {
        String name = app.getPackageName();
        // With no installer set, the app counts as not from a store. Only a listed installer name
        // makes it true, and any other name, like the second one, makes it false again.
        assertFalse(D_StartPage.isInstalledFromStore(app));
        app.getPackageManager().setInstallerPackageName(name, "com.android.vending");
        assertTrue(D_StartPage.isInstalledFromStore(app));
        app.getPackageManager().setInstallerPackageName(name, "com.example.store");
        assertFalse(D_StartPage.isInstalledFromStore(app));
    }
}
