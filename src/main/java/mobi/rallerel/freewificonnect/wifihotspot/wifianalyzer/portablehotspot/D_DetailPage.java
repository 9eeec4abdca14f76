/*
 * Shows details for one network host whose IP arrives as the "ip" intent extra. The MAC comes from
 * MacVendorLookup.lookup(ip), and the user label is the first word of the vendor name that
 * VendorDatabase returns for the MAC's first six hex digits. Buttons copy each value, or all
 * three, to the clipboard, or hand them to a share chooser. Alongside, onCreate starts two
 * adaptive banners and a delayed interstitial. The handler and showAdRunnable that
 * loadInterstitialAd sets up are shared with onBackPressed and onDestroy, which rely on onCreate
 * having run first.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import macaddress.MacVendorLookup;

public class D_DetailPage extends androidx.appcompat.app.AppCompatActivity {
    ImageView backButton, copyIpButton, copyUserButton, copyMacButton, copyAllButton, shareButton;
    Context context = D_DetailPage.this;
    TextView ipText, macText, userText, ipLabel, macLabel, userLabel, titleText;
    /**
     * Shown when the vendor query finds no row, or fails before it assigns a name.
     */
    String userName = "Unknown";
    LinearLayout copyShareLayout;
    RelativeLayout headerLayout;
    private ClipboardManager clipboardManager;
    private Handler handler;
    private Runnable showAdRunnable;
    private ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;
    /**
     * Posts showAdRunnable on handler with a 1-second delay. When it runs, it shows a
     * non-cancelable dialog, starts a 5-second timeout and begins loading. The ad is shown only
     * from onAdLoaded, and only while interstitialAd is still non-null, so the timeout and the
     * error path both cancel the display by nulling that field.
     */
    private void loadInterstitialAd(final Context context) {
        handler = new Handler();
        showAdRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(context,R.style.s_FbAdDialogStyle);
                progressDialog.setMessage("Please wait ad is loading..");
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Timeout: if the dialog is still up after 5 seconds, drop it and null
                        // interstitialAd so that a late onAdLoaded skips show().
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                            interstitialAd=null;
                        }

                    }
                },5000);

                progressDialog.setCancelable(false);

                interstitialAd = new InterstitialAd(context, getString(R.string.fb_interstitial));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Clearing the field lets onDestroy skip destroy() for an ad that has
                        // already closed.
                        interstitialAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.i("hr", "onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
                        // Because the dialog is dismissed here, the 5-second timer later finds it
                        // not showing and does nothing.
                        interstitialAd=null;
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The null check catches the case where the timeout fired before loading
                        // finished.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            progressDialog.dismiss();
                            interstitialAd.show();

                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                interstitialAd.loadAd();
            }
        };

        handler.postDelayed(showAdRunnable, 1000);
    }
    /**
     * Builds one adaptive anchored banner inside the given container, sized to the full screen
     * width of the current orientation.
     */
    private void loadBannerAd(FrameLayout layout_adbanner) {
        com.google.android.gms.ads.AdView gADView = new com.google.android.gms.ads.AdView(this);
        gADView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        layout_adbanner.addView(gADView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to density-independent units, which the adaptive
        // size call takes: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize =
                com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        gADView.setAdSize(adSize);
        gADView.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the pending 1-second start is cancelled. Once it has run, the dialog and the
        // 5-second timer, posted on its own Handler, are left to onDestroy.
        handler.removeCallbacks(showAdRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.d_detail_page);
        // Must run before onBackPressed or onDestroy can fire, since both dereference the handler
        // it creates.
        loadInterstitialAd(D_DetailPage.this);
        loadBannerAd(findViewById(R.id.adview_container_adbanner));
        loadBannerAd(findViewById(R.id.adview_container_adbanner2));
        Intent intent = getIntent();
        VendorDatabase db = new VendorDatabase(context);
        // Errors from creating or opening the database are only printed. The query below still
        // runs, and its own failure is absorbed by the catch there.
        try {
            db.createDatabase();
            db.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String ip = intent.getStringExtra("ip");

        ipText = findViewById(R.id.setip);
        macText = findViewById(R.id.setmac);
        userText = findViewById(R.id.setuser);
        copyIpButton = findViewById(R.id.iv_copy_ip);
        copyMacButton = findViewById(R.id.iv_copy_mac);
        copyUserButton = findViewById(R.id.iv_copy_user);
        copyAllButton = findViewById(R.id.iv_copy_all);
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share_copied);

        copyShareLayout = findViewById(R.id.layout_copy_share);
        headerLayout = findViewById(R.id.layout_header);
        // Text Views
        titleText = findViewById(R.id.tv_title);
        ipLabel = findViewById(R.id.tv_ip_add);
        macLabel = findViewById(R.id.tv_mac_add);
        userLabel = findViewById(R.id.tv_user);

        ipText.setText(ip);

        // The MAC is looked up synchronously for this IP. Its text also decides what the MAC copy
        // button does.
        String mac = MacVendorLookup.lookup(ip);
        macText.setText(mac);
        // The vendor key is the MAC's first six hex digits, uppercased: "aa:bb:cc:dd:ee:ff"
        // becomes "aabbccddeeff", then "AABBCC". A null or too-short MAC throws here and lands in
        // the empty catch, leaving userName as "Unknown". Try-with-resources closes the cursor.
        try (Cursor cursor = db.queryByMac(mac.replace(":", "").substring(0, 6).toUpperCase())) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 2 holds the vendor name used as the user label.
                    String s = cursor.getString(2);
                    // The full name is assigned first so that a name with no space still sticks:
                    // indexOf returns -1, substring throws, and the catch keeps this value. With a
                    // space, "Acme Corp" is cut to "Acme".
                    userName = s;
                    userName = s.substring(0, s.indexOf(" "));
                    Log.e("AAA", "");
                }
            } else {
                AppUtils.showToast(context, "Database Issue");
            }
        } catch (Exception e) {
        }
        // Closed after the cursor, whose try block has already ended.
        db.close();

        userText.setText(userName);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        copyIpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(context, ipText.getText().toString());
            }
        });

        copyMacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = macText.getText().toString();
                // A lookup result of "FAILED" or an empty string clears the clipboard with an
                // empty clip instead of copying, then reports the failure.
                if (data.equalsIgnoreCase("FAILED") || data.equalsIgnoreCase("")) {
                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData c = ClipData.newPlainText("copy", "");
                    clipboardManager.setPrimaryClip(c);
                    Toast.makeText(context, "MAC Address Not Copied...", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies through AppUtils and then sets the primary clip directly, so the clip
                    // left on the clipboard is the one labelled "copy".
                    AppUtils.copyToClipboard(context, data);
                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData c = ClipData.newPlainText("copy", data);
                    clipboardManager.setPrimaryClip(c);
                    Toast.makeText(context, "MAC Address Copy Successfully...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        copyUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(context, userText.getText().toString());
            }
        });

        copyAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userName is read at click time, so it reflects the lookup above, while the MAC
                // is the value of mac captured here.
                AppUtils.copyToClipboard(context, "IP : " + ip + " \nMAC : " + mac + " \nUser : " + userName);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-line text as copy-all, built at click time.
                String mes = "IP : " + ip + " \nMAC : " + mac + " \nUser : " + userName;
                Intent in = getShareInfo(mes);
                startActivity(Intent.createChooser(in, "Share using"));
            }
        });
    }

    /**
     * Undoes what the ad code may have left running: the pending start, a dialog still on screen,
     * and a loaded or loading interstitial. The handler is non-null here because onCreate created
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(showAdRunnable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

    }
    /**
     * Builds an ACTION_SEND text/plain intent. The subject carries the app's store page address
     * built from getPackageName(), and the body is the given text.
     */
    private Intent getShareInfo(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "https://play.google.com/store/apps/details?id="
                        + getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
