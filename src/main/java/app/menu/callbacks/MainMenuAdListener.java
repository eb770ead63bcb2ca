package app.menu.callbacks;

import c.b.b.a.a.c_2;
import c.b.b.a.a.m;

import com.welvevia.language.translate.online.MainMenu;

/**
 * Ad listener for the main menu. Load failures passed to s are ignored.
 */
public class MainMenuAdListener extends c_2
{
  public final MainMenu menu;
  
  public MainMenuAdListener(MainMenu mainMenu)
  {
    menu = mainMenu;
  }
  
  @Override
  public void s(m error) {}
}
