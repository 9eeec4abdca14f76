/*
 * Runs the local network scan screen. onCreate binds the views, starts D_NetScanService with a
 * ResultReceiver and spins two rings, then fills in the SSID, IP, MAC and server address of the
 * current Wi-Fi connection. Scan output comes back through scanresult.ScanResultCallback, which is
 * given this activity. showProgress and showResults are the public entry points for updating the
 * progress readout and, at the end, replacing the progress panel with the sorted host list.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import wifiinfo.WifiInfoReader;

public class D_MainActivity extends androidx.appcompat.app.AppCompatActivity {
    HostListAdapter adapter;
    Context context = D_MainActivity.this;
    /**
     * Replaced wholesale by showResults, which builds a new adapter on the new list.
     */
    ArrayList<String> deviceList = new ArrayList<>();
    ImageView backButton, wifiIcon, outerRing, innerRing, centerCircle,dotsIcon;
    LinearLayout ipLayout, macLayout, serverLayout, boxLayout, countLayout, progressLayout,idLayout;
    TextView ipValue, macValue, serverValue, titleText, totalText, progressText,centerText,ssidValue;
    RecyclerView recyclerView;
    RelativeLayout topLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.d_activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        totalText = findViewById(R.id.settotal);
        progressLayout = findViewById(R.id.layprogress);
        progressText = findViewById(R.id.tv_progress);
        titleText = findViewById(R.id.tv_title);

        ssidValue=findViewById(R.id.setssid);
        ipValue = findViewById(R.id.setip);
        macValue = findViewById(R.id.setmac);
        serverValue = findViewById(R.id.setserver);
        idLayout = findViewById(R.id.layout_id);
        ipLayout = findViewById(R.id.layout_ip);
        macLayout = findViewById(R.id.layout_mac);
        serverLayout = findViewById(R.id.layout_server);

        boxLayout = findViewById(R.id.layout_box);
        countLayout = findViewById(R.id.layout_count);
        topLayout = findViewById(R.id.relative_top);
        backButton = findViewById(R.id.iv_back);

        wifiIcon = findViewById(R.id.iv_wifi);
        outerRing = findViewById(R.id.iv_outer_ring);
        innerRing = findViewById(R.id.iv_inner_ring);
        centerCircle = findViewById(R.id.iv_center_circle);
        centerText = findViewById(R.id.iv_text);
        dotsIcon = findViewById(R.id.iv_dots);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The progress panel is visible from the start and is hidden only by showResults.
        progressLayout.setVisibility(View.VISIBLE);

        startScan();

        WifiInfoReader wifiInfoReader = new WifiInfoReader(context);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, SSID and IP show "-". MAC and server address are filled in either way.
        if(wifiManager.isWifiEnabled()){
            ssidValue.setText(wifiInfoReader.getSsid());
            ipValue.setText(wifiInfoReader.getIpAddress());
        }else {
            ssidValue.setText("-");
            ipValue.setText("-");

        }

        macValue.setText(WifiInfoReader.getMacAddress());
        serverValue.setText(wifiInfoReader.getServerAddress());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Shows the percent truncated to an int and picks a dot image by band: below 20 one dot, 20–49
     * two, 50–79 three, 80–99 four. At 100 or more no branch matches, so the image from the last
     * update stays. For 35.7 the text is "35%" and two dots show.
     */
    public void showProgress(float progress) {
        progressText.setText((int) progress + "%");
        Log.e("AAA", "Progress : " + progress);
        if (progress < 20) {
            dotsIcon.setImageResource(R.drawable.one_dot);
        } else if (progress < 50) {
            dotsIcon.setImageResource(R.drawable.two_dots);
        } else if (progress < 80) {
            dotsIcon.setImageResource(R.drawable.three_dots);
        } else if (progress < 100) {
            dotsIcon.setImageResource(R.drawable.four_dots);
        }
    }

    /**
     * Takes the final host strings, shows their count, sorts them with AppUtils.sortByLastOctet
     * and installs a fresh adapter, then swaps the progress panel for the count panel.
     */
    public void showResults(String[] result) {
        totalText.setText(result.length + "");

        Log.e("AAA", "Total : " + result.length);
        // Copied into a new ArrayList, which the sort and the adapter then share.
        deviceList = new ArrayList<>(Arrays.asList(result));

        AppUtils.sortByLastOctet(deviceList);

        adapter = new HostListAdapter(context, deviceList);

        recyclerView.setAdapter(adapter);
        countLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

    }

    private scanresult.ScanResultReceiver resultReceiver;

    /**
     * The Handler is created on the thread that calls startScan, here the main thread from
     * onCreate, so the receiver's callbacks are delivered there and may touch views. The receiver
     * travels to the service as the "receiver" extra.
     */
    public void startScan() {
        resultReceiver = new scanresult.ScanResultReceiver(new Handler());
        resultReceiver.setReceiver(new scanresult.ScanResultCallback(this));

        Intent i = new Intent(this, D_NetScanService.class);
        i.putExtra("receiver", resultReceiver);
        startService(i);

        Animation rotateClockwise = AnimationUtils.loadAnimation(context,
                R.anim.rotate_clockwise);

        Animation rotateAnticlockwise = AnimationUtils.loadAnimation(context,
                R.anim.rotate_anticlockwise);

        // The rings turn in opposite directions as a busy indicator while the scan runs.
        outerRing.startAnimation(rotateClockwise);
        innerRing.startAnimation(rotateAnticlockwise);

    }

}
