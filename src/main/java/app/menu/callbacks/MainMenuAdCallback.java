/*
 * Callback that NativeAdBinder registers on an ad's controller; its a() override does nothing.
 */
package app.menu.callbacks;

import c.b.b.a.a.s;

import com.welvevia.language.translate.online.MainMenu;

public class MainMenuAdCallback extends s.a_2
{
  public final MainMenu menu;
  
  public MainMenuAdCallback(MainMenu mainMenu)
  {
    menu = mainMenu;
  }
  
  @Override
  public void a() {}
}
