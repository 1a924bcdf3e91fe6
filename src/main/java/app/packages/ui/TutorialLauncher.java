/*
 * Builds the app's introductory tutorial as an ordered list of four dialog configurations and
 * hands it to the shared tutorial runner in Logger. Each DialogConfig pairs a target view with a
 * title and a message assembled from string resources. The targets are, in order, the add button,
 * positionText, the search field, and positionText again for the trial and feedback notes. The
 * entries are shown in the order they are added to the list.
 */
package app.packages.ui;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.billing.ui.DialogConfig;
import app.billing.ui.Action;

import app.util.Logger;

import java.util.ArrayList;

import org.zennetia.amazonflexhelper.MainActivity;
import org.zennetia.amazonflexhelper.R;

public class TutorialLauncher implements Action {

	public final MainActivity activity;
	/**
	 * This is the only target view passed in; the other three targets are read from the activity's
	 * fields.
	 */
	public final FloatingActionButton button;

	public TutorialLauncher(MainActivity activity, FloatingActionButton button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void run() {
		Logger.log("Showing the tutorials on how to use this app");
		ArrayList<DialogConfig> mutes_dialog_list;
		mutes_dialog_list =  new ArrayList<DialogConfig>();

		DialogConfig dialog_config1,dialog_config2,dialog_config3, dialog_config4;


		// Each line of a multi-line message is a separate resource joined with newline characters,
		// with no newline after the last one.
		String message1 = activity.getResources().getString(R.string.click_this_button_to_input_the_package_id) + "\n";
		message1 += activity.getResources().getString(R.string.If_a_letter_or_digit_of_the_package_is_not_legible_put_a_dot_in_its_place) + "\n";
		message1 += activity.getResources().getString(R.string.place_the_new_package_in_your_car_in_a_queue) + "\n";
		message1 += activity.getResources().getString(R.string.simply_keep_track_of_where_the_first_and_last_packages_are);
		dialog_config1 = new DialogConfig(
				activity,
				button,
				activity.getResources().getString(R.string.add_packages),
				message1
		);
		mutes_dialog_list.add(dialog_config1);

		String message2 = activity.getResources().getString(R.string.you_can_click_a_package_to_find_its_position) + "\n";
		message2 += activity.getResources().getString(R.string.press_and_hold_to_remove_packages) + "\n";
		message2 += activity.getResources().getString(R.string.remember_to_remove_packages_you_have_delivered_from_this_app);

		dialog_config2 = new DialogConfig(
				activity,
				activity.positionText,
				activity.getResources().getString(R.string.new_packages_appear_here),
				message2
		);

		mutes_dialog_list.add(dialog_config2);

		dialog_config3 = new DialogConfig(
				activity,
				activity.searchEditText,
				activity.getResources().getString(R.string.search_for_packages_here),
				activity.getResources().getString(R.string.enter_the_id_of_the_package_and_i_will_tell_you_its_exact_position)
		);

		mutes_dialog_list.add(dialog_config3);


		String info4 = activity.getResources().getString(R.string.After_this_trial_period_theres_a_one_time_fee_of_1_to_continue_using_it) + "\n";
		info4 += activity.getResources().getString(R.string.you_can_also_send_feedback_about_additional_features_you_would_like_the_app_to_have_by_pressing_the_3_dots_at_the_top_right_of_the_screen);

		dialog_config4 = new DialogConfig(
				activity,
				activity.positionText,
				activity.getResources().getString(R.string.this_app_has_a_free_trial_of_one_month),
				info4
		);

		mutes_dialog_list.add(dialog_config4);

		// tutorialIndex is static state shared through Logger, and it is reset before the list is
		// handed over so a value left by a previous run does not carry into this one.
		Logger.tutorialIndex = 0;
		Logger.showTutorials(mutes_dialog_list);
	}
}
