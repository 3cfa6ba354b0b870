/*
 * Timer task that, on each run, makes LoginActivity count one more second of the login wait.
 */
package com.fendario.ssmn.login;

import java.util.TimerTask;

final class CountdownTask
  extends TimerTask
{

  CountdownTask(LoginActivity loginActivity)
  {
    super();
    activity = loginActivity;
  }

  public final void run()
  {
    activity.timeListener("login");
  }

  private final LoginActivity activity;
}
