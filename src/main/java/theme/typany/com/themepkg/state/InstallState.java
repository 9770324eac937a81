/*
 * Install state of the action button: it labels the button with the install strings and attaches
 * an InstallClickListener, which installs the apk left by a finished download. The holder must be
 * set before any bind method runs.
 */
package theme.typany.com.themepkg.state;

import keyboard.theme.k8000000829.R;

public final class InstallState extends ActionState
{
  @Override
  public final void bindButtonText()
  {
    ActionButton button = getHolder();
    String str = button.getContext().getText(R.string.install).toString();
    button.button.setText(str);
  }

  @Override
  public final void bindDescriptionText()
  {
    ActionButton button = getHolder();
    String str = button.getContext().getText(R.string.install_desc).toString();
    button.description.setText(str);
  }

  @Override
  public final void bindClickListener()
  {
    ActionButton button = getHolder();
    button.button.setOnClickListener(new InstallClickListener(this, button));
  }
}
