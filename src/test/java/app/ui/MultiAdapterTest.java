/*
 * Robolectric tests of MultiAdapter, whose constructor argument decides what it does. The roles
 * tested are reordering list update ops, completing a task, delaying hover on cascading menus, and
 * passing on menu callbacks. The others are receiving input method content, adding overlay views,
 * pruning a file store, and releasing a latch. Each test builds the adapter from one kind of
 * argument and checks the effect on the wrapped object.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import menus.ActionMenuPresenter;
import menus.CascadingPopup;
import menus.MenuInfo;
import recycler.AdapterHelper;
import recycler.AdapterHelper.UpdateOp;
import storage.FileStore;
import tasks.TaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {
    final AdapterHelper helper = new AdapterHelper();
    final MultiAdapter ops = new MultiAdapter(helper);

    // Ops as "cmd:start,count" (cmd 1 add, 2 remove, 4 update, 8 move: count is the target).
    static List<UpdateOp> list(int... v) {
        List<UpdateOp> list = new ArrayList<>();
        for (int i = 0; i < v.length; i += 3) {
            UpdateOp op = new UpdateOp();
            op.cmd = v[i];
            op.positionStart = v[i + 1];
            op.itemCount = v[i + 2];
            list.add(op);
        }
        return list;
    }

    static String text(List<UpdateOp> list) {
        StringBuilder s = new StringBuilder();
        for (UpdateOp op : list) s.append(op.cmd).append(':').append(op.positionStart).append(',').append(op.itemCount).append(' ');
        return s.toString().trim();
    }

    String transposed(int... v) {
        List<UpdateOp> list = list(v);
        // Index 0 is the move and index 1 the op after it, in every transposed case here.
        ops.transposeUpdates(list, 0, 1);
        return text(list);
    }

    @Test
    public void movesArePutAfterTheOpThatFollows() {
        // Move 2 to 5, then add 2 at 3. In pre-move positions the add lands at 4, so it comes
        // first as 1:4,2, and the move's target shifts by the two added items to 7.
        assertEquals("1:4,2 8:2,7", transposed(8, 2, 5, 1, 3, 2));
        // Updating 0 to 3 after moving 5 to 1 covers the moved item, now at 1, and old positions 0
        // to 2. So the update splits into 4:5,1 and 4:0,3, ahead of the unchanged move.
        assertEquals("4:5,1 4:0,3 8:5,1", transposed(8, 5, 1, 4, 0, 4));
        // A remove of the span the move crossed reverts it; the move is dropped.
        assertEquals("2:3,3", transposed(8, 2, 5, 2, 2, 3));
        // Removing positions 2 to 5 after moving 5 to 1 removes old positions 1 to 4, which leaves
        // the moved item at 1 without any move.
        assertEquals("2:1,4", transposed(8, 5, 1, 2, 2, 4));
        // The moved item is removed: the move becomes a remove.
        assertEquals("2:5,1 2:0,1", transposed(8, 5, 1, 2, 0, 2));
        // Removing only position 1, the moved item, leaves a single remove at its old place, 5.
        assertEquals("2:5,1", transposed(8, 5, 1, 2, 1, 1));
        // A remove straddling the move's start is split; the move then does nothing.
        assertEquals("2:2,2 2:0,1", transposed(8, 1, 3, 2, 0, 3));
        // Scanning from the end, the move at index 2 has nothing after it and the add at 1 is a
        // non-move. The move at 0 precedes that add, so 0 is returned; when the move is last, the
        // result is -1.
        assertEquals(0, ops.findLastMoveIndex(list(8, 0, 1, 1, 0, 1, 8, 2, 3)));
        assertEquals(-1, ops.findLastMoveIndex(list(1, 0, 1, 8, 2, 3)));
    }

    @Test
    public void firstTaskResultWinsAndListenersRunOnce() {
        final List<Object> seen = new ArrayList<>();
        OnCompleteListener<Object> listener = new OnCompleteListener<Object>() {
            public void onComplete(Task<Object> task) { seen.add(task); }
        };
        // Built with 19, the adapter exposes a TaskResult as target and completes it through
        // setResult or setException.
        MultiAdapter result = new MultiAdapter(19);
        TaskResult task = (TaskResult) result.target;
        task.addOnCompleteListener(listener);
        result.setResult("first");
        result.setException(new Exception());
        // Only the first completion counts; the later exception and result are ignored.
        result.setResult("second");
        // Listeners run through the main looper, so seen fills only after idling, and it holds the
        // task exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(task), seen);
        assertTrue(task.isSuccessful());
        assertEquals("first", task.getResult());
        MultiAdapter failed = new MultiAdapter(19);
        Exception ex = new Exception();
        // When failure comes first, the later result is ignored and getResult stays null.
        failed.setException(ex);
        failed.setResult("late");
        assertSame(ex, ((TaskResult) failed.target).getException());
        assertNull(((TaskResult) failed.target).getResult());
    }

    // Menus whose close(false) has been called; the presenters must stay reachable.
    final List<Object> closed = new ArrayList<>();
    final List<ListMenuPresenter> watchers = new ArrayList<>();

    /**
     * A fresh menu whose watcher presenter records every menu it is told is closing.
     */
    MenuBuilder watchedMenu() {
        MenuBuilder menu = new MenuBuilder(RuntimeEnvironment.getApplication());
        ListMenuPresenter watcher = new ListMenuPresenter(RuntimeEnvironment.getApplication(), 0);
        watcher.setCallback(new MenuPresenter.Callback() {
            public boolean onOpenSubMenu(MenuBuilder sub) { return false; }
            public void onCloseMenu(MenuBuilder closing, boolean all) { closed.add(closing); }
        });
        menu.addMenuPresenter(watcher);
        watchers.add(watcher);
        return menu;
    }

    @Test
    public void hoverOpensTheNextMenuAfterDelayUnlessLeft() {
        // The popup shows hovered first and next after it, as MenuInfo entries in showingMenus.
        CascadingPopup popup = new CascadingPopup();
        MenuBuilder hovered = watchedMenu();
        MenuBuilder next = watchedMenu();
        for (MenuBuilder menu : new MenuBuilder[] {hovered, next}) {
            MenuInfo info = new MenuInfo();
            info.menu = menu;
            popup.showingMenus.add(info);
        }
        MultiAdapter hover = new MultiAdapter(popup);
        hover.onItemHoverEnter(hovered, null);
        hover.onItemHoverExit(hovered, null);
        // Leaving the item before the delay cancels the pending action, so after 300 ms nothing
        // has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of(), closed);
        hover.onItemHoverEnter(hovered, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(List.of(), closed);
        // While the item stays hovered, nothing happens at 199 ms, and at 200 ms the menu after
        // the hovered one is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(next), closed);
    }

    @Test
    public void presenterPassesOnOtherMenusOnly() {
        final List<Object> told = new ArrayList<>();
        ActionMenuPresenter presenter = new ActionMenuPresenter();
        presenter.menu = watchedMenu();
        MultiAdapter callback = new MultiAdapter(presenter);
        MenuBuilder sub = watchedMenu();
        // With no callback on the presenter, nothing is passed on and false is returned.
        assertFalse(callback.onOpenSubMenu(sub));
        presenter.callback = new MenuPresenter.Callback() {
            public boolean onOpenSubMenu(MenuBuilder menu) { told.add(menu); return true; }
            public void onCloseMenu(MenuBuilder menu, boolean all) { told.add(menu); }
        };
        // The presenter's own menu isn't passed on; any other submenu goes to the callback, and
        // the callback's true is returned.
        assertFalse(callback.onOpenSubMenu(presenter.menu));
        assertTrue(callback.onOpenSubMenu(sub));
        SubMenuBuilder nested = (SubMenuBuilder) presenter.menu.addSubMenu("Sub");
        // Closing a nested submenu closes its root menu, which the root's watcher records, and
        // passes the submenu to the callback.
        callback.onCloseMenu(nested, false);
        assertEquals(List.of(presenter.menu), closed);
        assertEquals(List.of(sub, nested), told);
    }

    @Test
    public void inputMethodContentReplacesTheSelection() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText("abc");
        edit.setSelection(1, 2);
        MultiAdapter view = new MultiAdapter(edit, 5);
        MultiAdapter refusing = new MultiAdapter((input.InputContent) new MultiAdapter(edit, 5));
        // Content wrapped around another MultiAdapter is refused with false, and the text stays as
        // it was.
        assertFalse(view.performReceiveContent(refusing, 1, null));
        assertEquals("abc", edit.getText().toString());
        // The item's text is what the content resolver gives for it: here nothing.
        MultiAdapter info = new MultiAdapter(Uri.parse("content://pictures/1"), new ClipDescription("picture", new String[] {"image/png"}), null, 8);
        // Accepted content replaces the selected b, positions 1 to 2, with the item's empty text,
        // leaving ac.
        assertTrue(view.performReceiveContent(info, 1, null));
        assertEquals("ac", edit.getText().toString());
    }

    @Test
    public void overlayAddsAndRemovesViews() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both constructor forms around the same FrameLayout must attach a view on add and detach
        // it on remove.
        for (MultiAdapter overlay : new MultiAdapter[] {new MultiAdapter(group), new MultiAdapter(group, 11)}) {
            View view = new View(group.getContext());
            overlay.add(view);
            assertNotNull(view.getParent());
            overlay.remove(view);
            assertNull(view.getParent());
        }
    }

    @Test
    public void fileStoreKeepsListedAndCurrentFiles() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        // Each file starts with the int after its colon: listed and old hold 1, and current holds
        // 3.
        for (String name : new String[] {"listed:1", "current:3", "old:1"}) {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, name.split(":")[0])))) {
                out.writeInt(Integer.parseInt(name.split(":")[1]));
            }
        }
        // An empty file has no int to read.
        new File(dir, "unreadable").createNewFile();
        // With version code 3, onResult with the list [listed] keeps the listed file and the one
        // holding 3. It deletes old and the unreadable file.
        new MultiAdapter(new FileStore(dir, new FileStore.VersionSource() {
            public int getVersionCode() { return 3; }
        })).onResult(List.of("listed"));
        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[] {"current", "listed"}, left);
    }

    @Test
    public void latchIsReleasedByResultOrFailure() {
        // Built on a byte array, the adapter's target is a CountDownLatch, which either onResult
        // or onFailure counts down to 0.
        MultiAdapter result = new MultiAdapter(new byte[0]);
        MultiAdapter failure = new MultiAdapter(new byte[0]);
        result.onResult(null);
        failure.onFailure(new Exception());
        assertEquals(0, ((CountDownLatch) result.target).getCount());
        assertEquals(0, ((CountDownLatch) failure.target).getCount());
    }
}
