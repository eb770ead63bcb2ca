/*
 * Runs one screen that translates typed or spoken text from one language into another and lets the
 * user hear, copy or share the result. onCreate wires the views, a banner ad, a speech engine, a
 * results database and two language spinners whose positions persist through TranslatePrefs. Mic
 * input goes out as a recognizer intent and returns through onActivityResult into the source box.
 * Send runs InterstitialAdManager.showAd and, in its completion callback, starts a TranslateTask
 * that reports to this activity. onDestroy releases the ad, the speech engine, the task's listener
 * and the database that onCreate set up.
 */
package com.welvevia.language.translate.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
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
import app.menu.callbacks.TranslateTask;
import app.menu.callbacks.TranslateUtils;
import app.menu.callbacks.TranslateVoiceStatusListener;

import com.brilliantappsarcade.speech.text.translation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Translate_Voice_Activity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public EditText fromEditText;
    public ImageView micButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public TextView sendButton;
    public ImageView speakToButton;
    public RelativeLayout fromSpeakLayout;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public TextView toTextView;
    /**
     * Created in onCreate with this activity as its init listener; the static speak method reaches
     * it through the activity argument, and onDestroy stops and shuts it down.
     */
    public TextToSpeech tts;
    public ClipboardManager clipboard;
    /**
     * Holds this activity so the anonymous listeners below can pass it as a Context without
     * writing Translate_Voice_Activity.this.
     */
    public Activity activity;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * Set only when a translation starts, so it stays null until the first Send; onDestroy clears
     * its listener field if one was created.
     */
    public TranslateTask translateTask;
    public ProgressBar progressBar;
    /**
     * Opened in onCreate and passed to each TranslateTask; the options menu clears it, and
     * onDestroy closes it through the static ResultDatabase.database field rather than this
     * instance.
     */
    public ResultDatabase history;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        fromEditText = findViewById(R.id.fromEditText);
        micButton = findViewById(R.id.btnMic);
        copyButton = findViewById(R.id.btnCopyTo);
        shareButton = findViewById(R.id.btnShare);
        sendButton = findViewById(R.id.btnSend);
        speakToButton = findViewById(R.id.btnSpeakTo);
        fromSpeakLayout = findViewById(R.id.fromSpeak);
        fromSpinner = findViewById(R.id.fromSpinner);
        toSpinner = findViewById(R.id.toSpinner);
        toTextView = findViewById(R.id.toEditText);
        progressBar = findViewById(R.id.translatePro);

        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload; both branches give the same black SRC_ATOP tint on the spinner drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressBar.getIndeterminateDrawable().setColorFilter(new BlendModeColorFilter(Color.BLACK, BlendMode.SRC_ATOP));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        tts = new TextToSpeech(activity, this);

        adContainer = findViewById(R.id.llAdView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // The banner size is computed from the container it will sit in, so the container must be
        // found first.
        adView.setAdSize(TranslateUtils.getAdSize(this, adContainer));


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad view is added only after a load succeeds, replacing anything already in
                // the container; on failure the container is emptied and hidden so it leaves no
                // blank gap.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        history = new ResultDatabase(this);
        history.openDatabase();

        // Both spinners share one adapter over lang_array, so a given position means the same
        // language in each; the Send handler depends on this when it compares positions.
        ArrayAdapter fromAdapter = ArrayAdapter.createFromResource(this,R.array.lang_array,R.layout.spinner_item);
        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(fromAdapter);
        toSpinner.setAdapter(fromAdapter);

        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected( AdapterView parent, View view, int pos, long id) {
                // Spinner selection is also reported for the initial or restored position, so the
                // saved position and the hint stay in step with what is shown.
                TranslatePrefs.getInstance(activity).setFromPosition(pos); //for keep state of fromSpinner
                fromEditText.setHint(fromSpinner.getSelectedItem().toString());
            }
            public void onNothingSelected( AdapterView parent) { }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected( AdapterView parent, View view, int pos, long id) {
                TranslatePrefs.getInstance(activity).setToPosition(pos); //for keep state of toSpinner
            }
            public void onNothingSelected( AdapterView parent) { }
        });

        // Listeners are attached first, so restoring the saved positions here also writes them
        // back and sets the source hint.
        fromSpinner.setSelection(TranslatePrefs.getInstance(activity).getFromPosition());
        toSpinner.setSelection(TranslatePrefs.getInstance(activity).getToPosition());

        micButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    // The spinner position indexes TranslatePrefs.languageCodes directly, so that
                    // array's entries line up with lang_array by position; the whole handler sits
                    // in a try whose catch does nothing, so any exception here simply ends the
                    // click.
                    String value = TranslatePrefs.languageCodes[fromSpinner.getSelectedItemPosition()];
                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> activities = pm.queryIntentActivities(
                            new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
                    // Checks that some activity can handle speech recognition before launching it;
                    // with none, a dialog is shown instead of starting an intent nothing could
                    // receive.
                    if (activities.size() != 0) {
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        // An empty code sends no language extra, so the recognizer picks its own
                        // language.
                        if (!value.equals(""))
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, value);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice Recognition Recording...");
                        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                        // The request code 1234 is what onActivityResult matches, and a maximum of
                        // one result means only the best match comes back.
                        startActivityForResult(intent, 1234);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(Translate_Voice_Activity.this).create();
                        alertDialog.setTitle("Warning!");
                        alertDialog.setMessage("Voice Recognition Engine on Your Device is Not Active");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    } });
                        alertDialog.show();
                    }
                }
                catch (Exception e) { }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text is trimmed first, so a result of only spaces counts as empty and shows the
                // toast rather than opening the chooser.
                String textToShare = toTextView.getText().toString().trim();
                if (TextUtils.isEmpty(textToShare)) {
                    Toast.makeText(getApplicationContext(), "no text to share", Toast.LENGTH_SHORT).show();
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,textToShare );
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order: empty input, then network, then identical languages; only
                // when all pass does the interstitial step run, and the translation starts from
                // its callback.
                if(TextUtils.isEmpty(fromEditText.getText().toString()))
                    Toast.makeText(getApplicationContext(),"Please enter text", Toast.LENGTH_SHORT).show();
                else if (TranslateUtils.isNetworkAvailable(activity)){
                    if(fromSpinner.getSelectedItemPosition() != toSpinner.getSelectedItemPosition()){
                        InterstitialAdManager.getInstance().showAd(Translate_Voice_Activity.this, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                // The Send button is hidden and the progress bar shown while the
                                // task runs; the listener given to the task holds this activity.
                                sendButton.setVisibility(View.INVISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                translateTask = new TranslateTask(history);
                                TranslateVoiceStatusListener listener = new TranslateVoiceStatusListener(Translate_Voice_Activity.this);
                                translateTask.listener = listener;
                                // The task's arguments are the source text, then the target
                                // language name, then the source language name, so with "Hello",
                                // French selected as target and English as source the array is
                                // {"Hello", "French", "English"}, assuming those names appear in
                                // lang_array.
                                translateTask.execute(new String[]{fromEditText.getText().toString(),
                                        toSpinner.getSelectedItem().toString(),
                                        fromSpinner.getSelectedItem().toString()});
                            }
                        });
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Please select different translation language", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Toast.makeText(getApplicationContext(), R.string.connection_faild, Toast.LENGTH_SHORT).show();
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String textToShare = toTextView.getText().toString().trim();
                if (TextUtils.isEmpty(textToShare)) {
                    Toast.makeText(getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the trimmed translation under the label "text" as the clipboard's
                    // primary clip, replacing whatever was there.
                    clipboard.setPrimaryClip(ClipData.newPlainText( "text", textToShare));
                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        speakToButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // languageCodes maps a display name to a code. A name with no entry gives null, and
                // the switch in speak then throws, which speak's catch swallows, so nothing is
                // spoken.
                speak(Translate_Voice_Activity.this, toTextView.getText().toString().trim(), TranslateUtils.languageCodes.get(toSpinner.getSelectedItem().toString()));
            }
        });

        fromSpeakLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same as the target speaker but reads the source box, choosing the language from
                // the source spinner's display name.
                speak(Translate_Voice_Activity.this,fromEditText.getText().toString().trim(), TranslateUtils.languageCodes.get(fromSpinner.getSelectedItem().toString()));
            }
        });
    }

    /**
     * Passed to the TextToSpeech constructor as its init listener; the status it receives is not
     * used, and speak sets the language again on each call.
     */
    @Override
    public void onInit(int status) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // Detaching the listener drops the task's reference to this activity, so a task that
        // finishes after destruction has no listener to report to.
        if (translateTask != null) {
            translateTask.listener = null;
        }
        if (history != null) {
            ResultDatabase.database.close();
        }
    }

    // Speaks the text in the given language code, falling back to US English when unsupported.
    public static void speak(Translate_Voice_Activity activity,String text,String lang){
        try{
            if (activity.tts != null){
                // Stays 1 only if no setLanguage call runs; every switch branch overwrites it with
                // the result code returned by setLanguage.
                int ttsLang = 1 ;
                // Chinese codes need the script-specific Locale constants; any code not listed,
                // such as "es", is passed to new Locale(lang) as a bare language tag.
                switch (lang) {

                    case "zh-CN":
                        ttsLang = activity.tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                        break;
                    case "zh-TW":
                        ttsLang = activity.tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                        break;
                    case "fr":
                        ttsLang = activity.tts.setLanguage(Locale.FRENCH);
                        break;
                    case "de":
                        ttsLang = activity.tts.setLanguage(Locale.GERMAN);
                        break;
                    case "it":
                        ttsLang = activity.tts.setLanguage(Locale.ITALIAN);
                        break;
                    case "ja":
                        ttsLang = activity.tts.setLanguage(Locale.JAPANESE);
                        break;
                    case "ko":
                        ttsLang = activity.tts.setLanguage(Locale.KOREAN);
                        break;
                    case "en":
                        ttsLang = activity.tts.setLanguage(Locale.ENGLISH);
                        break;
                    default:
                        ttsLang = activity.tts.setLanguage(new Locale(lang));
                        break;

                }
                // Either failure code leads to a second setLanguage call with US English, whose
                // result is not checked.
                if (ttsLang == TextToSpeech.LANG_MISSING_DATA || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                    activity.tts.setLanguage(Locale.US);
                }

                // Empty input speaks a fixed phrase instead; QUEUE_FLUSH drops anything still
                // being spoken so only the latest request is heard.
                if(text.length() == 0)
                    activity.tts.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
                else
                    activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

        }catch (Exception e){
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass: the request code must match the one the mic button used, the
        // recognizer must have returned RESULT_OK, and data must be non-null, since a cancelled
        // recognizer returns a different result code.
        if (requestCode == 1234 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (textMatchList != null && textMatchList.size() > 0) {
                // Only the first match is used, as one result was requested, and the cursor moves
                // to the end so further typing appends to the spoken text.
                fromEditText.setText(textMatchList.get(0));
                fromEditText.setSelection(fromEditText.length());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.translate,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.show:
                // Opens the history screen on top of this one, so returning brings back the
                // current input and spinner choices.
                Intent intent = new Intent(this,HistoryActivity.class);
                startActivity(intent);
                return true;
            case R.id.clear:
                if (history != null) {
                    // Clears stored results in the database opened in onCreate; the null check
                    // covers the case where history was never assigned.
                    history.clearResults();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            // The banner is paused and resumed along with the activity, so it does no ad work
            // while the screen is not in the foreground.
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
