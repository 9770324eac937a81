/*
 * Update state of the action button: it labels the button with the update strings and attaches an
 * UpdateClickListener, which opens the keyboard app and records an update event. The holder must
 * be set before any bind method runs.
 */
package theme.typany.com.themepkg.state;

import keyboard.theme.k8000000829.R;

public final class UpdateState extends ActionState
{
  @Override
  public final void bindButtonText()
  {
    ActionButton button = getHolder();
    String str = button.getContext().getText(R.string.update).toString();
    button.button.setText(str);
  }

  @Override
  public final void bindDescriptionText()
  {
    ActionButton button = getHolder();
    String str = button.getContext().getText(R.string.update_desc).toString();
    button.description.setText(str);
  }

  @Override
  public final void bindClickListener()
  {
    ActionButton button = getHolder();
    button.button.setOnClickListener(new UpdateClickListener(this, button));
  }
}
