package com.fendario.ssmn;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's legacy TabHost/TabActivity shadows only pretend to host tabs. These empty shadows
 * (listed in robolectric.properties) replace them, so the framework's own code starts each tab's
 * child activity through LocalActivityManager, as on a device.
 */
public class TabHostShadows {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(Activity.class)
	public static class Act extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	@Implements(ActivityGroup.class)
	public static class Group extends Act {
	}

	@Implements(TabActivity.class)
	public static class Tab extends Group {
	}

	/** A child activity's launch otherwise fails on the SDK-sandbox check. */
	@Implements(className = "com.android.sdksandbox.flags.Flags")
	public static class NoSandbox {
		@Implementation
		protected static boolean sandboxActivitySdkBasedContext() {
			return false;
		}
	}
}
