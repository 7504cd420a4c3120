// Stand-in for the Adad ad SDK (ir.adad): shows no ads, only keeps the disabled flag.
package ir.adad;

public class Adad {

	private static boolean disabled;

	public static void setDisabled(boolean disabled) {
		Adad.disabled = disabled;
	}
}
