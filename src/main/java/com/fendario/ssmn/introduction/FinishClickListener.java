/*
 * Click handler that just finishes the given NewbieHelpActivity; that activity uses it only when
 * its "off" extra equals "0".
 */
package com.fendario.ssmn.introduction;

import android.view.View;

final class FinishClickListener
  implements android.view.View.OnClickListener
{
  FinishClickListener(NewbieHelpActivity newbiehelpactivity)
  {
    super();
    activity = newbiehelpactivity;
  }

  public final void onClick(View view)
  {
	activity.finish();
  }

  private final NewbieHelpActivity activity;
}
