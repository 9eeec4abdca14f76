/*
 * Static helpers shared by the screens: toasts, an in-place numeric sort of address strings, a
 * permission check that also asks for whatever is missing, and clipboard copy. copyToClipboard
 * keeps its manager and clip in the static fields, and each later call overwrites them.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppUtils {
    public static ClipboardManager clipboardManager;
    public static ClipData clipData;

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void sortByLastOctet(ArrayList<String> arrayList) {
        Collections.sort(arrayList, new Comparator<String>() {
            public int compare(String lhs, String rhs) {
                try {
                    long a = Integer.parseInt(lhs.substring(lhs.lastIndexOf(".") + 1, lhs.length()));
                    long b = Integer.parseInt(rhs.substring(rhs.lastIndexOf(".") + 1, rhs.length()));
                    return Long.compare(a, b);
                } catch (Exception e) {
                    return 1;
                }
            }
        });
    }

    /**
     * Stops at the first permission that is not granted. If any is missing, it asks for the whole
     * array with request code 101 and returns false, so the answer arrives later in that
     * activity's onRequestPermissionsResult. An empty array returns true with no request. context
     * must be an Activity whenever a request is made.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean permission_is_allowed = true;
        for (String permission : permissions) {
            permission_is_allowed = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!permission_is_allowed) {
                break;
            }
        }
        if (!permission_is_allowed)
            ActivityCompat.requestPermissions((Activity) context, permissions, 101);
        return permission_is_allowed;
    }

    public static void copyToClipboard(Context context, String text) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipData = ClipData.newPlainText("copy", text);
        clipboardManager.setPrimaryClip(clipData);

        AppUtils.showToast(context, "Copy Successfully...");
    }
}
