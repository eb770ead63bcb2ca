/*
 * Looks up the widgets of one saved-translation row view once, so callers can reuse them without
 * searching the view again.
 */
package app.menu.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilliantappsarcade.speech.text.translation.R;

/**
 * Three groups, for source, target and native text, each with a text view, a label, and speak,
 * share and copy buttons.
 */
public class ResultViewHolder { public TextView fromTextView; public TextView toLabel; public TextView toTextView; public TextView nativeLabel; public TextView nativeTextView; public TextView fromLabel; public ImageView fromSpeakButton; public ImageView fromShareButton; public ImageView fromCopyButton; public ImageView toSpeakButton; public ImageView toShareButton; public ImageView toCopyButton; public ImageView nativeSpeakButton; public ImageView nativeShareButton; public ImageView nativeCopyButton;

/**
 * Each id must exist in the given view's layout; findViewById leaves the field null for a missing
 * one.
 */
public ResultViewHolder(View view) { fromTextView = view.findViewById(R.id.fromText); toLabel = view.findViewById(R.id.to); toTextView = view.findViewById(R.id.toText); nativeLabel = view.findViewById(R.id.nativeT); nativeTextView = view.findViewById(R.id.nativeText); fromLabel = view.findViewById(R.id.from); fromSpeakButton = view.findViewById(R.id.fromSpeak); fromShareButton = view.findViewById(R.id.fromShare); fromCopyButton = view.findViewById(R.id.fromCopy); toSpeakButton = view.findViewById(R.id.toSpeak); toShareButton = view.findViewById(R.id.toShare); toCopyButton = view.findViewById(R.id.toCopy); nativeSpeakButton = view.findViewById(R.id.nativeSpeak); nativeShareButton = view.findViewById(R.id.nativeShare); nativeCopyButton = view.findViewById(R.id.nativeCopy); } }
