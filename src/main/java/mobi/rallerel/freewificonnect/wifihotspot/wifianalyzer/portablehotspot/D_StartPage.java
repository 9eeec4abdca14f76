/*
 * Start screen that shows the current Wi-Fi SSID, IP, MAC and server address and leads on to
 * D_MainActivity. onCreate schedules a Facebook interstitial behind a loading dialog, loads a
 * Facebook native banner and binds views and listeners. It then fills the address fields only if
 * AppUtils.hasPermissions reports every permission granted; otherwise the same filling runs in
 * onRequestPermissionsResult. Each onResume loads a fresh AdMob interstitial, which the start
 * button shows after launching D_MainActivity. handler, fbAdTask, loadingDialog and fbInterstitial
 * are shared by the delayed task, the ad callbacks, onBackPressed and onDestroy.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wifiinfo.WifiInfoReader;

public class D_StartPage extends AppCompatActivity {
    LinearLayout layoutMain;
    ImageView questionIcon, startIcon;
    LinearLayout layoutObject;
    LinearLayout layoutId, layoutStart;
    RelativeLayout layoutIp, layoutMac, layoutServer;
    TextView ssidText, ipText, macText, serverText;
    /**
     * Replaced on each onResume and set to null once its ad closes or fails to load, so
     * showAdMobInterstitial shows nothing until the next load completes.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Only loads; showing happens in showAdMobInterstitial. Both a failure and a close drop the
     * reference, so a used or failed ad is never shown twice.
     */
    private void loadAdMobInterstitial(Context context) {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                adMobInterstitial = null;
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adMobInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);

            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }


    /**
     * Waits one second, then shows a non-cancellable loading dialog and requests the Facebook
     * interstitial, which onAdLoaded shows as soon as it arrives. A separate five-second timer
     * dismisses the dialog and clears fbInterstitial if the dialog is still up, so an ad that
     * loads later finds the field null and is not shown. handler and fbAdTask are kept in fields
     * so that onBackPressed and onDestroy can cancel the delayed task.
     */
    private void loadFbInterstitial(Context context) {
        handler = new Handler();
        fbAdTask = new Runnable() {
            public void run() {


                loadingDialog = new ProgressDialog(context,R.style.s_FbAdDialogStyle);
                loadingDialog.setMessage("Please wait ad is loading..");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Still showing means neither onAdLoaded nor onError has dismissed it
                        // within 5000 ms, so the load is abandoned.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            fbInterstitial = null;

                        }
                    }
                }, 5000);
                loadingDialog.setCancelable(false);
                fbInterstitial = new InterstitialAd(context, getString(R.string.fb_interstitial));

                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    public void onAdLoaded(Ad ad) {
                        // Null here means the five-second timeout or an error has already given up
                        // on this ad.
                        if (fbInterstitial != null) {
                            if ((fbInterstitial.isAdLoaded())) {
                                loadingDialog.dismiss();
                                fbInterstitial.show();
                            }

                        }
                    }

                    // An error closes the dialog at once instead of leaving it up until the
                    // timeout.
                    public void onError(Ad ad, AdError adError) {
                        Log.i("hr","onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
                        fbInterstitial=null;

                        loadingDialog.dismiss();
                    }

                    public void onInterstitialDismissed(Ad ad) {
                        fbInterstitial = null;
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            }
        };
        // The Handler is created here during onCreate, so the task runs on the main thread's
        // looper.
        handler.postDelayed(fbAdTask, 1000);
    }

    /**
     * Shows only an ad that has finished loading; otherwise navigation goes ahead with no ad.
     */
    private void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    /**
     * When the native banner loads, it fills adContainer with an inflated banner layout; on error
     * it hides the card R.id.cv_native_ad. adViews is a one-element array so that the anonymous
     * listener can assign the inflated view.
     */
    private void loadFbNativeBanner(Context context, NativeAdLayout adContainer) {
        final LinearLayout[] adViews = {null};
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                // The card is made visible before the ad check below, so it shows even when this
                // callback is then ignored.
                CardView cvNativeAd = D_StartPage.this.findViewById(R.id.cv_native_ad);
                cvNativeAd.setVisibility(View.VISIBLE);
                // Ignores callbacks for any ad object other than the one this method created.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the AdChoices icon
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false, so the view is added only once, by the explicit addView
                // after the container is emptied.
                adViews[0] = (LinearLayout) inflater
                        .inflate(R.layout.s_ad_unit_fb_banner_native, adContainer, false);
                adContainer.removeAllViews();
                adContainer.addView(adViews[0]);
                RelativeLayout adChoicesContainer = adViews[0].findViewById(R.id.ad_choices_container);
                // The AdChoices view becomes the only child of its container, replacing anything
                // added before.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adViews[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adViews[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adViews[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adViews[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adViews[0].findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable; the
                // icon view is passed on its own.
                nativeBannerAd.registerViewForInteraction(
                        adViews[0], nativeAdIconView, clickableViews);
            }

            // A failed load hides the whole card rather than leaving an empty slot.
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cvNativeAd = D_StartPage.this.findViewById(R.id.cv_native_ad);
                cvNativeAd.setVisibility(View.GONE);
            }

            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            public void onMediaDownloaded(Ad ad) {
                // Ad's main media is loaded and ready to be displayed
            }
        });

        nativeBannerAd.loadAd();
    }

    /**
     * The start button requires only that Wi-Fi is switched on, not that a network is joined; with
     * Wi-Fi off, tapping it shows just a toast.
     */
    public void setClickListeners() {
        startIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                WifiManager wifiManager = (WifiManager) D_StartPage.this.context.getSystemService(
                        Context.WIFI_SERVICE);
                if (wifiManager.isWifiEnabled() == false) {
                    AppUtils.showToast(D_StartPage.this.context, "Please connect to any wifi");
                } else {
                    Intent intent = new Intent(context, D_MainActivity.class);
                    startActivity(intent);
                    // Called after startActivity; if no AdMob ad has loaded yet, the user moves on
                    // without one.
                    showAdMobInterstitial();


                }

            }
        });
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Must run after setContentView and before setClickListeners or any setText, because those use
     * the fields set here.
     */
    public void bindViews() {
        ssidText = findViewById(R.id.setssid);
        ipText = findViewById(R.id.setip);
        macText = findViewById(R.id.setmac);
        serverText = findViewById(R.id.setserver);
        layoutMain = findViewById(R.id.layout_main);
        layoutObject = findViewById(R.id.layout_object);
        layoutId = findViewById(R.id.layout_id);
        layoutIp = findViewById(R.id.layout_ip);
        layoutMac = findViewById(R.id.layout_mac);
        layoutServer = findViewById(R.id.layout_server);
        layoutStart = findViewById(R.id.layout_start);
        questionIcon = findViewById(R.id.iv_question_text);
        startIcon = findViewById(R.id.iv_start);
    }

    /**
     * Requested together by AppUtils.hasPermissions; the address fields are filled only when all
     * three are granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private InterstitialAd fbInterstitial;
    /**
     * Field initialisers run at construction, so context is this activity and every method,
     * including the ad callbacks, can use it.
     */
    Context context = this;
    private ProgressDialog loadingDialog;
    private Handler handler;
    private Runnable fbAdTask;

    /**
     * Cancels only a pending ad task. A task that already ran keeps its dialog and its ad load
     * until onDestroy. handler is set by loadFbInterstitial in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(fbAdTask);
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.d_start_page);

        // This call also creates handler, which onBackPressed and onDestroy dereference.
        loadFbInterstitial(context);
        loadFbNativeBanner(this, findViewById(R.id.native_banner_ad_container));

        isInstalledFromStore(this);
        // bindViews has to come before setClickListeners, which dereferences startIcon and
        // layoutMain.
        bindViews();
        setClickListeners();

        WifiInfoReader wifiReader = null;
        // When a permission is missing, hasPermissions starts the request and this block is
        // skipped; onRequestPermissionsResult fills the fields later.
        if (AppUtils.hasPermissions(context, permissions)) {
            wifiReader = new WifiInfoReader(context);
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // With Wi-Fi off, SSID and IP show "-" while the MAC and server address are still
            // read.
            if (wifiManager.isWifiEnabled() == true) {
                ssidText.setText(wifiReader.getSsid());
                ipText.setText(wifiReader.getIpAddress());

                macText.setText(WifiInfoReader.getMacAddress());
                serverText.setText(wifiReader.getServerAddress());
            } else {
                ssidText.setText("-");
                ipText.setText("-");

                macText.setText(WifiInfoReader.getMacAddress());
                serverText.setText(wifiReader.getServerAddress());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending ad task, dismisses a dialog still on screen (a dialog left showing
        // when its activity is destroyed leaks its window) and releases the Facebook interstitial.
        handler.removeCallbacks(fbAdTask);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
    }

    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code used by AppUtils.hasPermissions. The body repeats the onCreate
        // display logic, so keep both in step. A denied permission is not asked for again here.
        boolean granted = grantResults.length > 0;
        // Empty grantResults, which Android delivers when the request is interrupted, leaves
        // granted false; any single denial also makes it false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == 101 && granted) {
            WifiInfoReader wifiReader = new WifiInfoReader(context);
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled() == true) {
                ssidText.setText(wifiReader.getSsid());
                ipText.setText(wifiReader.getIpAddress());

                macText.setText(WifiInfoReader.getMacAddress());
                serverText.setText(wifiReader.getServerAddress());
            } else {
                ssidText.setText("-");
                ipText.setText("-");

                macText.setText(WifiInfoReader.getMacAddress());
                serverText.setText(wifiReader.getServerAddress());
            }
        }
    }

    /**
     * Returns true only when the installer package name is non-empty and is one of the two listed
     * names. A null name, an unlisted name or any exception gives false.
     */
    public static boolean isInstalledFromStore(Context context) {
        boolean result = false;
        try {
            // A list with valid installers package name
            List<String> validInstallers = new ArrayList<>(
                    Arrays.asList("com.android.vending", "com.google.android.feedback"));

            String installer = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());

            // true if your app has been downloaded from Play Store
            result = !TextUtils.isEmpty(installer) && validInstallers.contains(installer);
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate and each return from
        // D_MainActivity, so a fresh AdMob interstitial replaces the previous reference.
        loadAdMobInterstitial(this);
    }
}
