/*
 * Receives a translation result for the Translate screen, hiding its progress bar, showing the
 * send button again and putting the text in toEditText.
 */
package app.menu.callbacks;

import android.view.View;

import com.welvevia.language.translate.online.Translate;

public class TranslateStatusListener
  implements TranslateTask.TranslationListener
{
  public final Translate activity;
  
  public TranslateStatusListener(Translate translate)
  {
    activity = translate;
  }
  
  @Override
  public void onResult(String result)
  {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.sendButton.setVisibility(View.VISIBLE);
    activity.toEditText.setText(result);
  }
}
