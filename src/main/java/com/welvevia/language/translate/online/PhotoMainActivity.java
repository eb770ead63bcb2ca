/*
 * Lets the user enter text or pull it from a photo, choose a source and target language, and
 * translate it, then copy, share or speak the result. A photo comes either from the camera, which
 * writes into a new MediaStore entry whose Uri is kept in imageUri across recreation, or from the
 * gallery. Both routes pass through a crop screen on request code 203, and the cropped bitmap goes
 * to a text recognizer whose lines are joined into the input box. Translation starts only from the
 * interstitial ad callback, through a TranslateTask that is given the ResultDatabase and reports
 * to PhotoMainStatusListener. Spinner positions persist in TranslatePrefs, and lifecycle callbacks
 * pause, resume and release the banner, speech engine and database.
 */
package com.welvevia.language.translate.online;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.menu.callbacks.CompletionCallback;
import app.menu.callbacks.InterstitialAdManager;
import app.menu.callbacks.PhotoMainStatusListener;
import app.menu.callbacks.ResultDatabase;
import app.menu.callbacks.TranslatePrefs;
import app.menu.callbacks.TranslateTask;
import app.menu.callbacks.TranslateUtils;

import c.b.b.a.i.i.m;
import c.b.b.a.i.i.n;
import c.b.b.a.i.i.q5;
import c.b.b.a.i.i.s5;
import app.crop.tasks.CropImageOptions;
import app.crop.tasks.CropImageResult;

import com.brilliantappsarcade.speech.text.translation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own TextToSpeech init listener, so the engine created in onCreate calls back into
 * onInit here.
 */
public class PhotoMainActivity extends AppCompatActivity implements  TextToSpeech.OnInitListener{
    public Spinner fromSpinner, toSpinner;
    public ImageView copyButton,shareButton;
    public EditText inputText;
    public RelativeLayout cameraLayout,galleryLayout;
    public TextView sendButton,outputText;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as the camera result and
     * grantResults[1] as the storage result for request 200.
     */
    public String[] cameraPermissions;
    public String[] storagePermissions;
    public ImageView speakButton;
    public ProgressBar progressBar;
    public ClipboardManager clipboard;
    public TextToSpeech textToSpeech;
    public Activity activity;
    public TranslateTask translateTask;
    /**
     * Set by openCamera before the camera starts and read back when request 1001 returns, because
     * the camera writes its image to this Uri instead of returning it in the intent.
     */
    public Uri imageUri;
    /**
     * Opened in onCreate, handed to every TranslateTask, cleared from the options menu and closed
     * in onDestroy.
     */
    public ResultDatabase historyHelper;
    public AdView adView;
    public FrameLayout adContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_photo);
        // Kept as a plain reference so the anonymous listeners below can pass this activity as a
        // context.
        activity=this;
        // The camera's target survives the screen being recreated while the camera app is open.
        if (savedInstanceState!=null){
            imageUri=savedInstanceState.getParcelable("imageUri");
        }
        inputText = findViewById(R.id.fromEditText);
        copyButton = findViewById(R.id.btnCopyTo);
        sendButton=findViewById(R.id.btnSend);
        speakButton=findViewById(R.id.btnSpeakTo);
        fromSpinner = findViewById(R.id.fromSpinner);
        toSpinner = findViewById(R.id.toSpinner);
        outputText=findViewById(R.id.toEditText);
        progressBar =findViewById(R.id.translatePro);
        // BlendModeColorFilter exists only from API 29, so older versions use the PorterDuff
        // overload; both tint the spinner black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressBar.getIndeterminateDrawable().setColorFilter(new BlendModeColorFilter(Color.BLACK, BlendMode.SRC_ATOP));
        } else {
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        clipboard =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        textToSpeech = new TextToSpeech(activity, this);
        cameraLayout=findViewById(R.id.iv_camera);
        galleryLayout=findViewById(R.id.iv_gallery);
        adContainer=findViewById(R.id.llAdView);
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(TranslateUtils.getAdSize(this,adContainer));
        // The banner is added to the container only once it has loaded; a failed load empties the
        // container and hides it.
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
        // The listener is attached before loading starts, so both the success and failure outcomes
        // reach it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        historyHelper=new ResultDatabase(this);
        // Must be open before any translation task or the Clear menu item uses it.
        historyHelper.openDatabase();
        // Both spinners share one adapter over lang_array, so equal positions mean the same
        // language; the Send check relies on this.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.lang_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // Each selection is saved at once, so the language choice is restored on the next launch,
        // and the chosen language name becomes the input hint.
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TranslatePrefs.getInstance(activity).setFromPosition(position);
                inputText.setHint(fromSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TranslatePrefs.getInstance(activity).setToPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the listeners are attached, so restoring a saved position also refreshes the
        // hint and writes the same position back.
        fromSpinner.setSelection(TranslatePrefs.getInstance(activity).getFromPosition());
        toSpinner.setSelection(TranslatePrefs.getInstance(activity).getToPosition());
        // Checks run in order: non-empty input, network available, different languages. Each
        // failure shows a toast and starts nothing.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(inputText.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TranslateUtils.isNetworkAvailable(activity)) {
                    if (fromSpinner.getSelectedItemPosition() != toSpinner.getSelectedItemPosition()) {
                        // The translation is started only from onComplete, after the interstitial
                        // manager has finished with the ad.
                        InterstitialAdManager.getInstance().showAd(PhotoMainActivity.this, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                // An invisible button takes no clicks, which keeps a second
                                // request from starting while this one shows progress.
                                sendButton.setVisibility(View.INVISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                translateTask = new TranslateTask(historyHelper);
                                // The listener holds this activity; onDestroy clears it so a task
                                // that is still running stops reaching a destroyed screen.
                                translateTask.listener = new PhotoMainStatusListener(PhotoMainActivity.this);
                                // Argument order is input text, target language name, then source
                                // language name; the target comes before the source.
                                translateTask.execute(new String[]{inputText.getText().toString(), toSpinner.getSelectedItem().toString(), fromSpinner.getSelectedItem().toString()});

                            }
                        });



                    } else {
                        Toast.makeText(getApplicationContext(), "Please select different translation language", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.connection_faild, Toast.LENGTH_SHORT).show();
                }
            }
        });



        shareButton = findViewById(R.id.btnShare);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so output made only of whitespace counts as nothing to share.
                String txt = outputText.getText().toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    Toast.makeText(getApplicationContext(), "no text to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, txt);
                startActivity(Intent.createChooser(i, "Share via"));
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String copiedText = outputText.getText().toString().trim();
                if (TextUtils.isEmpty(copiedText)) {
                    Toast.makeText(getApplicationContext(), "no text to copy", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", copiedText));
                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = outputText.getText().toString().trim();
                // The target language name is mapped to a code that selects the speech Locale; for
                // example "fr" selects Locale.FRENCH.
                String lang = TranslateUtils.languageCodes.get(toSpinner.getSelectedItem().toString());
                int result;
                try {
                    if (textToSpeech != null) {
                        // The listed codes use the platform's Locale constants; any other code is
                        // used directly as a language for a new Locale.
                        switch (lang) {
                            case "zh-CN":
                                result = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                                break;
                            case "zh-TW":
                                result = textToSpeech.setLanguage(Locale.TRADITIONAL_CHINESE);
                                break;
                            case "fr":
                                result = textToSpeech.setLanguage(Locale.FRENCH);
                                break;
                            case "de":
                                result = textToSpeech.setLanguage(Locale.GERMAN);
                                break;
                            case "it":
                                result = textToSpeech.setLanguage(Locale.ITALIAN);
                                break;
                            case "ja":
                                result = textToSpeech.setLanguage(Locale.JAPANESE);
                                break;
                            case "ko":
                                result = textToSpeech.setLanguage(Locale.KOREAN);
                                break;
                            case "en":
                                result = textToSpeech.setLanguage(Locale.ENGLISH);
                                break;

                            default:
                                result = textToSpeech.setLanguage(new Locale(lang));

                                break;

                        }

                        // When the voice data is missing or the language is unsupported, speech
                        // falls back to US English and the text is still spoken.
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            textToSpeech.setLanguage(Locale.US);
                        }
                        // An empty result speaks a fixed prompt instead of staying silent;
                        // QUEUE_FLUSH cuts off any speech already playing.
                        if (!(text.length() == 0)) {
                            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            textToSpeech.speak("You haven't text", TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Camera capture also needs storage access because the image is written into a new
        // MediaStore entry.
        cameraPermissions=new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission the request goes out with code 200, and
                // onRequestPermissionsResult opens the camera once both are granted.
                if (!hasCameraPermissions(PhotoMainActivity.this)){
                    ActivityCompat.requestPermissions(PhotoMainActivity.this,cameraPermissions,200);
                }
                else {
                    openCamera();
                }
            }
        });
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Without storage permission the request goes out with code 400; when it is granted,
              // onRequestPermissionsResult starts the same gallery pick.
              if (!hasStoragePermission(PhotoMainActivity.this)){
                  ActivityCompat.requestPermissions(PhotoMainActivity.this,storagePermissions,400);
              }
              else {
                  // The picked image comes back in onActivityResult under code 1000.
                  Intent intent=new Intent(Intent.ACTION_PICK);
                  intent.setType("image/*");
                  PhotoMainActivity.this.startActivityForResult(intent,1000);
              }
            }
        });

    }

    /**
     * Inserts an empty image row first so the camera writes its full-size photo there; with
     * EXTRA_OUTPUT set the returned intent may carry no data, which is why request 1001 reads
     * imageUri instead.
     */
    public final void openCamera() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "New Pic");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Image to text");

        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(camIntent, 1001);
    }

    /**
     * Gates the gallery pick; only WRITE_EXTERNAL_STORAGE is checked.
     */
    public static boolean hasStoragePermission(PhotoMainActivity activity){
        boolean resultStorage = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return resultStorage;
    }
    /**
     * Both camera and storage must be granted; if either is missing the caller asks for both
     * together.
     */
    public static boolean hasCameraPermissions(PhotoMainActivity activity){
        boolean resultCamera= ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA
        )== PackageManager.PERMISSION_GRANTED;
        boolean resultStorage= ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
        return resultCamera && resultStorage;
    }

    /**
     * Results chain together: 1000 (gallery) and 1001 (camera) each start the crop screen as 203,
     * 203 runs text recognition on the crop, and 1234 takes speech recognition results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The gallery returns the chosen image as the intent's data Uri.
            if(requestCode==1000){
               Uri uri=data.getData();
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.guidelines = CropImageView.Guidelines.ON;
                // Options are validated before they are packed for the crop activity.
                cropOptions.validate();
                // The crop intent is built by hand, with the source Uri and options placed in a
                // bundle under the keys the crop activity reads.
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent, 203);

            }
            if(requestCode==1001){
                // The camera's image is at the Uri made in openCamera, or at the one restored in
                // onCreate if the screen was recreated in between.
                Uri uri=imageUri;
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.guidelines = CropImageView.Guidelines.ON;
                cropOptions.validate();
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent, 203);

            }
        }
        // The crop result is read only when an intent came back, so it stays null otherwise.
        CropImageResult cropResult=null;
        if (requestCode == 203){

            if (data!=null){
                cropResult = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                Uri uri = cropResult == null ? null : cropResult.uri;
                Bitmap bitmap = null;
                try {
                    // Decodes the whole cropped image; a read failure shows a toast and returns
                    // before any recognition.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An unreadable crop is reported like a failed one, and the input is left as it was.
                    Toast.makeText(this,"error", Toast.LENGTH_LONG).show();
                    return;
                }

                final Context context = getApplicationContext();
                m options = new m();

                final q5<c.b.b.a.i.i.d> textRecognizer =
                    new n(context, options);
                // The recognizer counts as usable only when textRecognizer.b() returns non-null;
                // otherwise an error toast is shown and the input is left unchanged.
                boolean isOperational =
                        textRecognizer.b() != null;
                if (!isOperational) {
                    Toast.makeText(PhotoMainActivity.this, "Error", Toast.LENGTH_LONG).show();
                } else {
                    // Describe the whole bitmap as an unrotated frame for the native recognizer
                    c.b.b.a.n.a_2 frameSize = new c.b.b.a.n.a_2();
                    // The frame is the whole bitmap: for a 1080×1920 crop, frameSize gets 1080 and
                    // 1920 and frameMetadata copies the same pair.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    frameSize.a = width;
                    frameSize.b = height;

                    final c.b.b.a.i.i.j cropHintHolder = new c.b.b.a.i.i.j(new Rect());

                    // The rotation field f is 0 and the remaining fields are zero, so the bitmap
                    // is passed upright and unscaled.
                    s5 frameMetadata = new s5();
                    frameMetadata.b_4 = frameSize.a;
                    frameMetadata.c = frameSize.b;
                    frameMetadata.f = 0;


                    frameMetadata.d = 0;
                    frameMetadata.e = 0L;

                    final int bitmapWidth = bitmap.getWidth();
                    final int bitmapHeight = bitmap.getHeight();
                    if (frameMetadata.f != 0) {
                        Matrix matrix = new Matrix();
                        int degrees;
                        switch (frameMetadata.f) {
                            case 0:
                                degrees = 0;
                                break;
                            case 1:
                                degrees = 90;
                                break;
                            case 2:
                                degrees = 180;
                                break;
                            case 3:
                                degrees = 270;
                                break;
                            default:
                                throw new IllegalArgumentException("Unsupported rotation degree.");
                        }
                        matrix.postRotate(degrees);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                    }
                    if (frameMetadata.f == 1 || frameMetadata.f == 3) {
                        frameMetadata.b_4 = bitmapHeight;
                        frameMetadata.c = bitmapWidth;
                    }

                    if (!cropHintHolder.b_4.isEmpty()) {
                        Rect cropHint = cropHintHolder.b_4;
                        int frameWidth = frameSize.a;
                        int frameHeight = frameSize.b;
                        Rect rect1;
                        switch (frameMetadata.f) {
                            case 1:
                                rect1 = new Rect(frameHeight - cropHint.bottom, cropHint.left, frameHeight - cropHint.top, cropHint.right);
                                cropHint = rect1;
                                break;
                            case 2:
                                rect1 = new Rect(frameWidth - cropHint.right, frameHeight - cropHint.bottom, frameWidth - cropHint.left, frameHeight - cropHint.top);
                                cropHint = rect1;
                                break;
                            case 3:
                                rect1 = new Rect(cropHint.top, frameWidth - cropHint.right, cropHint.bottom, frameWidth - cropHint.left);
                                cropHint = rect1;
                                break;
                        }
                        cropHintHolder.b_4.set(cropHint);
                    }
                    frameMetadata.f = 0;
                    c.b.b.a.i.i.h[] recognizedLines;
                    // If the recognizer is gone by now, an empty line array is used, so the loops
                    // below produce empty text.
                    if (textRecognizer.b() == null) {
                        recognizedLines = new c.b.b.a.i.i.h[0];
                    } else {

                        try {
                            c.b.b.a.f.b_2 wrappedBitmap = new c.b.b.a.f.b_2<>(bitmap);
                            recognizedLines = textRecognizer.b().e2(wrappedBitmap, frameMetadata, cropHintHolder);
                        } catch (RemoteException e) {
                            Log.e("TextNativeHandle", "Error calling native text recognizer", e);
                            recognizedLines = new c.b.b.a.i.i.h[0];
                        }
                    }

                    // Group the recognized lines by block id, keyed by line index inside each block
                    SparseArray<SparseArray<c.b.b.a.i.i.h>> linesByBlock = new SparseArray();
                    // SparseArray keeps its keys sorted, so blocks and the lines inside them come
                    // out in ascending key order whatever order the recognizer returns them in; a
                    // repeated key pair keeps the later line.
                    for (c.b.b.a.i.i.h line : recognizedLines) {
                        SparseArray sparseArray = (SparseArray) linesByBlock.get(line.k);
                        if (sparseArray == null) {
                            sparseArray = new SparseArray();
                            linesByBlock.append(line.k, sparseArray);
                        }
                        sparseArray.append(line.l, line);
                    }
                    // Sized to the number of blocks, with each block's inner array wrapped under
                    // the same outer key.
                    SparseArray sparseArray2 = new SparseArray(linesByBlock.size());
                    for (int index = 0; index < linesByBlock.size(); index++) {
                        sparseArray2.append(linesByBlock.keyAt(index), new c.b.b.a.n.c.a_2((SparseArray) linesByBlock.valueAt(index)));
                    }

                    StringBuilder sb = new StringBuilder();
                    // Lines within a block are joined with "\n", and every block, even an empty
                    // one, ends with "\n"; for example blocks ["Hello","World"] and ["Bye"] give
                    // "Hello\nWorld\nBye\n".
                    for (int blockIndex = 0; blockIndex < sparseArray2.size(); blockIndex++) {
                        c.b.b.a.n.c.a_2 textBlock = (c.b.b.a.n.c.a_2) sparseArray2.valueAt(blockIndex);

                        String str;
                        c.b.b.a.i.i.h[] blockLines = textBlock.a;
                        if (blockLines.length == 0) {
                            str = "";
                        } else {
                            StringBuilder sb1 = new StringBuilder(blockLines[0].f);
                            for (int lineIndex = 1; lineIndex < textBlock.a.length; lineIndex++) {
                                sb1.append("\n");
                                sb1.append(textBlock.a[lineIndex].f);
                            }
                            str = sb1.toString();
                        }
                        sb.append(str);
                        sb.append("\n");
                    }
                    // Replaces the whole input box; translation is not started automatically, so
                    // the user can edit the text before pressing Send.
                    inputText.setText(sb);

                }

            }
            else if (resultCode == 204){
                // A result code of 204 from the crop screen only shows an error toast, and the
                // input stays unchanged.
                Exception error = cropResult.error;
                Toast.makeText(this,"error", Toast.LENGTH_LONG).show();
            }



        }
        // Speech input puts the first, most likely candidate into the input box and moves the
        // cursor to its end so typing continues from there.
        if (requestCode == 1234 && resultCode == RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size()>0) {

                inputText.setText(result.get(0));
                inputText.setSelection(inputText.length());
            }


        }

    }





    /**
     * Releases the banner and the speech engine, detaches the listener from any running task, and
     * closes the static database handle that historyHelper opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView!=null){
            adView.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (translateTask != null) {
            translateTask.listener = null;
        }
        if (historyHelper!=null){
            ResultDatabase.database.close();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera Uri for a result that arrives after the activity has been
        // recreated.
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * An empty grantResults array, as when the request is interrupted, is ignored; a denial shows
     * a toast and neither the camera nor the gallery is opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==200){
            if (grantResults.length<=0){

            }else{
                // Indices follow the order in cameraPermissions: camera first, storage second.
                boolean statusCamera=grantResults[0]==PackageManager.PERMISSION_GRANTED;
                boolean writePermissions=grantResults[1]==PackageManager.PERMISSION_GRANTED;
                if (statusCamera && writePermissions){
                    openCamera();
                }
                else {
                    Toast.makeText(this,"Permission denied",Toast.LENGTH_LONG).show();
                }
            }
        }
        else if (requestCode==400){
            if (grantResults.length<=0){

            }else{
                // Request 400 asked for one permission only, so its result is at index 0.
                boolean writePermissions=grantResults[0]==PackageManager.PERMISSION_GRANTED;
                if (writePermissions){
                    Intent intent=new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent,1000);
                }
                else {
                    Toast.makeText(this,"Permission denied",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.translate,menu);
        return true;
    }

    @Override
    public void onInit(int status) {

    }



    /**
     * "show" opens the history screen; "clear" deletes the saved results through historyHelper and
     * consumes the click.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.show:
                Intent i = new Intent(PhotoMainActivity.this, HistoryActivity.class);
                startActivity(i);
                return true;
            case R.id.clear:

                if (historyHelper!=null){
                    historyHelper.clearResults();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The banner is paused while the activity is not in the foreground and resumed in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView!=null){
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView!=null){
            adView.resume();
        }
    }



}
