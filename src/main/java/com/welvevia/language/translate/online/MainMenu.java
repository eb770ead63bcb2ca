/*
 * Home screen that sends taps on four feature buttons to their activities, with a banner, an
 * interstitial and a native ad around them. onCreate starts all three ad loads and then wires the
 * buttons. btn_translate, btn_text, btn_camera and btn_dic go through onClick, which stores the
 * tapped id in selectedViewId and shows the interstitial first when one is loaded;
 * startSelectedActivity later reads that stored id to choose the target. The other buttons get
 * their own listener objects. Back opens a bottom exit dialog, or dismisses it if it is already
 * showing, and onDestroy releases the dialog, the banner and any nativeAd.
 */
package com.welvevia.language.translate.online;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.d;
import c.b.b.a.a.o;
import c.b.b.a.a.t;
import app.data.provider.b5;
import app.data.provider.cm2;
import app.data.provider.hl2;
import app.data.provider.l5;
import app.data.provider.nb;
import app.data.provider.q2;
import app.data.provider.ql2;
import app.data.provider.rk2;
import app.data.provider.ul2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.menu.callbacks.AdViewAttacher;
import app.menu.callbacks.DismissClickListener;
import app.menu.callbacks.DismissDialogClickListener;
import app.menu.callbacks.MainMenuAdListener;
import app.menu.callbacks.MoreClickListener;
import app.menu.callbacks.NativeAdBinder;
import app.menu.callbacks.PolicyClickListener;
import app.menu.callbacks.RateUsClickListener;
import app.menu.callbacks.RatingChangeListener;
import app.menu.callbacks.ShareClickListener;
import app.menu.callbacks.TranslateUtils;

import com.brilliantappsarcade.speech.text.translation.R;

public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    /**
     * Id of the last tapped feature button, kept in a field because the launch may wait until the
     * interstitial closes. The initial 0 matches no case, so startSelectedActivity then does
     * nothing.
     */
    public int selectedViewId = 0;
    public FrameLayout adContainer;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    /**
     * This class only reads it: onDestroy casts it to b5 and destroys it when it is non-null.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * A new dialog is built on each back press while none is showing; the field lets the next back
     * press and onDestroy reach the current one.
     */
    public Dialog exitDialog;

    @Override
    public void onBackPressed() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            try {
                // The content is inflated again each time, and the yes, no and rating handlers
                // each receive this activity.
                View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null, false);
                view.findViewById(R.id.btnYes).setOnClickListener(new DismissDialogClickListener(this));
                view.findViewById(R.id.btnNo).setOnClickListener(new DismissClickListener(this));
                ((RatingBar) view.findViewById(R.id.ratingBar))
                        .setOnRatingBarChangeListener(new RatingChangeListener(this));
                exitDialog = new Dialog(this, R.style.MaterialDialogSheet);
                exitDialog.setContentView(view);
                // Back can cancel the dialog but a touch outside cannot. The window fills the
                // width, wraps its height and sits at the bottom of the screen.
                exitDialog.setCancelable(true);
                exitDialog.setCanceledOnTouchOutside(false);
                if (exitDialog.getWindow() != null) {
                    exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    exitDialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                exitDialog.show();
            } catch (Exception ignore) {
                // nothing
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        adContainer = findViewById(R.id.llAdView);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerAd.setAdSize(TranslateUtils.getAdSize(MainMenu.this, adContainer));
        bannerAd.setAdListener(new AdViewAttacher(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // Loaded once here. onClick shows it only when the load has finished, and a new one is
        // requested after each close.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_intert_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // native ad loader
        String nativeAdUnitId = getString(R.string.native_main);
        // Each builder step below catches its own RemoteException and passes a message and the
        // exception to K2 or B2, so one failed step does not stop the rest.
        o.i(this, "context cannot be null");
        hl2 clientFactory = ul2.j.b;
        nb adapterCreator = new nb();
        // Starts null and stays null if l3 throws below.
        d nativeAdLoader = null;
        // The same loaderBuilder receives every call below, and l3 is called last, after b2, u3
        // and Y1.
        cm2 loaderBuilder = (cm2) new ql2(clientFactory, this, nativeAdUnitId, adapterCreator).b(this, false);
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this);
        try {
            loaderBuilder.b2(new l5(nativeAdBinder));
        } catch (RemoteException e1) {
            c.b.b.a.e.q.d.K2("Failed to add google native ad listener", e1);
        }

        t.a videoOptionsBuilder = new t.a();
        videoOptionsBuilder.a = true;
        t videoOptions = new t(videoOptionsBuilder, null);

        c.b.b.a.a.v.c.a adOptionsBuilder = new c.b.b.a.a.v.c.a();
        // The options builder's e field takes videoOptions, built from a builder whose a flag was
        // set to true.
        adOptionsBuilder.e = videoOptions;
        c.b.b.a.a.v.c adOptions = adOptionsBuilder.a();
        try {
            loaderBuilder.u3(new q2(adOptions));
        } catch (RemoteException e1) {
            c.b.b.a.e.q.d.K2("Failed to specify native ad options", e1);
        }

        MainMenuAdListener nativeAdListener = new MainMenuAdListener(this);
        try {
            loaderBuilder.Y1(new rk2(nativeAdListener));
        } catch (RemoteException e1) {
            c.b.b.a.e.q.d.K2("Failed to set AdListener.", e1);
        }

        try {
            nativeAdLoader = new d(this, loaderBuilder.l3());
        } catch (RemoteException e1) {
            c.b.b.a.e.q.d.B2("Failed to build AdLoader.", e1);
        }

        // With no loader the screen goes on without a native ad.
        if (nativeAdLoader != null) {
            nativeAdLoader.a(new AdRequest.Builder().build());
        }

        // The four feature buttons share this activity's onClick; the other buttons get their own
        // listener objects.
        findViewById(R.id.btn_translate).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_dic).setOnClickListener(this);
        findViewById(R.id.iv_policy).setOnClickListener(new PolicyClickListener(this));
        findViewById(R.id.btn_more).setOnClickListener(new MoreClickListener(this));
        findViewById(R.id.btn_rate_us).setOnClickListener(new RateUsClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
    }
    @Override
    public void onDestroy() {
        // The dialog is dismissed so its window is not left attached after the activity goes; the
        // banner and native ad are released next.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (nativeAd != null) {
            b5 loadedNativeAd = (b5) nativeAd;
            try {
                loadedNativeAd.a.destroy();
            } catch (RemoteException e1) {
                c.b.b.a.e.q.d.B2("", e1);
            }
        }

        super.onDestroy();
    }
    @Override
    public void onClick(View view) {
        selectedViewId = view.getId();
        // Only a fully loaded interstitial is shown; otherwise the tapped feature opens at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // When the ad closes, a fresh one is requested for the next tap and the stored feature
            // opens; selectedViewId is read at that point, not captured now.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    startSelectedActivity();
                }
            });
        } else {
            startSelectedActivity();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
    public final void startSelectedActivity() {
        try {
            Intent intent;
            // Maps the stored button id to its activity. An unknown id returns without starting
            // anything, and any exception while starting is caught and dropped.
            switch (selectedViewId) {
                case R.id.btn_camera:
                    intent = new Intent(this, PhotoMainActivity.class);
                    break;
                case R.id.btn_dic:
                    intent = new Intent(this, DicActivity.class);
                    break;
                case R.id.btn_text:
                    intent = new Intent(this, Translate.class);
                    break;
                case R.id.btn_translate:
                    intent = new Intent(this, Translate_Voice_Activity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        } catch (Exception ignore) {
              // nothing
        }

    }
}
