/*
 * Stand-in for the UnionPay payment plug-in's drawable factory (com.unionpay.mpay.resource.ResourceFactory),
 * which is not part of this project. It draws each numbered picture as one plain shape: 1000 the
 * row's arrow icon, 1013 a table or a row being edited, 2003 a row, 2004 a check box, 2006 the
 * delete button, 2008 the big button, 2012 a bank in the list, 2013 a tab.
 */
package com.unionpay.mpay.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class ResourceFactory {
	private static final int BLUE = 0xff1e78c8;
	private static ResourceFactory instance = null;

	public static synchronized ResourceFactory getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceFactory();
		}
		return instance;
	}

	public Drawable getDrawable(int id) {
		switch (id) {
			case 2008:
				return pressable(BLUE, 0xff145a96);
			case 2006:
				return pressable(0xffd9534f, 0xffa94442);
			case 2012:
				return pressable(0xffffffff, 0xffcde4f5);
			case 2013:
				return pressable(0xfff5f5f5, 0xffdddddd);
			case 1013:
				return shape(0xfffff8e1, -1);
			default:
				return shape(0xffffffff, -1);
		}
	}

	// a size x size shape filled with color and edged in blue; check box 2004 fills blue when checked
	public Drawable getStateDrawable(int id, int color, int size) {
		GradientDrawable normal = shape(color, size);
		if (id == 1000) {
			normal.setShape(GradientDrawable.OVAL);
		}
		if (id != 2004) {
			return normal;
		}
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_checked }, shape(BLUE, size));
		states.addState(new int[0], normal);
		return states;
	}

	private static Drawable pressable(int color, int pressedColor) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, shape(pressedColor, -1));
		states.addState(new int[0], shape(color, -1));
		return states;
	}

	private static GradientDrawable shape(int color, int size) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(color);
		shape.setStroke(2, BLUE);
		shape.setSize(size, size);
		return shape;
	}
}
