package app.menu.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.welvevia.language.translate.online.MainMenu;

/**
 * Ad listener for the main menu. Load failures are ignored.
 */
public class MainMenuAdListener extends AdListener
{
  public final MainMenu menu;
  
  public MainMenuAdListener(MainMenu mainMenu)
  {
    menu = mainMenu;
  }
  
  @Override
  public void onAdFailedToLoad(LoadAdError error) {}
}
