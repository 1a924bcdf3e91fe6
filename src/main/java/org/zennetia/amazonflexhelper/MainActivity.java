package org.zennetia.amazonflexhelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import filelog.FileLog;
import filelog.FileLogConfig;
import filelog.FileLogger;
import filelog.LineFormat;

import app.billing.ui.Action;
import app.billing.ui.BillingCheckTask;
import app.billing.ui.LogSender;
import app.billing.ui.ReviewFlow;

import app.util.Logger;

import app.keyboard.KeyboardUtils;

import app.packages.ui.FabClickListener;
import app.packages.ui.PackageItemClickListener;
import app.packages.ui.SearchTextWatcher;
import app.packages.ui.TutorialLauncher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Packages persist in the "MY_PREFS" preferences under the key "DATA" as one semicolon-joined
 * string. The packages list is the same list the adapter displays, so every change must also be
 * written back to "DATA".
 */
public class MainActivity extends AppCompatActivity {
	/*
	 * This is the main activity/class of the app and
	 * it has the ListView that shows the available
	 * packages and the FAB
	 */

	public EditText editText;
	public EditText searchEditText;
	public View rootView;
	public ListView packageList;
	public LinearLayout rootLayout;
	public  LinkedList<String> packages;
	public ArrayAdapter<String> adapter;
	public TextView packageCountText;
	public  SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public TextView positionText;
	/**
	 * Holds Integer positions, since it is created as an ArrayList<Integer>.
	 */
	public List<Integer> selectedItems;
	public static final int zero = 0;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		/*
		 * This method handles events on the menu that is shown when the
		 * user long clicks on an item in the listview. The menu/ options that
		 * are on the menu are "remove" and "clear all"
		 * @param item at set this is the menu item clicked (would either be
		 *             the remove or clear_all button)
		 */

		Logger.debug("In onContextItemSelected method");
		Logger.debug("item.getTitle(): " + item.getTitle());

		String remove = getResources().getString(R.string.Remove);

		// Context menu items carry no ids, so they are matched by title. These strings must stay
		// identical to the ones added in onCreateContextMenu.
		if (item.getTitle().equals(remove)) {
			/*
			 * The remove button was clicked
			 */

			Logger.debug("Remove button was clicked");
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();  // Get the menu info of the list item that was long clicked
			Object obj = packageList.getItemAtPosition(info.position);  // Extract the item that the user wants to delete
			Logger.debug("info.position: " + info.position);
			Logger.debug("obj: " + obj);
			// Highlights go while every row is still there, so none stays on a later row.
			clearHighlights();
			// The adapter shows the packages list itself, so this takes the item out of data
			// storage too.
			adapter.remove((String) obj);
			Logger.debug("Removing this item from the listview");
			String value = getPackageListText();
			Logger.debug("Linked list data: " + value);
			String delimited_data = convertListToDelimitedString();
			Logger.debug("delimited_data: " + delimited_data);
			// commit writes synchronously, so the stored list matches what is shown before the
			// toast appears.
			prefsEditor.putString("DATA", delimited_data);
			prefsEditor.commit();
			Logger.debug("Storing the new data state to shared preferences");
			// Clear the position_text field
			Logger.debug("Clearing the position_text field");
			positionText.setText("");
			Logger.debug("Calling updateNumberOfPackages method");
			updateNumberOfPackages();
			String message = getResources().getString(R.string.Package_removed);
			Logger.debug("Showing a message that the item has been removed");
			showMessage(message);
			// Setting the text also notifies the SearchTextWatcher registered on this field.
			searchEditText.setText("");
			Logger.debug("Clearing the search edit text");
			Logger.debug("Clearing selected items");
			selectedItems.clear();
			Logger.debug("Removing all highlights");
			clearHighlights();

		} else {
			/*
			 * It is reasonable to believe that the user
			 * clicked the Clear All button
			 */

			if (item.getTitle().equals(getResources().getString(R.string.Clear_All))) {
				/*
				 * Clear all button was clicked
				 */

				Logger.debug("Clear all was clicked");

				Logger.debug("Showing the alert dialog asking if the user wants to really delete all items from the list view");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				String title = getResources().getString(R.string.Clear_All);
				builder.setTitle(title);

				String message = getResources().getString(R.string.Are_you_sure_you_want_to_clear_all_packages);
				builder.setMessage(message);

				String positive_btn_text = getResources().getString(R.string.Yes);

				// This runs only when Yes is pressed. show() does not block, so the search field
				// below is cleared even if the user cancels.
				final DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						/*
						 * This method is called when the yes button is pressed
						 */

						Logger.debug("The 'Yes' button was clicked");

						adapter.clear();  // Remove all packages from the list view
						Logger.debug("The entire listview was cleared");
						packages.clear();  // Remove all packages from data storage
						Logger.debug("The entire data storage was cleared");
						// Clear the key-value store
						prefsEditor.remove("DATA");
						prefsEditor.commit();
						positionText.setText("");
						Logger.debug("The position text was cleared");
						updateNumberOfPackages();
						Logger.debug("Calling updateNumberOfPackages method");
						Logger.debug("selected_items was cleared");
						selectedItems.clear();

					} // End of listen method
				};


				builder.setPositiveButton(positive_btn_text, listener1);

				String negative_btn = getResources().getString(R.string.Cancel);
				// A null listener means Cancel only dismisses the dialog.
				builder.setNegativeButton(negative_btn, null);

				AlertDialog dialog = builder.create();
				dialog.show();  // Display the alert dialog

				Logger.debug("Clearing the search edit text");
				searchEditText.setText("");

			} // End of checking if the clear all button was clicked
		}

		// The superclass result is returned even after a click has been handled here.
		return super.onContextItemSelected(item);
	} // End of onContextItemSelected method

	@Override
	public void onCreate(Bundle savedInstanceState) {
		/*
		 * This method is called when the app is first launched
		 */

		super.onCreate(savedInstanceState);// Allow the super class to handle this method.

		setContentView(R.layout.activity_main); // Set the UI to be the activity_main.xml layout

		// Initialize logging
		Context context = getApplicationContext();
		{ // Configure the file logger
			FileLogConfig config = new FileLogConfig(context);
			config.filePrefix = "log";
			config.minPriority = 0;
			config.writeToFile = true;
			File dir = context.getFilesDir();
			if (dir != null) {
				config.directory = dir.getAbsolutePath();
			}
			config.retentionPolicy = 2;
			// 33554432 is 32 × 1024 × 1024. With the retention policy set to 2 it must be positive, or
			// the check below throws.
			config.maxTotalBytes = 33554432L;
			// The prefix is set to "log" above, so this fallback only runs if that assignment
			// becomes empty.
			if (TextUtils.isEmpty(config.filePrefix)) {
				// Fall back to the application label
				Context labelContext = config.context;
				ApplicationInfo applicationInfo = labelContext.getApplicationInfo();
				int labelRes = applicationInfo.labelRes;
				// The name is taken from the label resource first, then from the non-localized
				// label, then from "App".
				config.filePrefix = labelRes > 0 ? labelContext.getString(labelRes)
						: !TextUtils.isEmpty(applicationInfo.nonLocalizedLabel)
						? applicationInfo.nonLocalizedLabel.toString() : "App";
			}
			if (config.writeToFile) {
				if (config.lineFormat == null) {
					config.lineFormat = new LineFormat(6);
				}
				// The directory is empty only if getFilesDir returned null. If the external "log"
				// directory is also unavailable, it stays empty and only an error is logged.
				if (TextUtils.isEmpty(config.directory)) {
					File externalDir = config.context.getExternalFilesDir("log");
					if (externalDir != null) {
						config.directory = externalDir.getAbsolutePath();
					} else {
						Log.e("FileLogger", "failed to resolve default log file directory");
					}
				}
				int retention = config.retentionPolicy;
				if (retention < 0) {
					throw new IllegalArgumentException("invalid retention policy: " + config.retentionPolicy);
				}
				// This condition is true only when the retention is 2, so only that policy needs a
				// positive size.
				if (retention != 1 && retention == 2 && config.maxTotalBytes <= 0L) {
					throw new IllegalArgumentException("max total size must be > 0");
				}
			}
			// Both fields are assigned only after validation, so an invalid config throws before
			// anything is published.
			FileLog.logger = new FileLogger(config, null);
			FileLog.ready = true;
		}


		// The same file name is used later for Logger.prefs, so both editors write to one store.
		prefs = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
		Logger.debug("Initializing shared preferences");
		prefsEditor = prefs.edit();  // For making changes to shared preferences

		String min_version_error = "https://service.example/api/billing/send_message_to_users";
		String min_version_error_error = "https://service.example/api/billing/trial";
		String min_version_error_error_error = "https://service.example/api/billing/void";
		// These four strings are passed to BillingCheckTask in the order shown below.
		String PREMIUM_MONTHLY = "premium";

		/*
		 * This action sets up the page
		 */
		Action next_action = new Action() {
			@Override
			public void run() {

				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				// All list, view and listener fields are first assigned here. Handlers that use
				// them depend on this action having run.
				packages = new LinkedList<>();
				selectedItems = new ArrayList<Integer>();
				// Check if there is data stored in shared preferences
				if (prefs.contains("DATA")) {
					/*
					 * The shared preferences has the key "DATA" in it
					 */

					Logger.debug("shared preferences contains DATA");
					String stored_data = prefs.getString("DATA", null);
					Logger.debug("Stored_data: " + stored_data);
					if ((stored_data != null) && (!stored_data.equals(""))) {
						/*
						 * Stored data exists
						 */

						Logger.debug("data exists");
						// split drops trailing empty strings, for example "A;B;" gives [A, B]. An
						// item containing ';' comes back as separate items.
						String[] linked_data_array = stored_data.split(";");
						packages.addAll(Arrays.asList(linked_data_array));  // Insert the data into the linked list
						Logger.debug("data: " + getPackageListText());
					}
				} // End of checking if data has previously been stored to shared preferences


				searchEditText = findViewById(R.id.search_edit_text);
				packageCountText = findViewById(R.id.no_of_packages_text_view);
				positionText = findViewById(R.id.position_text);
				packageList = findViewById(R.id.list_view);
				rootLayout = findViewById(R.id.root_layout);
				// The adapter is built on the packages list itself. The activated layout is what
				// lets setItemChecked show a highlight.
				adapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_activated_1, packages);
				packageList.setAdapter(adapter);
				registerForContextMenu(packageList);
				Logger.debug("Calling updateNumberOfPackages()");
				updateNumberOfPackages();
				FloatingActionButton fab = findViewById(R.id.fab);
				fab.setOnClickListener(new FabClickListener(MainActivity.this));


				// Force all input to search edit text to be caps
				Logger.debug("Forcing all input to be uppercase for search edit text");
				KeyboardUtils.forceUppercase(searchEditText);


				// Listen for changes to the search edit text

				TextWatcher textWatcher = new SearchTextWatcher(MainActivity.this);
				searchEditText.addTextChangedListener(textWatcher);

				// Get a boolean value showing if this is the first time the app has been run
				Logger.debug("Check if this is first run");
				// The default is true, so a fresh install, or one with cleared data, shows the
				// tutorial.
				boolean first_run = prefs.getBoolean("FIRST_RUN", true);
				Logger.debug("first_run: " + first_run);
				if (first_run) {
					/*
					 * The app is being run for the first time
					 */

					Logger.debug("First run is true");

					Logger.debug("If first run, show tutorial");
					TutorialLauncher tutorial = new TutorialLauncher(MainActivity.this, fab);

					int milliseconds = 1000;  // The number of milliseconds in a second
					// 1.5f × 1000 gives a delay of 1500 ms.
					long delay = (long) (1.5f  * milliseconds);

					Logger.debug("Will show the tutorials in 1.5 seconds");
					Handler handler = new Handler();
					handler.postDelayed(new androidx.activity.b_2(tutorial), delay);

					// The app is no longer being run for the first time
					Logger.debug("Store value showing that this is no longer the first run");
					// The flag is cleared before the delayed tutorial runs. If the app closes
					// within 1.5 s, the tutorial is not shown again. apply writes asynchronously.
					prefsEditor.putBoolean("FIRST_RUN", false);
					prefsEditor.putString("STORED_DAY", new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(new Date()));
					prefsEditor.apply();
				}

				packageList.setOnItemClickListener(new PackageItemClickListener(MainActivity.this));

				String date_string;
				{
					/*
					 * Read in the day that was stored
					 */

					// Initialize shared preferences
					Logger.prefs = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
					Logger.prefsEditor = Logger.prefs.edit();

					// Get the stored day
					String key = "STORED_DAY";
					date_string = Logger.prefs.getString(key, null);
				}

				if (date_string != null) {
					/*
					 * The date was successfully stored in sharedPreferences
					 */

					// Get the date from Date time string
					Date date_stored;
					Date current_date;
					try {
						// Locale.ENGLISH keeps parsing independent of the device locale. The
						// pattern must match the format stored under "STORED_DAY".
						SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);  // Create the format used to parse the string ("MM/dd/yyyy")
						date_stored = format.parse(date_string);  // Call the method to parse the string into a date object
						current_date = new Date();  // Get the date the current date
					} catch (Exception e) {
						/*
						 * An error occurred when parsing the time to date
						 */

						Logger.flush();

						e.printStackTrace();
						// This leaves run early. The page is already set up, and the log was
						// flushed just above.
						return;
					}


					// Check if the user is eligible for a review
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date_stored);
					calendar.add(Calendar.MONTH, 1);  // Add a month to the stored date
					// A review is requested only once now is strictly later than the stored day
					// plus one month. Adding a month clamps to the end of a shorter month.
					// Returning here skips the flush below.
					if (calendar.getTime().compareTo(current_date) >= 0) {
						return;
					}

					{
						// Request the in-app review flow
						ReviewManager manager = ReviewManagerFactory.create(MainActivity.this);
						Task<ReviewInfo> request = manager.requestReviewFlow();
						// The result of the review request is handled only in ReviewFlow.
						request.addOnCompleteListener(new ReviewFlow((androidx.appcompat.widget.j0_2) manager, MainActivity.this));
					}
				}

				Logger.flush();


			} // End of run method
		};


		/*
		 * Run the check on a background thread
		 */

		new Thread(new BillingCheckTask(this, min_version_error, next_action, min_version_error_error, min_version_error_error_error, PREMIUM_MONTHLY)).start();


	} // End of onCreate method


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/*
		 * This method handles clicks in the options menu (there is
		 * currently an about menu item, feedback menu item, and a menu
		 * item to send logs from the logger)
		 */

		Logger.debug("In the onOptionsItemSelected method");

		int id = item.getItemId();

		if (id == R.id.aboutMenuItem) {
			/*
			 * About menu item was clicked (menu item on overflow icon)
			 */

			Logger.debug("About menu item was clicked");
			Logger.debug("Navigating to the about page");
			Class<?> cls = About.class;  // The activity to navigate to
			Intent intent = new Intent(MainActivity.this, cls);  // Used to navigate to the next page
			startActivity(intent);
			return true;
		}

		if (id == R.id.sendLogsMenuItem) {
			/*
			 * The use wants to send the logs to the developer
			 */

			Logger.debug("sendLogs menu item was clicked");
			Logger.debug("Sending the logs to the developer");
			String url = "https://service.example/api/logs";
			Context context = getApplicationContext();
			boolean detect_crash = true;
			// Sending runs on its own thread, and the toast below is shown without waiting for it
			// to finish.
			Thread logSenderThread = new Thread(new LogSender(context, detect_crash, url));
			logSenderThread.start();
			String message = getResources().getString(R.string.Logs_have_been_sent);
			showMessage(message);
			return true;
		}

		if (id == R.id.feedbackMenuItem) {
			/*
			 *   Feedback menu item was clicked
			 */

			Logger.debug("Feedback menu item was clicked");
			Logger.debug("Opening email client to send feedback to developer");
			String subject = getResources().getString(R.string.Feedback);
			String uriText = "mailto:feedback@service.example" +
			"?subject=" + subject;

			// ACTION_SENDTO with a mailto URI targets email apps only. If none is installed,
			// startActivity throws ActivityNotFoundException, and the user is told so.
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse(uriText));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				showMessage(getResources().getString(R.string.No_email_app_found));
			}
			return true;
		}


		return super.onOptionsItemSelected(item);
	} // End of onOptionsItemSelected method

	/**
	 * This is the inverse of the split in onCreate: [A, B] gives "A;B", and an empty list gives
	 * "".
	 */
	public final String convertListToDelimitedString() {
		/*
		 * This method joins the elements of a linked list together
		 * into a string. It separates each item with a semi colon.
		 * @return the value string
		 */

		Logger.debug("In the convertLinkedListIntoDelimitedString method");

		String value;  // This will hold the joined items of the linked list

		Logger.debug("value: ");
		StringBuilder linked_list_data = new StringBuilder("");
		Iterator<String> iter = packages.iterator();

		// Looping through the linked list


		while (iter.hasNext()) {
			/*
			 * Looping until there are more items left
			 * in the linked_list.
			 */

			linked_list_data.append(iter.next()).append(";");
			Logger.debug("value: " + linked_list_data);
		} // End of looping through the linked list

		value = linked_list_data.toString();
		// The guard keeps substring(0, -1) from running on an empty list.
		if (value.length() > 0) {
			/*
			 * There is data in the value variable (at least one
			 * value and delimiter)
			 */

			Logger.debug("value before: " + value);
			// Remove the last delimiter

			// Extract all the characters from the start of the word until
			// one character from the end
			value = value.substring(0, (value.length() - 1));
			Logger.debug("value after: " + value);
		} // End of checking if there is data stored in the value variable


		return value;
	} // End of convertLinkedListIntoDelimitedString method

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		/*
		 * This method is called when the user presses and holds an item on the list view (a context menu will be shown with the "remove" and "clear all" buttons 
		 */

		Logger.debug("In onCreateContextMenu method");

		Logger.debug("v.getId(): " + v.getId());
		// Only the package list is registered for a context menu, in onCreate.
		if (v.getId() == R.id.list_view) {
			/*
			 * The ListView was long clicked
			 */

			Logger.debug("The list view context menu was called");
			Logger.debug("Placing the 'Remove' and 'Clear all' menu items");
			menu.add(getResources().getString(R.string.Remove));
			menu.add(getResources().getString(R.string.Clear_All));
		}

		Logger.debug("Out of the onCreateContextMenu method");
	} // End of onCreateContextMenu method


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		/*
		 * This method initializes the main menu items
		 */

		Logger.debug("In the onCreateOptionsMenu method");

		// Inflate the menu; this adds items to the action bar if it is present.
		Logger.debug("Inflating the menu items");
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	} // End of onCreateOptionsMenu method



	/**
	 * For log output only: [A, B] gives "A -> B", and an empty list gives "".
	 */
	public final String getPackageListText() {
		/*
		 * This method is used to extract the value of the packages
		 * linked list.
		 */

		Logger.debug("In getLinkedListData method");

		String linked_list_text;  // Will hold the words in the linked list separated an arrow

		Logger.debug("linked_list: ");
		StringBuilder linked_list_data = new StringBuilder("");
		Logger.debug("Looping through data");

		for (String linked_data : packages) {
			/*
			 * Looping through the list
			 */

			Logger.debug("linked_data: " + linked_data);
			linked_list_data.append(linked_data).append( " -> ");
			Logger.debug("linked_list: " + linked_list_data);
		} // End of looping through data

		linked_list_text = linked_list_data.toString();

		Logger.debug("linked_list.length(): " + linked_list_text.length());
		// " -> " is four characters, so the length is at least 4 only after one or more items have
		// been appended.
		if (linked_list_text.length() >= 4) {
			/*
			 * The linked list contains items
			 */
			Logger.debug("linked_list.length() >= 4");

			Logger.debug("linked_list: " + linked_list_text);
			// Extract all the characters from the start of the word until
			// four characters from the end
			linked_list_text = linked_list_text.substring(0, (linked_list_text.length() - 4));
			Logger.debug("linked_list: " + linked_list_text);
		} // End of checking if any items were added to linked_list_data variable

		Logger.debug("linked_list: " + linked_list_text);

		return linked_list_text;
	} // End of getLinkedListData method

 	public final void clearHighlights() {
		/*
		 * This method removes highlights from all the list view items
		 */

		Logger.debug("In removeAllHighlights method");

		Logger.debug("Get the number of items on screen");
		// This equals the adapter count because the adapter shows this same list.
		int number_of_list_items = packages.size();
		Logger.debug("number_of_list_items: " + number_of_list_items);

		for (int i = 0; i < number_of_list_items; i++) {
			/*
			 * Deselecting all the list items starting at the first one
			 */

			Logger.debug("Deselecting item at index " + i);
			// Unchecking also removes the activated highlight from the row layout.
			packageList.setItemChecked(i, false);
		}

		Logger.debug("Clearing selected_items");
		selectedItems.clear();
		Logger.debug("Out of removeAllHighlights method");
	} // End of clearHighlights method

	public final void updateNumberOfPackages() {
		/*
		 * This method will show the number of packages available in the
		 * list view at the moment
		 */

		Logger.debug("In updateNumberOfPackages method");

		int number_of_packages = packages.size();  // Get the number of packages in the list view

		Logger.debug("number_of_packages: " + number_of_packages);

		// For example, three packages show as "3" followed by a space and the packages string.
		String no_of_packages_text = number_of_packages + " " + getResources().getString(R.string.packages) ;  // The number of packages that will be displayed in the text view

		Logger.debug("Setting no_of_packages_text_view value to: " + no_of_packages_text);

		packageCountText.setText(no_of_packages_text);
	} // End of update_number_of_packages method

	public final void showMessage(String message) {
		/*
		 *	This method shows the message argument passed into it as a toast
		 *
		 *	@param message : the message to be shown to the user using a Toast
		 */

		Logger.debug("In the showMessage method");

		Logger.debug("message: " + message);

		// What toasts are supposed to be called with
		Context context = getApplicationContext();
		int length = Toast.LENGTH_LONG;

		Logger.debug("Showing the message sent as a toast");
		Toast.makeText(context, message, length).show(); // Show a toast message
	} // End of showMessage method


} // End of class declaration
