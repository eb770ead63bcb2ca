/*
 * Receives a translation result for the voice translation screen, hiding its progress bar, showing
 * the send button again and writing the text into toTextView.
 */
package app.menu.callbacks;

import android.view.View;

import com.welvevia.language.translate.online.Translate_Voice_Activity;

public class TranslateVoiceStatusListener
  implements TranslateTask.TranslationListener
{
  public final Translate_Voice_Activity activity;
  
  public TranslateVoiceStatusListener(Translate_Voice_Activity voiceActivity)
  {
    activity = voiceActivity;
  }
  
  @Override
  public void onResult(String result)
  {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.sendButton.setVisibility(View.VISIBLE);
    activity.toTextView.setText(result);
  }
}
