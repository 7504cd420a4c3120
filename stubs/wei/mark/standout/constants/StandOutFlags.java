// Stand-in for the StandOut library's window flags (wei.mark.standout.constants): distinct bits
// that a window's getFlags may combine. The StandOutWindow stand-in does not act on them.
package wei.mark.standout.constants;

public class StandOutFlags {

	public static final int FLAG_DECORATION_SYSTEM = 1;
	public static final int FLAG_BODY_MOVE_ENABLE = 1 << 1;
	public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 2;
	public static final int FLAG_WINDOW_PINCH_RESIZE_ENABLE = 1 << 3;
}
