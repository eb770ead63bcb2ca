package com.welvevia.language.translate.online;

import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.data.provider.eo2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.brilliantappsarcade.speech.text.translation.R;

public class SplashScreenActivity extends AppCompatActivity {

	public InterstitialAd interstitialAd;
	public boolean navigated = false; // تمنع التنفيذ المزدوج
	public Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash_screen);

		try {
			ProgressBar progressBar = findViewById(R.id.progress_circular);

			// BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
			// overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				progressBar.getIndeterminateDrawable().setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
			}

			else {
				progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			}

		} catch (Exception ignore) {

		}

		// ✅ تهيئة الإعلانات + تحميل إعلان Interstitial
		OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
				// interstitialAd stays null until this listener runs, which is why the timer
				// checks for null.
				interstitialAd = new InterstitialAd(SplashScreenActivity.this);
				interstitialAd.setAdUnitId(getString(R.string.splash_ad_int_id));
				interstitialAd.loadAd(new AdRequest.Builder().build());

				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						// تجنب الانتقال المزدوج
						if (!navigated) {
							navigated = true;
							startActivity(new Intent(SplashScreenActivity.this, MainMenu.class));
							finish();
						}
					}
				});
			}
		};

		eo2.f().c(this, null, initListener);

		// ✅ يتم تنفيذ التوجهات بعد تأخير بسيط (Splash time)
		int SPLASH_DISPLAY_LENGTH = 2500;
		// Runs once on the main thread after 2500 ms. If the interstitial has not been created or
		// has not finished loading by then, the splash moves on without it, so a slow ad never
		// keeps the user here longer than this.
		// The timer is removed in onDestroy, so a splash that is recreated opens MainMenu once.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// ✅ إذا تم تحميل الإعلان → أظهره
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					// Navigation is left to onAdClosed, so the splash stays until the ad is
					// dismissed.
					interstitialAd.show();
				} else {
					// ✅ إذا لم يتم تحميل الإعلان → انتقل مباشرة
					if (!navigated) {
						navigated = true;
						startActivity(new Intent(SplashScreenActivity.this, MainMenu.class));
						finish();
					}
				}
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Left empty so Back does nothing; only the timer or closing the ad leaves the splash.
	 */
	@Override
	public void onBackPressed() {
	}
}
