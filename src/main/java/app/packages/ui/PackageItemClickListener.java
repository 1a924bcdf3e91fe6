/*
 * Toggles a tapped list row in the activity's shared selectedItems list and writes a position
 * summary into positionText. With several rows selected it shows a multiple-selection notice. With
 * one it shows how far that package is from each end, and with none it clears the text.
 */
package app.packages.ui;

import android.view.View;
import android.widget.AdapterView;

import app.util.Logger;

import org.zennetia.amazonflexhelper.MainActivity;
import org.zennetia.amazonflexhelper.R;

public class PackageItemClickListener implements AdapterView.OnItemClickListener {
	public final MainActivity activity;
	
	  public PackageItemClickListener(MainActivity activity) {
      	this.activity = activity;
     }

   @Override
   public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
   	 Logger.log("Item at position: " + position + " was clicked");
	 String message;
     boolean is_this_index_already_selected;
     int pos;
     pos = position;
     // indexOf boxes pos to an Integer and compares by value, so -1 means the row is not selected
     // yet.
     is_this_index_already_selected = activity.selectedItems.indexOf(pos) > -1;
     if(is_this_index_already_selected) {
       Logger.log("This selection has already been selected");
     }
     Logger.log("is_this_index_already_selected: " + is_this_index_already_selected);
     if(!is_this_index_already_selected) {
       Logger.log("If this index is not selected, add to selection");
       activity.selectedItems.add(pos);
     }
     else {
       Logger.log("If this index is already selected, remove from selection");
       // remove(int) removes by list slot, so the slot holding this value is looked up first;
       // remove(pos) would drop whatever sits at slot pos.
       activity.selectedItems.remove(activity.selectedItems.indexOf(pos));
     }

     if(activity.selectedItems.size() > 1) {
       	Logger.log("if multiple selections exist, show message that multiple selections exist");
       	message = activity.getResources().getString(R.string.Multiple_packages_are_highlighted);
     }
     else if(activity.selectedItems.size() == 1) {
       	 Logger.log("if only one selection exists, show it's location");
       	 int index;
       	 index = activity.selectedItems.get(0);
		 Logger.log("Calling etPositionOfPackage method");
		 Logger.log("index: " + index);
		 message = activity.getResources().getString(R.string.package_is_at_position) + "\n";
		 // Positions count from 1 at both ends: index 1 in a list of 5 gives 2 from the front and
		 // 5 - 1 = 4 from the back.
		 message += (index + 1) + " " + activity.getResources().getString(R.string.from_the_front) + "\n";
		 message += (activity.packages.size() - index) + " " + activity.getResources().getString(R.string.from_the_back);
		 Logger.log("Resulting message: " + message);
		 Logger.log("message: " + message);
     }
     else  {
     	Logger.log("If nothing is highlighted, clear the position text");
     	// Returns early so the shared setText below is never reached without a message built.
     	activity.positionText.setText("");
     	return;
     }
 	 activity.positionText.setText(message);
 	}
}
