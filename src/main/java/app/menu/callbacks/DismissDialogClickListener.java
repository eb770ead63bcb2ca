/*
 * Click handler that dismisses the main menu's exit dialog and then finishes the menu activity.
 */
package app.menu.callbacks;

import android.view.View;

import com.welvevia.language.translate.online.MainMenu;

public class DismissDialogClickListener
  implements View.OnClickListener
{
  public final MainMenu menu;
  
  public DismissDialogClickListener(MainMenu mainMenu)
  {
    menu = mainMenu;
  }
  
  @Override
  public void onClick(View view)
  {
    // Any exception is swallowed; if dismiss throws, finish is skipped.
    try
    {
      menu.exitDialog.dismiss();
      menu.finish();
    }
    catch (Exception e) {}
  }
}
