package scanresult;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives D_NetScanService's results on the handler's thread and hands them to the callback set
 * with setReceiver.
 */
public class ScanResultReceiver extends ResultReceiver {
    private ScanResultCallback receiver;

    public ScanResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(ScanResultCallback receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        receiver.onReceiveResult(resultCode, resultData);
    }
}
