/*
 * Reacts to each edit of the search field by finding every stored package that matches the typed
 * ID and highlighting those rows. A stored package matches only when it equals the whole query
 * after each dot in the stored ID has been copied into the same slot of the query, so dots act as
 * single-character wildcards. Matches go to the list view's checked state and to the activity's
 * selectedItems, and the first match is scrolled into view. positionText then reports a
 * multiple-match notice, the position of the single match, or nothing.
 */
package app.packages.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.Logger;

import java.util.ArrayList;

import org.zennetia.amazonflexhelper.MainActivity;
import org.zennetia.amazonflexhelper.R;

public class SearchTextWatcher implements TextWatcher {
		public final MainActivity activity;

		public SearchTextWatcher(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) { }

		@Override
		public void afterTextChanged(Editable edititable) {
			Logger.log("Text changed");

			String search_value;
			// Leading and trailing spaces are dropped, so a query made only of spaces takes the
			// empty path and clears the highlights and the position text.
			search_value = edititable.toString().trim();
			Logger.log("search_value: " + search_value);
			if(search_value != null) {
				Logger.log("search_value.length(): " + String.valueOf(search_value.length()));
			}
			if (search_value == null || search_value.length() == 0) {
				activity.clearHighlights();
				Logger.log("Deselecting all selected list items");

				activity.positionText.setText("");
				Logger.log("Clearing the position_text text field");
				Logger.log("search value is empty, returning");
				return;
			}

			Logger.log("Store all matches");
			ArrayList<Integer> all_matches_on_screen;
			all_matches_on_screen = new ArrayList<Integer>();

			String this_search_query;
			int i;
			int index_counter;
			index_counter = 0;

			Logger.log("Loop through storage");
			// index_counter follows the iteration order of packages, so each recorded number is
			// that row's index in the list view.
			for (String data_in_storage : activity.packages) {
				Logger.log("index_counter: " + index_counter);
				Logger.log("data_in_storage at index " + index_counter + ": " + data_in_storage);
				boolean at_least_one_dot_in_this_list_item;
				at_least_one_dot_in_this_list_item = data_in_storage.indexOf(".") > -1;
				Logger.log("at_least_one_dot_in_this_list_item: " + at_least_one_dot_in_this_list_item);
				this_search_query = search_value;
				Logger.log("If this list item has at least one dot");
				// Items without a dot are compared to the query unchanged.
				if(at_least_one_dot_in_this_list_item) {
					try {
						Logger.log("Try to replace the character at that dot's location in the search query with a dot");
						// The loop walks the query's length but reads the stored ID at the same
						// index. When the stored ID is shorter, charAt throws and the catch ends
						// the replacement, keeping the query as adjusted so far. For stored AB.D,
						// the query ABCD becomes AB.D and matches, while ABCDE becomes AB.DE,
						// stops at index 4 and does not match.
						for(i=0;i< this_search_query.length();i++) {
							Logger.log("i: " + i);
							Logger.log("this_search_query char at index " + i + ": " + this_search_query.charAt(i));
							Logger.log("data_in_storage char at index " + i + ": " + data_in_storage.charAt(i));
							String this_character_from_this_list_items_datastring;
							boolean this_is_a_dot;
							this_character_from_this_list_items_datastring = String.valueOf(data_in_storage.charAt(i));
							this_is_a_dot = this_character_from_this_list_items_datastring.equals(".");
							if(this_is_a_dot) {
								Logger.log("Character at index " + i + " is a .");
								StringBuilder str = new StringBuilder(this_search_query);
								str.setCharAt(i, '.');
								this_search_query = str.toString();
								Logger.log("this_search_query char at index " + i + ": " + this_search_query.charAt(i));
							}

						}
					}
					catch (Exception ex) {
						Logger.log("End of replacement to dot");
					}
				}

				// check if data_in_storage equals the adjusted search query
				if(data_in_storage.equals(this_search_query)) {
					Logger.log("A match was found at index: " + index_counter);
					all_matches_on_screen.add(index_counter);
				}
				index_counter++;
			}

			Logger.log("Remove all highlights from screen");
			// Highlights are cleared before the new matches are marked, so rows matched by an
			// earlier keystroke do not stay checked.
			activity.clearHighlights();

			if(all_matches_on_screen.size() > 0) {
				Logger.log("If matches has at least one element, highlight all found");
				Logger.log("Bring the topmost list item selected to top");
				Logger.log("Loop through the matched indices");
				Logger.log("Clearing selected_items");
				// selectedItems is rebuilt from the matches, so later row taps toggle starting
				// from this search result.
				activity.selectedItems.clear();
				for (Integer selection : all_matches_on_screen) {
					Logger.log("selection: " + selection);
					Logger.log("Highlight them in the list view");
					activity.packageList.setItemChecked(selection, true);
					Logger.log("Inserting this list item in selected_items");
					activity.selectedItems.add(selection);
				}
				Logger.log("Keep track of the topmost list item");
				Logger.log("Top most list item index: " + all_matches_on_screen.get(0));
				Logger.log("Bring it to view");
				activity.packageList.requestFocusFromTouch();
				// Indices were collected in ascending order, so get(0) is the topmost match; focus
				// then returns to the search field so typing can continue.
				activity.packageList.setSelection(all_matches_on_screen.get(0));
				activity.searchEditText.requestFocusFromTouch();

			}

			Logger.log("if multiple are found, show message that multiple (Show number of results) were found");
			if(all_matches_on_screen.size()  > 1) {
				Logger.log("Multiple matches were found");
				Logger.log("Show message that multiple were found in position text");
				activity.positionText.setText(
						activity.getResources().getString(R.string.Multiple_packages_fit_your_search)
				);
			}
			else if(all_matches_on_screen.size() == 1) {
				Logger.log("Exactly one match was found");
				int index;
				index = all_matches_on_screen.get(0);
				Logger.log("Linked list data: " + activity.getPackageListText());
				Logger.log("index: " + index);
				String message;
				message = activity.getResources().getString(R.string.package_is_at_position) + "\n";
				message += (index + 1) + " " + activity.getResources().getString(R.string.from_the_front) + "\n";
				// Same 1-based count as a row tap: index 0 of 3 packages gives 1 from the front
				// and 3 from the back.
				message += (activity.packages.size() - index) + " " + activity.getResources().getString(R.string.from_the_back);
				Logger.log("Setting position_text value to " + message);
				activity.positionText.setText(message);
				Logger.log("Passing focus to the search edit text");
				activity.searchEditText.requestFocusFromTouch();
			}
			else {
				Logger.log("No match was found");
				Logger.log("Clearing the text in position_text");
				activity.positionText.setText("");
				Logger.log("removing all highlights");
				activity.clearHighlights();
			}


		}

}
