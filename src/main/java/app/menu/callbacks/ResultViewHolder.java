package app.menu.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilliantappsarcade.speech.text.translation.R;

/**
 * Caches the views of one result row: from, to and native text sections, each with its own label
 * and its own speak, share and copy buttons.
 */
public class ResultViewHolder { public TextView fromTextView; public TextView toLabel; public TextView toTextView; public TextView nativeLabel; public TextView nativeTextView; public TextView fromLabel; public ImageView fromSpeakButton; public ImageView fromShareButton; public ImageView fromCopyButton; public ImageView toSpeakButton; public ImageView toShareButton; public ImageView toCopyButton; public ImageView nativeSpeakButton; public ImageView nativeShareButton; public ImageView nativeCopyButton;

/**
 * Every id must exist in the inflated layout; findViewById returns null for a missing one, and
 * later use of that field then fails.
 */
public ResultViewHolder(View view) { fromTextView = (TextView)view.findViewById(R.id.fromText); toLabel = (TextView)view.findViewById(R.id.to); toTextView = (TextView)view.findViewById(R.id.toText); nativeLabel = (TextView)view.findViewById(R.id.nativeT); nativeTextView = (TextView)view.findViewById(R.id.nativeText); fromLabel = (TextView)view.findViewById(R.id.from); fromSpeakButton = (ImageView)view.findViewById(R.id.fromSpeak); fromShareButton = (ImageView)view.findViewById(R.id.fromShare); fromCopyButton = (ImageView)view.findViewById(R.id.fromCopy); toSpeakButton = (ImageView)view.findViewById(R.id.toSpeak); toShareButton = (ImageView)view.findViewById(R.id.toShare); toCopyButton = (ImageView)view.findViewById(R.id.toCopy); nativeSpeakButton = (ImageView)view.findViewById(R.id.nativeSpeak); nativeShareButton = (ImageView)view.findViewById(R.id.nativeShare); nativeCopyButton = (ImageView)view.findViewById(R.id.nativeCopy); } }
