package app.dimens;

/**
 * Holds a fixed int literal rather than a value taken from R.
 */
public abstract class IconIds {
	public static final int iconId = 2131165261;
}
