/*
 * Holds R view ids for the title and subtitle text views.
 */
package app.ids;

import com.nornedor.japjisahib.R;

public abstract class TitleIds {
	public static final int titleId = R.id.TitleText;
	public static final int subtitleId = R.id.SubTitleText;
}
