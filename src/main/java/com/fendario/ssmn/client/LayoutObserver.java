/*
 * Callbacks a view can use to report layout, measure and size changes.
 */
package com.fendario.ssmn.client;

public abstract interface LayoutObserver
{
  public abstract void OnLayout();

  public abstract void OnMeasure();

  public abstract void OnResize(int w, int h, int oldw, int oldh);
}
