/*
 * Shows saved translations from ResultDatabase as a list, with one row per stored TextItem and a
 * banner ad above it. onCreate opens the database and loads every entry into results. Only when
 * that list is non-empty does it create the inflater, TextToSpeech engine, clipboard and
 * HistoryAdapter; otherwise it shows the empty message. HistoryAdapter reads results directly, so
 * the adapter, the long-press delete and every row button share that one list, and a delete must
 * change the database and the list together. Going back passes through an interstitial ad when one
 * is loaded, and the finish call is handed to the ad's close listener.
 */
package com.welvevia.language.translate.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.menu.callbacks.AdCloseListener;
import app.menu.callbacks.CompletionCallback;
import app.menu.callbacks.InterstitialAdManager;
import app.menu.callbacks.ResultDatabase;
import app.menu.callbacks.ResultViewHolder;
import app.menu.callbacks.TextItem;
import app.menu.callbacks.TranslateUtils;

import com.brilliantappsarcade.speech.text.translation.R;

import java.util.ArrayList;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Set to this activity in onCreate and used as the Context for the inflater, TextToSpeech,
     * clipboard lookup and delete dialog.
     */
    public Activity hostActivity;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * The in-memory history, replaced as a whole by the database result in onCreate. Position i in
     * the list view is index i here, which getItemId, getView and the delete handler all rely on.
     */
    public ArrayList<TextItem> results;
    public HistoryAdapter adapter;
    /**
     * inflater, clipboard and tts stay null when the history is empty, because onCreate creates
     * them only together with the adapter; the null check on tts in onDestroy covers that case.
     */
    public LayoutInflater inflater;
    public ClipboardManager clipboard;
    public TextToSpeech tts;
    public ResultDatabase historyDb;


    @Override
    public void onBackPressed() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        CompletionCallback callback = new CompletionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        };
        // show the interstitial first if one is ready, finish after it is closed
        InterstitialAd interstitialAd = manager.getAdOrLoad(this);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is set before show so that the ad's close event reaches
            // AdCloseListener, which receives the manager and the finish callback.
            interstitialAd.setAdListener(new AdCloseListener(manager, callback, this));
            interstitialAd.show();
        } else {
            // No ad, or one that is not loaded yet: the activity finishes at once through the same
            // callback.
            callback.onComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        adContainer = findViewById(R.id.llAdView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(TranslateUtils.getAdSize(HistoryActivity.this, adContainer));
        // The banner is added to adContainer only once an ad arrives. On a failed load the
        // container is emptied and set to GONE, so it takes no layout space.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        hostActivity = this;
        results = new ArrayList<>();
        ListView lv = findViewById(R.id.result);
        historyDb = new ResultDatabase(this);

        // The database is opened before it is read. A null or empty result from
        // getAllTranslationsApp falls into the else branch below, which shows tvMessage instead of
        // a list.
        historyDb.openDatabase();
        results = historyDb.getAllTranslationsApp();

        if (results != null && results.size() > 0) {
            inflater = LayoutInflater.from(hostActivity);
            // The engine reports readiness to onInit, which does nothing with the status;
            // speakText uses tts whenever a speak button is pressed.
            tts = new TextToSpeech(hostActivity, this);
            clipboard = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            adapter = new HistoryAdapter();
            lv.setAdapter(adapter);

            // enable long press
            lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    // i is the pressed row's position and, since rows map one to one onto results,
                    // also the index into results.
                    if (results != null && results.size() > 0) {
                        // get alert
                        new AlertDialog.Builder(hostActivity)
                                .setTitle(R.string.action_delete_title).
                                setMessage(R.string.action_delete_msg)
                                .setPositiveButton(R.string.yes,
                                        new DialogInterface.OnClickListener() {
                                            // The database row is deleted by the entry's id
                                            // value, then the same index is dropped from the
                                            // in-memory list so the two stay in step.
                                            // notifyDataSetChanged redraws the rows.
                                            public void onClick(DialogInterface dialog, int which) {
                                                // delete
                                                historyDb.deleteTranslateApp(results.get(i).id);
                                                // The row is removed from the list only after the
                                                // database call, because that call reads
                                                // results.get(i).id; swapping the two lines would
                                                // delete the id of the row that moved into slot i.
                                                results.remove(i);
                                                adapter.notifyDataSetChanged();
                                            }
                                        })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setIcon(R.drawable.ic_delete_black_24dp).show();
                    }
                    // Returning true marks the long press as handled.
                    return true;
                }
            });

        }
        else {
            // Empty or null history: the list gets no adapter, and tvMessage is made visible.
            findViewById(R.id.tvMessage).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInit(int i) {
        // text to speech
    }

    @Override
    public void onDestroy() {
        // tts exists only when there was history. stop and then shutdown release the speech engine
        // before the activity goes.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on to the banner so it follows the activity's lifecycle.
        if (adView != null) {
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

    /**
     * Adapter over the outer results list. It keeps no copy, so changes to results appear after
     * notifyDataSetChanged.
     */
    public class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int i) {
            return results.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position itself, not the database id; the stored id is read from
            // results.get(i).id only when deleting.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            ResultViewHolder holder;

            // Row views are recycled. A new row is inflated and tagged with a ResultViewHolder
            // only when convertView is null; otherwise the tagged holder is reused, so every text
            // and listener below is set again for the new position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.result_row, viewGroup, false);
                holder = new ResultViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ResultViewHolder) convertView.getTag();
            }

            final TextItem item = results.get(i);

            // Any exception while filling the row is caught and dropped, and the row is returned
            // as it stands.
            try {
                // adding data to the card
                holder.fromLabel.setText(item.fromLanguage);
                holder.toLabel.setText(item.toLanguage);
                holder.fromTextView.setText(
                        item.fromText);
                holder.toTextView.setText(
                        item.toText);
                // Reuses item.toLanguage with a suffix: for language X the label reads "X - Alphabet".
                holder.nativeLabel.setText(item.toLanguage + " - Alphabet");
                holder.nativeTextView.setText(
                       item.nativeText);
                // Each listener is replaced on every bind and captures the final position i, so it
                // reads results.get(i) at click time rather than the item bound here.
                holder.fromCopyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", results.get(i).fromText));
                        Toast.makeText(view.getContext(), "Copy Source", Toast.LENGTH_SHORT).show();

                    }
                });

                holder.toCopyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", results.get(i).toText));
                        Toast.makeText(view.getContext(), "Copy Native", Toast.LENGTH_SHORT).show();
                    }
                });

                holder.nativeCopyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("text",results.get(i).nativeText));
                        Toast.makeText(view.getContext(), "Copy Text", Toast.LENGTH_SHORT).show();
                    }
                });
                holder.fromShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing sends the text as text/plain through the system chooser.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                results.get(i).fromText);
                        // The chooser is started from the inflater's context, which is
                        // hostActivity because the inflater was created from it.
                        inflater.getContext().startActivity(Intent.createChooser(sendIntent, "Share Text"));

                    }
                });

                holder.toShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                results.get(i).toText);
                        inflater.getContext().startActivity(Intent.createChooser(sendIntent, "Share Text"));
                    }
                });

                holder.nativeShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                results.get(i).nativeText);
                        inflater.getContext().startActivity(Intent.createChooser(sendIntent, "Share Text"));

                    }
                });
                holder.nativeSpeakButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The native and target texts are spoken with item.toCode as the language
                        // code, and the source text with item.fromCode.
                        speakText(results.get(i).nativeText, results.get(i).toCode);
                    }
                });

                holder.toSpeakButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        speakText(results.get(i).toText, results.get(i).toCode);
                    }
                });

                holder.fromSpeakButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        speakText(results.get(i).fromText, results.get(i).fromCode);
                    }
                });
            } catch (Exception e) {
                // nothing
            }

            return convertView;
        }

        // we add text to speech a voeice to our app

        public void speakText(String text, String langCode) {
            // Does nothing when tts is null, as it is when the history was empty. Any exception,
            // including a switch on a null langCode, is caught and dropped.
            try {
                if (tts != null) {
                    int result;
                    // Eight codes map to fixed Locale constants. The two Chinese codes need this,
                    // because new Locale("zh-TW") would take the whole string as a language with
                    // no region.
                    switch (langCode) {
                        case "en":
                            result = tts.setLanguage(Locale.ENGLISH);
                            break;
                        case "zh-TW":
                            result = tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                            break;
                        case "zh-CN":
                            result = tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                            break;
                        case "fr":
                            result = tts.setLanguage(Locale.FRENCH);
                            break;
                        case "de":
                            result = tts.setLanguage(Locale.GERMAN);
                            break;
                        case "it":
                            result = tts.setLanguage(Locale.ITALIAN);
                            break;
                        case "ja":
                            result = tts.setLanguage(Locale.JAPANESE);
                            break;
                        case "ko":
                            result = tts.setLanguage(Locale.KOREAN);
                            break;
                        // Any other code is taken as a bare language; for example "es" becomes new
                        // Locale("es").
                        default:
                            result = tts.setLanguage(new Locale(langCode));
                            break;
                    }
                    // On missing data or an unsupported language the engine switches to Locale.US;
                    // any other result keeps the chosen language.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        tts.setLanguage(Locale.US);
                    }
                    // Empty text speaks a fixed English phrase instead. QUEUE_FLUSH drops whatever
                    // is still being spoken.
                    if (text.length() == 0) {
                        tts.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            } catch (Exception ignore) {
                // nothing
            }
        }
    }

}
