/*
 * Reads the section number from the launching intent, fetches that section's titles and texts from
 * two resource arrays-of-arrays, and shows them as a list built in code rather than from a layout.
 * Each row holds the icon, the title at index i and the first line of text i. A tap passes the
 * same section number and the tapped row's index on to DetailScreen, so row order must match the
 * order of both arrays.
 */
package com.nornedor.japjisahib;

import app.dimens.IconIds;
import app.ids.TitleIds;
import app.menu.BaseMenuActivity;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the entries of the section given as CategoryNumber, each with an icon, its title and the
 * first line of its text. Tapping entry k opens DetailScreen for that section at entry k.
 */
public class PauriList extends BaseMenuActivity implements AdapterView.OnItemClickListener {

	/**
	 * Section index, read in onCreate before sectionArray uses it and sent on with every tap; it
	 * is 0 when the intent has no extra.
	 */
	int category;

	/**
	 * The outer typed array holds references to string arrays, one per section. If the item at
	 * category is not a reference, getResourceId gives the default 0 and getStringArray then
	 * fails.
	 */
	private String[] sectionArray(int arrayOfArrays) {
		Resources resources = getResources();
		TypedArray typedArray = resources.obtainTypedArray(arrayOfArrays);
		int arrayId = typedArray.getResourceId(category, 0);
		// The id is already read, so the typed array can go back to the pool before the lookup.
		typedArray.recycle();
		return resources.getStringArray(arrayId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getIntent().getIntExtra("CategoryNumber", 0);
		String[] titles = sectionArray(R.array.mysectionids);
		String[] texts = sectionArray(R.array.shabadno_resources);

		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// The loop length comes from titles, so texts needs at least as many entries.
		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("icon", IconIds.iconId);
			row.put("title", titles[i]);
			// For "Sample line of the first pauri\nMeaning…" this keeps "Sample line of the first
			// pauri"; an empty text gives "".
			row.put("subtitle", texts[i].split("\n")[0]);
			rows.add(row);
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.pauri_row,
				new String[] {"icon", "title", "subtitle"},
				new int[] {R.id.rowicon, TitleIds.titleId, TitleIds.subtitleId}));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DetailScreen.class);
		intent.putExtra("CategoryNumber", category);
		// The row position is also the entry's index in the section's arrays.
		intent.putExtra("KahaniNumber", position);
		startActivity(intent);
	}
}
