package app.dimens;

import com.nornedor.japjisahib.R;

/**
 * Constant copied from R for the icon shown beside each entry.
 */
public abstract class IconIds {
	public static final int iconId = R.drawable.pauri_icon;
}
