/*
 * Activity for looking up text in a dictionary, with voice input, speech output, copying, sharing
 * and a banner ad around the lookup. The spinner's position is kept in shared preferences under
 * "DIC_POS". It indexes the language code list used by the microphone and is passed to the lookup
 * task. Pressing send first shows an interstitial. Only when that completes does it hide the send
 * button, show the progress bar and start a DictionaryLookupTask, whose listener wraps this
 * activity. The speech engine, the ad view and the task's listener link are all released in
 * onDestroy.
 */
package com.welvevia.language.translate.online;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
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

import app.menu.callbacks.ActivityResultListener;
import app.menu.callbacks.CompletionCallback;
import app.menu.callbacks.DictionaryLookupTask;
import app.menu.callbacks.InterstitialAdManager;
import app.menu.callbacks.TranslatePrefs;
import app.menu.callbacks.TranslateUtils;

import com.brilliantappsarcade.speech.text.translation.R;

import java.util.List;
import java.util.Locale;

/**
 * Screen that drives a single dictionary lookup at a time from the views wired up in onCreate.
 */
public class DicActivity extends AppCompatActivity {

    public AppCompatActivity activity;
    public EditText fromText;
    public EditText toText;
    public Spinner languageSpinner;
    public ImageView clearButton;
    public ImageView sendButton;
    public ImageView copyToButton;
    public ImageView copyFromButton;
    public ImageView speakToButton;
    public ImageView speakFromButton;
    public ImageView shareButton;
    public ImageView micButton;
    public ProgressBar progressBar;
    public ClipboardManager clipboard;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Created once in onCreate and stopped and shut down in onDestroy; speakText only checks that
     * it is non-null.
     */
    public TextToSpeech textToSpeech;
    /**
     * The most recent lookup task; each send replaces it, and onDestroy clears its listener.
     */
    public DictionaryLookupTask translateTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic);
        this.activity = this;

        this.fromText = findViewById(R.id.fromEditText);
        this.micButton = findViewById(R.id.btnMic);
        this.copyToButton = findViewById(R.id.btnCopyTo);
        this.speakToButton = findViewById(R.id.btnSpeakTo);
        this.sendButton = findViewById(R.id.btnSend);
        this.languageSpinner = findViewById(R.id.fromSpinner);
        this.toText = findViewById(R.id.toEditText);
        this.copyFromButton = findViewById(R.id.btnCopyFrom);
        this.speakFromButton = findViewById(R.id.btnSpeakFrom);
        this.shareButton = findViewById(R.id.btnShare);
        this.clearButton = findViewById(R.id.btnClear);
        this.progressBar = findViewById(R.id.translatePro);

            // The loading spinner is tinted black. API 29 (Q) and later take a
            // BlendModeColorFilter, while older versions use the PorterDuff overload of
            // setColorFilter.
            android.graphics.drawable.Drawable progressDrawable = progressBar.getIndeterminateDrawable();
    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        // Android Q devices or later and change Drawable colour
        progressDrawable.setColorFilter(new BlendModeColorFilter(Color.BLACK, BlendMode.SRC_ATOP));
    }
    else {
        // Pre Android Q devices
        progressDrawable.setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }
        // Shared by both copy buttons below.
        this.clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //tts
        textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });


        this.fromText = findViewById(R.id.fromEditText);
        this.languageSpinner = findViewById(R.id.fromSpinner);

        // The banner is attached to its container only once an ad has loaded. A failed load hides
        // the container entirely, so no empty space is left.
        adContainer = findViewById(R.id.llAdView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // TranslateUtils computes the banner size from this activity and the container it will sit
        // in.
        adView.setAdSize(TranslateUtils.getAdSize(this, adContainer));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        });

        // Loading starts at once; the listener above decides whether the container is shown.
        adView.loadAd(new AdRequest.Builder().build());

        // The entries come from R.array.dic. A position in this list is used as an index into
        // TranslatePrefs.languageCodes and is also passed to the lookup task.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.dic, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.languageSpinner.setAdapter(adapter);
        this.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // This call is made for its side effect: the next line reads
                // TranslatePrefs.preferences, which must already be set up by getPrefs.
                TranslatePrefs.getPrefs(activity);
                SharedPreferences.Editor editor = TranslatePrefs.preferences.edit();
                editor.putInt("DIC_POS", position);
                editor.apply();
                // The hint shows the chosen language name, so an empty input tells the user which
                // language is expected.
                fromText.setHint(languageSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Restores the saved position, or 0 if none was saved. Changes of selection reach the
        // listener above, which stores the position again and updates the hint.
        languageSpinner.setSelection(TranslatePrefs.getPrefs(activity).contains("DIC_POS") ? TranslatePrefs.preferences.getInt("DIC_POS", 0) : 0);

        this.micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The code is picked by the spinner's position, so R.array.dic and
                    // TranslatePrefs.languageCodes must line up. An index past the end throws and
                    // is swallowed by the catch below.
                    String languageCode = TranslatePrefs.languageCodes[languageSpinner.getSelectedItemPosition()];

                    PackageManager pm = getPackageManager();
                    // Checks whether any installed activity can handle speech recognition before
                    // launching one; with none, a warning dialog is shown instead.
                    List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

                    if (activities.size() != 0) {
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                        // An empty code leaves out EXTRA_LANGUAGE, so the recogniser falls back to
                        // its own default language.
                        if (!languageCode.equals("")) {
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
                        }

                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice Recognition Recording...");

                        // Only one result is asked for, and onActivityResult reads just the first
                        // entry.
                        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                        // Request code 1234 is the value onActivityResult matches on.
                        startActivityForResult(intent, 1234);

                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                        alertDialog.setTitle("Warning!");
                        alertDialog.setMessage("Voice Recognition Engine on Your Device is Not Active");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();

                    }
                } catch (Exception e) {

                }
            }
        });

        this.clearButton = findViewById(R.id.btnClear);
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the input and the result fields.
                fromText.setText("");
                toText.setText("");
            }
        });


        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: an empty input stops first, then a missing network.
                // Neither case shows the interstitial.
                if (TextUtils.isEmpty(fromText.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_SHORT).show();
                }
                else if (!TranslateUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(getApplicationContext(), R.string.connection_faild, Toast.LENGTH_SHORT).show();
                }
                else {
                    // The lookup starts only inside onComplete, after the interstitial step has
                    // finished, so nothing runs while the ad is on screen.
                    InterstitialAdManager.getInstance().showAd(activity, new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            // The send button is hidden while the lookup runs, which keeps a
                            // second tap from starting a parallel task.
                            sendButton.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.VISIBLE);

                            translateTask = new DictionaryLookupTask(activity);
                            // The listener wraps this activity; onDestroy nulls it, so a task that
                            // is still running no longer holds that link.
                            translateTask.listener = new ActivityResultListener(DicActivity.this);
                            // Both arguments go as strings. For example, the text "apple" with
                            // spinner position 3 is sent as {"apple", "3"}.
                            translateTask.execute(new String[]{fromText.getText().toString(), languageSpinner.getSelectedItemPosition() + ""});
                        }
                    });
                }
            }
        });
        this.copyFromButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and nothing is copied.
                String textToCopy = fromText.getText().toString().trim();

                if (TextUtils.isEmpty(textToCopy))
                    Toast.makeText(getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
                else {
                    ClipData clip = ClipData.newPlainText("text", textToCopy);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.copyToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the copy-from button, but this one reads the result field.
                String textToCopy = toText.getText().toString().trim();

                if (TextUtils.isEmpty(textToCopy))
                    Toast.makeText(getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
                else {
                    ClipData clip = ClipData.newPlainText("text", textToCopy);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }


            }
        });

        this.speakToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both speak buttons use the spinner's language, looked up by its display name. A
                // name missing from languageCodes gives null, which speakText's catch absorbs.
                speakText(DicActivity.this, toText.getText().toString().trim(), TranslateUtils.languageCodes.get(languageSpinner.getSelectedItem().toString()));
            }
        });

        this.speakFromButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakText(DicActivity.this, fromText.getText().toString().trim(), TranslateUtils.languageCodes.get(languageSpinner.getSelectedItem().toString()));
            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed result text is shared, through a system chooser with an empty
                // subject.
                String shareBody = toText.getText().toString().trim();

                if (TextUtils.isEmpty(shareBody))
                    Toast.makeText(getApplicationContext(), "no text to share", Toast.LENGTH_SHORT).show();
                else {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            }
        });
    }

    /**
     * Maps a language code to a Locale and speaks the text with the activity's engine. For
     * example, "fr" maps to Locale.FRENCH, while "es" falls to the default branch as new
     * Locale("es"). Any exception, such as a null code reaching the switch, is caught and nothing
     * is spoken.
     */
    public static void speakText(DicActivity activity, String text, String lng) {
        try {
            // If the engine is null, the call does nothing.
            if (activity.textToSpeech != null) {

               Locale lc;
               switch(lng)
               {
                   case "zh-CN":lc = Locale.SIMPLIFIED_CHINESE; break;
                   case "zh-TW":lc = Locale.TRADITIONAL_CHINESE; break;
                   case "fr":lc = Locale.FRENCH; break;
                   case "de":lc = Locale.GERMAN; break;
                   case "it":lc = Locale.ITALIAN; break;
                   case "ja":lc = Locale.JAPANESE; break;
                   case "ko":lc = Locale.KOREAN; break;
                   case "en":lc = Locale.ENGLISH; break;
                   default: lc = new Locale(lng);
               }

               // setLanguage reports whether voice data exists for the locale. Missing or
               // unsupported data switches the engine to US English, so speech is still produced.
               int res = activity.textToSpeech.setLanguage(lc);

                if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED)
                    activity.textToSpeech.setLanguage(Locale.US);

                // QUEUE_FLUSH interrupts any current speech. Empty text speaks a fixed phrase
                // instead of nothing.
                if (text.length() == 0)
                    activity.textToSpeech.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
                else
                    activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recogniser's reply (request 1234) is read; a cancelled or empty one leaves
        // fromText as it was.
        if (requestCode == 1234 && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                fromText.setText(results.get(0));
                // Puts the cursor after the recognised text.
                fromText.setSelection(fromText.length());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the banner's resources when the activity goes away.
        if (adView != null) {
            adView.destroy();
        }

        if (this.textToSpeech != null) {
            // stop ends any speech in progress before shutdown releases the engine.
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }

        if (this.translateTask != null) {
            translateTask.listener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            // Pauses the banner while the activity is not in the foreground; onResume resumes it.
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
