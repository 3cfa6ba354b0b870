/*
 * Callback that NewbieHelpActivity registers with its scroll layout to learn about page changes.
 */
package com.fendario.ssmn.introduction;

public abstract interface OnViewChangeListener
{
  public abstract void OnViewChange(int paramInt);
}
