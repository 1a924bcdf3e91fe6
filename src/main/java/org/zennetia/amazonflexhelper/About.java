package org.zennetia.amazonflexhelper;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.d2_2;

import helpers.ListItemCallback;

import java.util.ArrayList;

/**
 * This class shows information to users on the about page
 * 
 */
public class About extends AppCompatActivity {

    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*
         * Called when the activity is first created.
         */

        super.onCreate(savedInstanceState);// Allow the super class to handle this method.

        // Set defaults
        int display_home_as_up = ActionBar.DISPLAY_HOME_AS_UP; // Shows the back button on the action bar
        int show_home = ActionBar.DISPLAY_SHOW_HOME; // Shows the home icon on the action bar
        // setDisplayOptions with a mask changes only the bits in that mask, so this call and the
        // next each set one flag without clearing the other. The single-argument form would
        // replace all display options.
        getSupportActionBar().setDisplayOptions(display_home_as_up, display_home_as_up);
        getSupportActionBar().setDisplayOptions(show_home, show_home);

        setContentView(R.layout.activity_about); // Show the activity_about.xml layout

        listView = findViewById(R.id.list_view); // Hold the id for the list-view in activity_about.xml

        // This array will hold the list of items in the list view
        // One item is one row in the ListView
        ArrayList<String> items = new ArrayList<String>();

        // Add creator for the icon used in the app
        String icon_creator = "Delivery icon gotten from Icons8";
        items.add(icon_creator);

        String my_name = getResources().getString(R.string.my_name);
        String my_email = getResources().getString(R.string.my_email);
        String version_msg = getResources().getString(R.string.Version);

        // Read the version name of the app
        Context context = getApplicationContext();
        String version;
        // If the package lookup fails, version is left empty and the row ends with the version
        // label and a trailing space.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }

        // Add the email message
        String message = my_name + "\n" + my_email +"\n" + version_msg + " " + version;
        items.add(message);

        // Callback passed to the list adapter
        ListItemCallback callback = new ListItemCallback() {
        };

        // The result is not kept; the call is made only for what the constructor does with the
        // list view and items.
        new d2_2(this, listView, items, callback); // Initialize the listView

    } // End of onCreate method


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /*
		 * This method listens for events on the action bar
		 */

        int id = item.getItemId();
        // android.R.id.home is the action bar's up button. Going back returns to the previous
        // activity, and returning true marks the click as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    } // End of onOptionsItemSelected method

} // End of class declaration
