/*
 * Receives a translation result for the photo screen, hiding its progress bar, showing the send
 * button again and writing the text into outputText.
 */
package app.menu.callbacks;

import android.view.View;

import com.welvevia.language.translate.online.PhotoMainActivity;

public class PhotoMainStatusListener
  implements TranslateTask.TranslationListener
{
  public final PhotoMainActivity activity;
  
  public PhotoMainStatusListener(PhotoMainActivity photoMainActivity)
  {
    activity = photoMainActivity;
  }
  
  @Override
  public void onResult(String result)
  {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.sendButton.setVisibility(View.VISIBLE);
    activity.outputText.setText(result);
  }
}
