/*
 * Click handler for the entry button: it records the "isreg" preference as true, then hands the
 * activity to NewbieHelpActivity.autoLogin, which picks the next screen.
 */
package com.fendario.ssmn.introduction;

import android.view.View;

import com.caltario.file.SharedPreferencesUtil;

final class EnterClickListener
  implements android.view.View.OnClickListener
{
  EnterClickListener(NewbieHelpActivity newbiehelpactivity)
  {
    super();
    activity = newbiehelpactivity;
  }

  public final void onClick(View view)
  {
      SharedPreferencesUtil.saveBoolean(activity.getApplicationContext(),"isreg",true);
      NewbieHelpActivity.autoLogin(activity);
  }

  private final NewbieHelpActivity activity;
}
