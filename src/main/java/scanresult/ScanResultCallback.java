package scanresult;

import android.app.Activity;
import android.os.Bundle;

import mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot.D_MainActivity;

/**
 * Shows D_NetScanService's results on the scan screen: RESULT_OK carries the "progress" float,
 * code 2 the "results" string array of the hosts found.
 */
public class ScanResultCallback {
    private final D_MainActivity activity;

    public ScanResultCallback(D_MainActivity activity) {
        this.activity = activity;
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == Activity.RESULT_OK) {
            activity.showProgress(resultData.getFloat("progress"));
        } else if (resultCode == 2) {
            activity.showResults(resultData.getStringArray("results"));
        }
    }
}
