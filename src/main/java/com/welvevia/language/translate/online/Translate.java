/*
 * A translation screen in which the user types or dictates text, picks source and target languages
 * from two spinners that share one string-array adapter, and sends it. Sending checks for text, a
 * network and two different languages, then shows an interstitial through the shared ad manager.
 * Only in that manager's completion callback does it start a TranslateTask, which gets the history
 * database and a status listener bound to this activity. Spinner choices persist in TranslatePrefs
 * and are restored on create. Copy, share, speak and swap buttons act on the two text fields, and
 * onDestroy releases the banner, the speech engine, the task listener and the database handle.
 */
package com.welvevia.language.translate.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.menu.callbacks.CompletionCallback;
import app.menu.callbacks.InterstitialAdManager;
import app.menu.callbacks.ResultDatabase;
import app.menu.callbacks.TranslatePrefs;
import app.menu.callbacks.TranslateStatusListener;
import app.menu.callbacks.TranslateTask;
import app.menu.callbacks.TranslateUtils;

import com.brilliantappsarcade.speech.text.translation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Translate extends AppCompatActivity implements OnInitListener {

	public EditText fromEditText;
	public EditText toEditText;

	public ImageView micButton;
	public ImageView copyToButton;
	public ImageView speakToButton;
	public ImageView sendButton;
	public ImageView clearButton;
	public ImageView swapButton;
	public ImageView copyFromButton;
	public ImageView speakFromButton;
	public ImageView shareButton;

	public Spinner fromSpinner;
	public Spinner toSpinner;

	/**
	 * Same object as this, kept so anonymous listeners can pass the activity as a context instead
	 * of the listener itself.
	 */
	public Activity activity;
	public ClipboardManager clipboardManager;
	/**
	 * Created in onCreate. speakText reads it through its activity argument, and onDestroy stops
	 * it and shuts it down.
	 */
	public TextToSpeech textToSpeech;
	public ResultDatabase historyDb;
	/**
	 * Holds the latest task so onDestroy can detach its listener. Each send replaces it with a new
	 * task.
	 */
	public TranslateTask translateTask;
	public ProgressBar progressBar;

	public AdView adView;
	public FrameLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_translate);

		activity = this;

		// Initialize UI components
		fromEditText = findViewById(R.id.fromEditText);
		micButton = findViewById(R.id.btnMic);
		copyToButton = findViewById(R.id.btnCopyTo);
		speakToButton = findViewById(R.id.btnSpeakTo);
		sendButton = findViewById(R.id.btnSend);
		fromSpinner = findViewById(R.id.fromSpinner);
		swapButton = findViewById(R.id.swapButton);
		toSpinner = findViewById(R.id.toSpinner);
		toEditText = findViewById(R.id.toEditText);
		copyFromButton = findViewById(R.id.btnCopyFrom);
		speakFromButton = findViewById(R.id.btnSpeakFrom);
		shareButton = findViewById(R.id.btnShare);
		clearButton = findViewById(R.id.btnClear);
		progressBar = findViewById(R.id.translatePro);

		// BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
		// overload to apply the same black tint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			progressBar.getIndeterminateDrawable().setColorFilter(new BlendModeColorFilter(Color.BLACK, BlendMode.SRC_ATOP));
         else
			progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

		// Clipboard and TextToSpeech
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The engine initializes asynchronously and reports to onInit on this activity.
		textToSpeech = new TextToSpeech(activity, this);

		// AdMob banner setup
		adContainer = findViewById(R.id.llAdView);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		// The banner size is computed by TranslateUtils from the container it will be placed in.
		adView.setAdSize(TranslateUtils.getAdSize(this, adContainer));
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Clearing first means a later onAdLoaded, on a refresh, does not add adView a
				// second time. A view that already has a parent cannot be added again.
				adContainer.removeAllViews();
				adContainer.addView(adView);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Hiding the container collapses the space the banner would have used.
				adContainer.removeAllViews();
				adContainer.setVisibility(View.GONE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());

		// Initialize database
		historyDb = new ResultDatabase(this);
		// Opened before any TranslateTask can receive historyDb.
		historyDb.openDatabase();

		// Initialize Spinners
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.lang_array, R.layout.spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both spinners use one adapter, so a position names the same language in each. The
		// equality check in the send handler relies on this.
		fromSpinner.setAdapter(spinnerAdapter);
		toSpinner.setAdapter(spinnerAdapter);

		fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Persists every selection, including the one the restore below triggers. The hint
				// shows the chosen language's display name.
				TranslatePrefs.getInstance(activity).setFromPosition(pos);
				fromEditText.setHint(fromSpinner.getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				TranslatePrefs.getInstance(activity).setToPosition(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Restore saved spinner selections
		fromSpinner.setSelection(TranslatePrefs.getInstance(activity).getFromPosition());
		toSpinner.setSelection(TranslatePrefs.getInstance(activity).getToPosition());

		// Button actions
		micButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The codes array is indexed by spinner position, so it must match lang_array
					// in length and order. An empty code leaves EXTRA_LANGUAGE unset, so the
					// recognizer uses its default.
					String lang = TranslatePrefs.languageCodes[fromSpinner.getSelectedItemPosition()];
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					PackageManager pm = getPackageManager();
					// Checks that some app handles speech recognition before launching it.
					// Otherwise startActivityForResult would throw ActivityNotFoundException.
					List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

					if (activities.size() == 0) {
						AlertDialog dialog = new AlertDialog.Builder(Translate.this).create();
						dialog.setTitle("Warning!");
						dialog.setMessage("Voice Recognition Engine on Your Device is Not Active");
						dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dlg, int which) {
								dlg.dismiss();
							}
						});
						dialog.show();
					}
					else {
						Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						if (!lang.equals(""))
							speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
						speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice Recognition Recording...");
						speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
						// Request code 1234 must match the check in onActivityResult.
						startActivityForResult(speechIntent, 1234);
					}
				} catch (Exception ignore) {

				}
			}
		});

		clearButton = findViewById(R.id.btnClear);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fromEditText.setText("");
				toEditText.setText("");
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The check uses the untrimmed text, so whitespace-only input passes here, unlike
				// in the copy and share handlers.
				if (TextUtils.isEmpty(fromEditText.getText().toString())) {
					Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_SHORT).show();
				}
				else if (TranslateUtils.isNetworkAvailable(activity)) {
					// Positions are compared rather than names, which works because both spinners
					// share one adapter.
					if (fromSpinner.getSelectedItemPosition() != toSpinner.getSelectedItemPosition()) {
						// Show ad before translation
						InterstitialAdManager.getInstance().showAd(Translate.this, new CompletionCallback() {
							@Override
							public void onComplete() {
								// An invisible send button takes no taps, so a second translation
								// cannot start while the progress bar shows.
								sendButton.setVisibility(View.INVISIBLE);
								progressBar.setVisibility(View.VISIBLE);
								translateTask = new TranslateTask(historyDb);
								translateTask.listener = new TranslateStatusListener(Translate.this);
								// Arguments in order: source text, target language name, source
								// language name. Both languages are display names, not codes.
								translateTask.execute(new String[]{fromEditText.getText().toString(), toSpinner.getSelectedItem().toString(), fromSpinner.getSelectedItem().toString()});
							}
						});
					}
					else {
						Toast.makeText(getApplicationContext(), "Please select different translation language", Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(getApplicationContext(), R.string.connection_faild, Toast.LENGTH_SHORT).show();
				}
			}
		});

		swapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The from position is saved before it is overwritten. For example, from 2 and to
				// 5 become from 5 and to 2, and both listeners then persist the new positions.
				int fromPos = fromSpinner.getSelectedItemPosition();
				fromSpinner.setSelection(toSpinner.getSelectedItemPosition(), true);
				toSpinner.setSelection(fromPos, true);
			}
		});

		copyFromButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimmed, so whitespace-only text is reported as nothing to copy.
				String textToCopy = fromEditText.getText().toString().trim();
				if (TextUtils.isEmpty(textToCopy))
					Toast.makeText(getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
				else {
					ClipData textCd = ClipData.newPlainText("text", textToCopy);
					clipboardManager.setPrimaryClip(textCd);
					Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
				}
			}
		});

		copyToButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String textToCopy = toEditText.getText().toString().trim();
				if (TextUtils.isEmpty(textToCopy))
					Toast.makeText(getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
				else {
					ClipData textCd = ClipData.newPlainText("text", textToCopy);
					clipboardManager.setPrimaryClip(textCd);
					Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
				}
			}
		});

		speakToButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The code is looked up in a map keyed by the spinner's display name, not by
				// position as in the mic handler. A name missing from the map gives null.
				speakText(Translate.this, toEditText.getText().toString().trim(), TranslateUtils.languageCodes.get(toSpinner.getSelectedItem().toString()));
			}
		});

		speakFromButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				speakText(Translate.this, fromEditText.getText().toString().trim(), TranslateUtils.languageCodes.get(fromSpinner.getSelectedItem().toString()));
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String shareBody = toEditText.getText().toString().trim();
				if (TextUtils.isEmpty(shareBody))
					Toast.makeText(getApplicationContext(), "no text to share", Toast.LENGTH_SHORT).show();
				else {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The subject is set to an empty string, so only the body carries the
					// translation.
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		if (textToSpeech != null) {
			textToSpeech.stop();
			textToSpeech.shutdown();
		}
		// Detaches the listener, which was built with this activity, so the task no longer reaches
		// the destroyed screen through it.
		if (translateTask != null)
			translateTask.listener = null;
		// The history database handle is shared through a static field
		if (historyDb != null)
			ResultDatabase.database.close();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled recognition or another request code leaves the input unchanged.
		if (requestCode == 1234 && resultCode == RESULT_OK && data != null) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (results != null && results.size() > 0) {
				// Only the first match is used, since EXTRA_MAX_RESULTS asked for one. The cursor
				// is then moved to the end of the inserted text.
				fromEditText.setText(results.get(0));
				fromEditText.setSelection(fromEditText.length());
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.translate, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public void onInit(int status) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// One item opens the history screen, and the other deletes stored results through
		// historyDb.
		switch (item.getItemId()) {
			case R.id.show:
				startActivity(new Intent(Translate.this, HistoryActivity.class));
				return true;
			case R.id.clear:
				if (historyDb != null)
					historyDb.clearResults();
				return true;
            default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The banner pauses and resumes together with the activity.
		if (adView != null)
			adView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	/**
	 * The listed language codes use Locale constants and any other code becomes new Locale(code).
	 * A missing or unsupported language falls back to US English, and empty text speaks a fixed
	 * phrase. A null code makes the switch throw, and the catch swallows it, so nothing is spoken.
	 */
	public static void speakText(Translate activity, String text, String languageCode) {
		try {
			if (activity.textToSpeech != null) {
				int result;
                // Switching on a String calls hashCode on it, so a null code throws here before
                // any language is set.
                switch (languageCode) {
					case "de":
						result = activity.textToSpeech.setLanguage(Locale.GERMAN);
						break;
					case "it":
						result = activity.textToSpeech.setLanguage(Locale.ITALIAN);
						break;
					case "fr":
						result = activity.textToSpeech.setLanguage(Locale.FRENCH);
						break;
					case "ko":
						result = activity.textToSpeech.setLanguage(Locale.KOREAN);
						break;
					case "ja":
						result = activity.textToSpeech.setLanguage(Locale.JAPANESE);
						break;
					// The hyphenated Chinese codes map to locale constants instead of new Locale,
					// which would take the whole string, region included, as a language name.
					case "zh-CN":
						result = activity.textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
						break;
					case "zh-TW":
						result = activity.textToSpeech.setLanguage(Locale.TRADITIONAL_CHINESE);
						break;
					case "en":
						result = activity.textToSpeech.setLanguage(Locale.ENGLISH);
						break;
					default:
						// Any other code, for example "es", becomes a Locale holding only that
						// language.
						result = activity.textToSpeech.setLanguage(new Locale(languageCode));
						break;
				}
				if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
					activity.textToSpeech.setLanguage(Locale.US);
				if (text.length() == 0)
					activity.textToSpeech.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
				else
					activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		} catch (Exception ignore) {

		}
	}

}
