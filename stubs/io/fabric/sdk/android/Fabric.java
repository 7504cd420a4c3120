// Stand-in for the Fabric SDK's entry point (io.fabric.sdk.android): starts nothing and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static void with(Context context, Kit... kits) {
	}
}
