/*
 * Tests the package list on MainActivity: adding through the floating button's dialog,
 * highlighting by tap or search, removal and clearing from the context menu, and persistence. The
 * list lives in the MY_PREFS preferences under DATA as IDs joined by semicolons. Tests seed it
 * with open() and read it back after each change. Helpers drive the UI as a user would, then idle
 * the main looper so posted updates land before the rows, checked rows, count text and position
 * text are read.
 */
package org.zennetia.amazonflexhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackageListTest {
    /**
     * Shared first line of the position text when exactly one package is highlighted.
     */
    static final String AT = "Package is at position\n";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
    }

    static MainActivity open(String data) throws Exception {
        // commit() writes synchronously, so the stored list is in place before the activity reads
        // it on launch.
        prefs().edit().putString("DATA", data).commit();
        return Screen.openPage();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog fab(MainActivity a) {
        a.findViewById(R.id.fab).performClick();
        idle();
        // The add dialog is an android.app.AlertDialog, which is why ShadowAlertDialog can return
        // it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void add(MainActivity a, String id) {
        AlertDialog d = fab(a);
        ((EditText) d.findViewById(R.id.name_of_package_edit_text)).setText(id);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<String> shown(MainActivity a) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < a.packageList.getCount(); i++) {
            items.add((String) a.packageList.getItemAtPosition(i));
        }
        return items;
    }

    static List<Integer> checked(MainActivity a) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < a.packageList.getCount(); i++) {
            if (a.packageList.isItemChecked(i)) {
                rows.add(i);
            }
        }
        return rows;
    }

    static String pos(MainActivity a) {
        return a.positionText.getText().toString();
    }

    static void tap(MainActivity a, int row) {
        // A null view is enough here; position and id are both the row index.
        a.packageList.performItemClick(null, row, row);
        idle();
    }

    static void context(MainActivity a, String title, final int row) {
        // The subclass supplies AdapterContextMenuInfo so onContextItemSelected can learn which
        // row the menu was opened on. The action itself is picked by the title set below.
        RoboMenuItem item = new RoboMenuItem() {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, row, row);
            }
        };
        item.setTitle(title);
        a.onContextItemSelected(item);
        idle();
    }

    static void search(MainActivity a, String query) {
        // Setting the text fires the search field's text listener; the idle lets any work it posts
        // finish.
        a.searchEditText.setText(query);
        idle();
    }

    @Test
    public void addAppendsSavesAndCounts() throws Exception {
        MainActivity a = Screen.openPage();
        AlertDialog d = fab(a);
        assertEquals("Enter package ID", shadowOf(d).getTitle().toString());
        assertTrue(d.findViewById(R.id.name_of_package_edit_text).isFocused());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        add(a, "AB1");
        add(a, " cd2 ");
        // " cd2 " shows that input is trimmed and upper-cased before it is stored.
        assertEquals(List.of("AB1", "CD2"), shown(a));
        assertEquals("AB1;CD2", prefs().getString("DATA", null));
        assertEquals("2 packages", a.packageCountText.getText().toString());
        // With nothing highlighted, the position text suggests placing the new package at the end.
        assertEquals("Place at end", pos(a));
        assertEquals("Package added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addRefusesBlankAndDuplicate() throws Exception {
        MainActivity a = open("AB1");
        add(a, "   ");
        assertEquals("Empty input", ShadowToast.getTextOfLatestToast());
        // "ab1" is refused as a duplicate of AB1, so the comparison ignores case.
        add(a, "ab1");
        assertEquals("Package already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("AB1"), shown(a));
        assertEquals("AB1", prefs().getString("DATA", null));
    }

    @Test
    public void listPersistsAcrossLaunches() throws Exception {
        MainActivity a = Screen.openPage();
        add(a, "ZZ9");
        add(a, "AA1");
        add(a, "MM5");
        // A fresh launch must read back the three IDs in the order entered, not sorted.
        assertEquals(List.of("ZZ9", "AA1", "MM5"), shown(Screen.openPage()));
    }

    @Test
    public void tapHighlightsAndTellsPosition() throws Exception {
        MainActivity a = open("A;B;C");
        tap(a, 1);
        assertEquals(List.of(1), checked(a));
        // Row 1 of three is second from the front and second from the back. Front is row plus one,
        // and back is count minus row.
        assertEquals(AT + "2 from the front\n2 from the back", pos(a));
        tap(a, 2);
        assertEquals("Multiple packages are highlighted", pos(a));
        tap(a, 1);
        // Tapping row 1 again removes its highlight, leaving row 2 alone: 2+1 = 3 from the front
        // and 3-2 = 1 from the back.
        assertEquals(AT + "3 from the front\n1 from the back", pos(a));
        tap(a, 2);
        assertEquals(List.of(), checked(a));
        assertEquals("", pos(a));
    }

    @Test
    public void searchHighlightsMatches() throws Exception {
        MainActivity a = open("AB.D;ABXD;XY1;Q");
        // "xy1" finds XY1, so search ignores case, and the single match also becomes the selected
        // item.
        search(a, "xy1");
        assertEquals(List.of(2), checked(a));
        assertEquals(2, a.packageList.getSelectedItemPosition());
        assertEquals(AT + "3 from the front\n2 from the back", pos(a));
        search(a, "ABXD");
        // "ABXD" matches both ABXD and the stored AB.D, whose dot stands for any one character.
        assertEquals(List.of(0, 1), checked(a));
        assertEquals("Multiple packages fit your search", pos(a));
        search(a, "NONE");
        assertEquals(List.of(), checked(a));
        assertEquals("", pos(a));
        search(a, "Q");
        // Clearing the query removes the highlight that Q set.
        search(a, "");
        assertEquals(List.of(), checked(a));
        assertEquals("", pos(a));
    }

    @Test
    public void wildcardNeedsTheSameLength() throws Exception {
        MainActivity a = open("AB.D");
        // The dot matches exactly one character, so ABXDE (five characters) and ABX (three) both
        // miss the four-character AB.D.
        search(a, "ABXDE");
        assertEquals(List.of(), checked(a));
        search(a, "ABX");
        assertEquals(List.of(), checked(a));
    }

    @Test
    public void removeDropsTheRowAndClearsSearch() throws Exception {
        MainActivity a = open("A;B;C");
        search(a, "C");
        // Removing row 0 while the search highlights C must also empty the search field and the
        // position text.
        context(a, "Remove", 0);
        assertEquals(List.of("B", "C"), shown(a));
        assertEquals("B;C", prefs().getString("DATA", null));
        assertEquals("2 packages", a.packageCountText.getText().toString());
        assertEquals("Package removed", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.searchEditText.getText().toString());
        assertEquals("", pos(a));
        add(a, "D");
        // The empty checked list after adding D confirms that no leftover search still highlights
        // C.
        assertEquals(List.of(), checked(a));
    }

    @Test
    public void removeTakesOneOfTwoEqualIds() throws Exception {
        MainActivity a = open("A;B;A");
        // Removing row 2 of A;B;A must drop exactly one A. The expected B;A is the remaining list
        // in stored order.
        context(a, "Remove", 2);
        assertEquals(List.of("B", "A"), shown(a));
        assertEquals("B;A", prefs().getString("DATA", null));
    }

    @Test
    public void clearAllAsksFirst() throws Exception {
        MainActivity a = open("A;B");
        context(a, "Clear All", 1);
        assertEquals(List.of("Clear All", "Are you sure you want to clear all packages?", "Cancel", "Yes"), Screen.dialog());
        // The confirmation is an appcompat AlertDialog, unlike the add dialog, so it is fetched
        // through ShadowDialog and cast differently.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("A", "B"), shown(a));
        context(a, "Clear All", 1);
        d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(), shown(a));
        // Clearing removes the DATA key entirely rather than storing an empty string.
        assertFalse(prefs().contains("DATA"));
        assertEquals("0 packages", a.packageCountText.getText().toString());
    }
}
