// Stand-in for the Fabric SDK's Kit (io.fabric.sdk.android): only the type SplashScreen hands to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
