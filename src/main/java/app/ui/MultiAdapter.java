/*
 * Packs many small adapters into one class: each constructor sets an int kind that names the role,
 * and target holds the object for that role. Each interface method casts target to the type its
 * role expects without checking kind, so a method only works on instances built for its role. The
 * roles include IME content delivery through InputContentInfo, one-shot task completion, latch
 * counting, file cleanup, purchase and activity-finishing actions, cascading and action menu
 * callbacks, and overlay add and remove. They also include reordering adapter update ops, which
 * edits AdapterHelper lists in place.
 */
package app.ui;

import accessibility.NodeInfo;
import accessibility.ProviderApi19;
import accessibility.ProviderApi26;
import accessibility.ProviderBase;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.d2_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

import app.billing.ui.Action;
import app.billing.ui.BillingCheckTask;
import app.billing.ui.BillingState;
import app.billing.ui.PurchaseContext;
import app.billing.ui.PurchaseFlowTask;
import app.billing.ui.TrialDialogTask;

import binding.ViewBinder;

import callbacks.DrawableCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import content.ContentPayload;
import content.ViewContent;

import drawing.DrawTarget;

import events.EventSource;
import events.EventSubscriber;

import factory.InstanceFactory;

import input.InputContent;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import menus.ActionMenuPresenter;
import menus.CascadingPopup;
import menus.MenuInfo;
import menus.MenuPopup;
import menus.SubMenuOpener;

import overlay.Overlay;

import recycler.AdapterHelper;
import recycler.AdapterHelper.UpdateOp;
import recycler.OpCallback;

import storage.FileStore;
import storage.ValueHolder;
import storage.ValueSource;

import tasks.FailureListener;
import tasks.ResultListener;
import tasks.TaskResult;

public class MultiAdapter
implements MenuItemHoverListener, MenuPresenter.Callback, InputContent, Overlay, ResultListener, InstanceFactory, FailureListener, Action, PurchasesUpdatedListener
{
    // Selects which role this instance plays; target holds the wrapped object for that role.
    public int kind;
    public Object target;
    
    /**
     * Wraps the content as a ClipData with one item and passes it to the view in target through
     * ViewContent.performReceive. It returns true only when that call returns null. With flag bit
     * 0x1 on API 25+, read permission is requested first and any failure returns false. The bundle
     * is copied rather than edited, so the caller's extras stay as they were.
     */
    public boolean performReceiveContent(final MultiAdapter info, final int flags, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 25 && (flags & 0x1) != 0x0) {
            try {
                info.requestPermission();
            }
            catch (final Exception ex) {
                Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", (Throwable)ex);
                return false;
            }
            // info.target is cast to InputContent here. For a kind-8 adapter on API 25+ that
            // target is a nested kind-7 adapter, whose getInfo returns the platform
            // InputContentInfo.
            final InputContentInfo inputContentInfo = (InputContentInfo)((InputContent)info.target).getInfo();
            if (bundle == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        final ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        // linkUri and extras are set on this builder, which is then copied into the payload that
        // is actually sent.
        final ContentPayload builder = new ContentPayload(clipData, 2);
        builder.linkUri = info.getLinkUri();
        builder.extras = bundle;
        if (ViewContent.performReceive((View)this.target, new ContentPayload(builder)) == null) {
            return true;
        }
        return false;
    }
    
    public MultiAdapter(final MaterialShapeDrawable drawable) {
        this.kind = 14;
        this.target = drawable;
    }
    
    public MultiAdapter(final ViewGroup viewGroup) {
        this.kind = 10;
        this.target = viewGroup.getOverlay();
    }
    
    public MultiAdapter(final OpCallback callback) {
        this.kind = 9;
        this.target = callback;
    }
    
    public MultiAdapter(final InstanceFactory factory) {
        this.kind = 18;
        this.target = factory;
    }
    
    /**
     * Builds the object each kind needs. Kind 6 picks a provider by API level (26+, then 19+, else
     * the base one) and gives it this instance as owner. Kind 16 leaves target null, and kind 19
     * gets a fresh TaskResult. Kind 23 gets a LinkedHashSet, which holds each subscriber once in
     * insertion order. Any other kind gets an empty ArrayDeque.
     */
    public MultiAdapter(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 6: {
                final int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 26) {
                    this.target = new ProviderApi26(this);
                    return;
                }
                if (sdkInt >= 19) {
                    this.target = new ProviderApi19(this);
                    return;
                }
                this.target = new ProviderBase(this);
                break;
            }
            case 16: {
                break;
            }
            case 19: {
                this.target = new TaskResult();
                break;
            }
            case 23: {
                this.target = new LinkedHashSet();
                break;
            }
            default: {
                this.target = new ArrayDeque();
            }
        }
    }
    
    /**
     * Completes the TaskResult at most once. The complete flag is checked and set under task.lock,
     * so only the first setResult or setException call stores its value, and later calls return
     * without dispatching. The dispatch to task.queue happens after the lock is released.
     */
    public void setException(final Exception exception) {
        final TaskResult task = (TaskResult)this.target;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
            }
            else {
                return;
            }
        }
        task.queue.dispatch(task);
    }
    
    /**
     * Follows the same single-completion rule as setException. Both methods share the complete
     * flag, so a task never ends up with both a result and an exception.
     */
    public void setResult(final Object obj) {
        final TaskResult task = (TaskResult)this.target;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = obj;
            }
            else {
                return;
            }
        }
        task.queue.dispatch(task);
    }
    
    /**
     * Kind 17 reads o as the list of file names to keep. Every other kind counts down the latch
     * held in target.
     */
    public void onResult(final Object o) {
        switch (this.kind) {
            case 17: {
                final FileStore store = (FileStore)this.target;
                final List list = (List)o;
                final int version = store.versionSource.getVersionCode();
                // Deletes stored files that are neither listed nor of the current version.
                for (final File file : (ArrayList<File>)store.listFiles()) {
                    // Example: with version 5 and list [a], file a is kept whatever its version.
                    // File b stored at version 5 is kept, while b stored at version 4 is deleted.
                    if (!list.contains(file.getName()) && FileStore.readVersion(file, true) != version) {
                        FileStore.delete(file);
                    }
                }
                return;
            }
            default: {
                ((CountDownLatch)this.target).countDown();
            }
        }
    }
    
    @Override
    public Uri getContentUri() {
        // Kind 7 reads from the platform InputContentInfo directly. Every other kind forwards to
        // the wrapped InputContent, so a kind-8 adapter can reach a nested kind-7 one. getLinkUri,
        // getDescription and requestPermission follow the same rule.
        switch (this.kind) {
            case 7: {
                return ((InputContentInfo)this.target).getContentUri();
            }
            default: {
                return ((InputContent)this.target).getContentUri();
            }
        }
    }
    
    @Override
    public Object get() {
        // target must implement both InstanceFactory and ValueSource, or the cast fails. Each call
        // reads the current value afresh and wraps it through ValueHolder.of.
        return ValueHolder.of(((ValueSource)(InstanceFactory)this.target).get());
    }
    
    @Override
    public Uri getLinkUri() {
        switch (this.kind) {
            case 7: {
                return ((InputContentInfo)this.target).getLinkUri();
            }
            default: {
                return ((InputContent)this.target).getLinkUri();
            }
        }
    }
    
    /**
     * Synchronized on this instance. target must be the Set built for kind 23.
     */
    public synchronized void removeListener(final EventSubscriber subscriber) {
        ((Set)this.target).remove(subscriber);
    }
    
    @Override
    public void requestPermission() {
        switch (this.kind) {
            case 7: {
                ((InputContentInfo)this.target).requestPermission();
                break;
            }
            default: {
                ((InputContent)this.target).requestPermission();
            }
        }
    }
    
    @Override
    public void run() {
        // Kind 24 finishes the activity reached through the purchase flow task. Every other kind
        // casts target to TrialDialogTask and finishes the activity of the PurchaseContext stored
        // in its contextHolder.
        switch (this.kind) {
            case 24: {
                ((PurchaseFlowTask)this.target).task.activity.finish();
                break;
            }
            default: {
                ((PurchaseContext)((TrialDialogTask)this.target).contextHolder.e).activity.finish();
            }
        }
    }
    
    /**
     * Kind 25: a successful purchase is acknowledged and the page is set up.
     */
    @Override
    public void onPurchasesUpdated(final u0.f_2 result, final List<Purchase> purchases) {
        // Every purchase in the list is acknowledged before a single PurchaseFlowTask with mode 2
        // is queued on the activity's UI thread. The follow-up step therefore runs once per
        // update, not once per purchase.
        if (result.a == 0 && purchases != null) {
            for (final Purchase purchase : purchases) {
                BillingState.acknowledgePurchase(purchase);
            }
            final BillingCheckTask task = (BillingCheckTask)this.target;
            task.activity.runOnUiThread(new PurchaseFlowTask(task, 2));
        }
    }
    
    public NodeInfo findFocus(final int n) {
        return null;
    }
    
    /**
     * This method and onResult's default branch count down the same latch, so a waiting thread is
     * released whether the work succeeds or fails.
     */
    @Override
    public void onFailure(final Exception ex) {
        ((CountDownLatch)this.target).countDown();
    }
    
    @Override
    public boolean onOpenSubMenu(final MenuBuilder subMenu) {
        // Opening presenter.menu itself is never reported. Any other submenu goes to the
        // presenter's callback, and false is returned when it has none.
        final ActionMenuPresenter presenter = (ActionMenuPresenter)this.target;
        boolean b = false;
        if (subMenu == presenter.menu) {
            b = false;
        }
        else {
            final MenuPresenter.Callback callback = presenter.callback;
            if (callback != null) {
                b = callback.onOpenSubMenu(subMenu);
            }
        }
        return b;
    }
    
    @Override
    public void onItemHoverExit(final MenuBuilder menu, final MenuItem menuItem) {
        ((CascadingPopup)this.target).handler.removeCallbacksAndMessages((Object)menu);
    }
    
    public NodeInfo createNodeInfo(final int n) {
        return null;
    }
    
    @Override
    public ClipDescription getDescription() {
        switch (this.kind) {
            case 7: {
                return ((InputContentInfo)this.target).getDescription();
            }
            default: {
                return ((InputContent)this.target).getDescription();
            }
        }
    }
    
    @Override
    public void onItemHoverEnter(final MenuBuilder menu, final MenuItem menuItem) {
        // First cancels everything pending on the popup handler (a null token matches all). It
        // then looks up the showing menu that owns the hovered item, and schedules nothing if no
        // entry matches.
        final Handler handler = ((CascadingPopup)this.target).handler;
        handler.removeCallbacksAndMessages((Object)null);
        final int size = ((CascadingPopup)this.target).showingMenus.size();
        // A linear search that leaves i at the menu's index, or -1 when no entry matches. Example:
        // with showing menus [root, sub] and a hover in root, i becomes 0 and then 1, so sub is
        // passed on as the next info. A hover in the last showing menu passes null.
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((MenuInfo)((CascadingPopup)this.target).showingMenus.get(i)).menu) {
                break;
            }
            ++i;
        }
        if (i == -1) {
            return;
        }
        ++i;
        final MenuInfo nextInfo = i < ((CascadingPopup)this.target).showingMenus.size()
                ? (MenuInfo)((CascadingPopup)this.target).showingMenus.get(i)
                : null;
        final SubMenuOpener opener = new SubMenuOpener(this, nextInfo, menuItem, menu);
        // Runs after a 200 ms hover delay, tagged with the menu so it can be cancelled.
        final long uptime = SystemClock.uptimeMillis() + 200L;
        ((CascadingPopup)this.target).handler.postAtTime(opener, menu, uptime);
    }
    
    @Override
    public void add(final View view) {
        ((ViewGroupOverlay)this.target).add(view);
    }
    
    public MultiAdapter(final AppDelegate delegate) {
        this.kind = 1;
        this.target = delegate;
    }
    
    public MultiAdapter(final TrialDialogTask task) {
        this.kind = 26;
        this.target = task;
    }
    
    public MultiAdapter(final byte[] array) {
        this.kind = 20;
        // The latch starts at count 1, so the first onResult or onFailure call releases anyone
        // waiting on it.
        this.target = new CountDownLatch(1);
    }
    
    public MultiAdapter(final DrawTarget drawTarget, final DrawableCallback callback) {
        this.kind = 12;
        this.kind = 12;
        this.target = drawTarget;
    }
    
    public MultiAdapter(final BillingCheckTask task) {
        this.kind = 25;
        this.target = task;
    }
    
    public MultiAdapter(final PurchaseFlowTask task) {
        this.kind = 24;
        this.target = task;
    }
    
    public MultiAdapter(final CascadingPopup popup) {
        this.kind = 2;
        this.target = popup;
    }
    
    @Override
    public Object getInfo() {
        // Only meaningful for kind 7, where target is the platform InputContentInfo.
        return (InputContentInfo)this.target;
    }
    
    public MultiAdapter(final Object o, final int kind) {
        switch (kind) {
            case 7: {
                this.kind = kind;
                // Both branches store o, but kind 7 casts it first. An object of the wrong type
                // therefore fails here instead of in a later call.
                this.target = (InputContentInfo)o;
                break;
            }
            default: {
                this.kind = kind;
                this.target = o;
            }
        }
    }
    
    public MultiAdapter(final MenuPopup popup) {
        this.kind = 3;
        this.target = popup;
    }
    
    public MultiAdapter(final FileStore store) {
        this.kind = 17;
        this.target = store;
    }
    
    public MultiAdapter(final InputContent content) {
        this.kind = 8;
        this.target = content;
    }
    
    public MultiAdapter(final ActionMenuPresenter presenter) {
        this.kind = 4;
        this.target = presenter;
    }
    
    public MultiAdapter(final SwipeDismissBehavior behavior) {
        this.kind = 15;
        // The fade distances are given as fractions of the swipe distance, and swipe direction 0
        // is set.
        behavior.setStartAlphaSwipeDistance(0.1f);
        behavior.setEndAlphaSwipeDistance(0.6f);
        behavior.setSwipeDirection(0);
    }
    
    // Moves a move op past the add, remove or update op that follows it.
    public void transposeUpdates(final List list, final int movePosition, final int nextPosition) {
        // move is at movePosition and next at nextPosition. The method rewrites both so that next
        // applies first, with its positions rebased to the list as it was before the move. In a
        // move op, positionStart is the source position and itemCount is the destination.
        final UpdateOp move = (UpdateOp)list.get(movePosition);
        final UpdateOp next = (UpdateOp)list.get(nextPosition);
        switch (next.cmd) {
            case 1: {
                this.swapUpdates(list, movePosition, move, nextPosition, next);
                break;
            }
            // Update ops, destination side first. If the move lands before the range, the range
            // shifts down by one. If it lands inside, one fewer item is updated there, and a
            // one-item update at the move's source is created as before, because that item now
            // comes from there.
            case 4: {
                final int moveTo = move.itemCount;
                final int updateStart = next.positionStart;
                UpdateOp before;
                if (moveTo < updateStart) {
                    next.positionStart = updateStart - 1;
                    before = null;
                }
                else {
                    final int updateCount = next.itemCount;
                    if (moveTo < updateStart + updateCount) {
                        next.itemCount = updateCount - 1;
                        before = ((AdapterHelper)this.target).obtainUpdateOp(4, move.positionStart, 1, next.payload);
                    }
                    else {
                        before = null;
                    }
                }
                // Source side next. A source at or before the range shifts the range up by one,
                // while a source strictly inside splits the tail off as after. Example: move 2→5
                // followed by update 4..6 becomes update 5 with 2 items plus before, an update at
                // 2 with 1 item.
                final int moveFrom = move.positionStart;
                final int shiftedStart = next.positionStart;
                UpdateOp after;
                if (moveFrom <= shiftedStart) {
                    next.positionStart = shiftedStart + 1;
                    after = null;
                }
                else {
                    final int updateEnd = shiftedStart + next.itemCount;
                    if (moveFrom < updateEnd) {
                        final int remaining = updateEnd - moveFrom;
                        after = ((AdapterHelper)this.target).obtainUpdateOp(4, moveFrom + 1, remaining, next.payload);
                        next.itemCount -= remaining;
                    }
                    else {
                        after = null;
                    }
                }
                // The move takes next's slot. An update cut down to zero items is dropped and
                // returned to the pool with its payload cleared; otherwise it takes the move's
                // slot. before is inserted first and after second, both at movePosition, so after
                // ends up ahead of before.
                list.set(nextPosition, move);
                if (next.itemCount > 0) {
                    list.set(movePosition, next);
                }
                else {
                    list.remove(movePosition);
                    final AdapterHelper helper = (AdapterHelper)this.target;
                    next.payload = null;
                    helper.pool.release(next);
                }
                if (before != null) {
                    list.add(movePosition, before);
                }
                if (after != null) {
                    list.add(movePosition, after);
                }
                break;
            }
            case 2: {
                final int moveFrom = move.positionStart;
                final int moveTo = move.itemCount;
                final int removeStart = next.positionStart;
                // revertedMove is set when the remove starts at the low end of the span the move
                // crossed (moveFrom going forward, moveTo + 1 going backward) and covers exactly
                // that many items. In that case the move is discarded below.
                boolean revertedMove = false;
                boolean moveIsBackwards;
                if (moveFrom < moveTo) {
                    moveIsBackwards = false;
                    if (removeStart == moveFrom && next.itemCount == moveTo - moveFrom) {
                        revertedMove = true;
                    }
                }
                else {
                    moveIsBackwards = true;
                    if (removeStart == moveTo + 1 && next.itemCount == moveFrom - moveTo) {
                        revertedMove = true;
                    }
                }
                // If the destination lies inside the removed range, the moved item itself is
                // removed. The move turns into a one-item remove at its source, and the range
                // loses one item and is dropped when empty. The method then returns with both ops
                // still in their old order.
                if (moveTo < removeStart) {
                    next.positionStart = removeStart - 1;
                }
                else {
                    final int removeCount = next.itemCount;
                    if (moveTo < removeStart + removeCount) {
                        next.itemCount = removeCount - 1;
                        move.cmd = 2;
                        move.itemCount = 1;
                        if (next.itemCount == 0) {
                            list.remove(nextPosition);
                            final AdapterHelper helper = (AdapterHelper)this.target;
                            next.payload = null;
                            helper.pool.release(next);
                        }
                        return;
                    }
                }
                // The source side works as it does for updates. When the source falls inside the
                // range, extraRemove takes the part from shiftedFrom + 1 to the end, and next
                // keeps only the items before the source.
                final int shiftedFrom = move.positionStart;
                final int shiftedStart = next.positionStart;
                UpdateOp extraRemove;
                if (shiftedFrom <= shiftedStart) {
                    next.positionStart = shiftedStart + 1;
                    extraRemove = null;
                }
                else {
                    final int removeEnd = shiftedStart + next.itemCount;
                    if (shiftedFrom < removeEnd) {
                        extraRemove = ((AdapterHelper)this.target).obtainUpdateOp(2, shiftedFrom + 1, removeEnd - shiftedFrom, null);
                        next.itemCount = move.positionStart - next.positionStart;
                    }
                    else {
                        extraRemove = null;
                    }
                }
                if (revertedMove) {
                    list.set(movePosition, next);
                    list.remove(nextPosition);
                    final AdapterHelper helper = (AdapterHelper)this.target;
                    move.payload = null;
                    helper.pool.release(move);
                }
                else {
                    // In all other cases the move's endpoints are rebased past the removes that
                    // now run first. Backward moves compare with > and forward moves with >=, so
                    // an endpoint equal to a removed start shifts only when the move goes forward.
                    if (moveIsBackwards) {
                        if (extraRemove != null) {
                            if (move.positionStart > extraRemove.positionStart) {
                                move.positionStart -= extraRemove.itemCount;
                            }
                            if (move.itemCount > extraRemove.positionStart) {
                                move.itemCount -= extraRemove.itemCount;
                            }
                        }
                        if (move.positionStart > next.positionStart) {
                            move.positionStart -= next.itemCount;
                        }
                        if (move.itemCount > next.positionStart) {
                            move.itemCount -= next.itemCount;
                        }
                    }
                    else {
                        if (extraRemove != null) {
                            if (move.positionStart >= extraRemove.positionStart) {
                                move.positionStart -= extraRemove.itemCount;
                            }
                            if (move.itemCount >= extraRemove.positionStart) {
                                move.itemCount -= extraRemove.itemCount;
                            }
                        }
                        if (move.positionStart >= next.positionStart) {
                            move.positionStart -= next.itemCount;
                        }
                        if (move.itemCount >= next.positionStart) {
                            move.itemCount -= next.itemCount;
                        }
                    }
                    list.set(movePosition, next);
                    // A move whose source and destination have become equal changes nothing, so it
                    // is left out of the list.
                    if (move.positionStart != move.itemCount) {
                        list.set(nextPosition, move);
                    }
                    else {
                        list.remove(nextPosition);
                    }
                    if (extraRemove != null) {
                        // Inserted at movePosition, so extraRemove comes before the trimmed next.
                        list.add(movePosition, extraRemove);
                    }
                }
                break;
            }
        }
    }
    
    public MultiAdapter(final Uri contentUri, final ClipDescription description, final Uri linkUri, final int kind) {
        // Kinds other than 8 wrap a new platform InputContentInfo. Kind 8 nests a kind-7
        // MultiAdapter on API 25+ so calls forward through it, and uses d2_2 below that level.
        this.kind = kind;
        if (kind != 8) {
            this.target = new InputContentInfo(contentUri, description, linkUri);
            return;
        }
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new MultiAdapter(contentUri, description, linkUri, 7);
            return;
        }
        this.target = new d2_2(contentUri, description, linkUri);
    }
    
    public MultiAdapter(final EventSource source) {
        this.kind = 22;
        this.target = source;
    }
    
    public int findLastMoveIndex(final List list) {
        // Scans from the end and returns the index of the last move op (cmd 8) that still has a
        // non-move op after it. It returns -1 when every move already comes after all other ops.
        // Example: cmds [8, 1, 8] give 0, because the trailing move has nothing after it.
        boolean foundNonMove = false;
        for (int i = list.size() - 1; i >= 0; --i) {
            if (((UpdateOp)list.get(i)).cmd == 8) {
                if (foundNonMove) {
                    return i;
                }
            }
            else {
                foundNonMove = true;
            }
        }
        return -1;
    }
    
    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }
    
    public void swapUpdates(final List list, final int movePosition, final UpdateOp move, final int addPosition, final UpdateOp add) {
        // Swaps a move with the add that follows it so that the add runs first. offset counts −1
        // when the move's destination is before the add's start and +1 when its source is, so it
        // nets to 0 when both are. Move endpoints at or past the add's start grow by the add's
        // count.
        final int moveTo = move.itemCount;
        final int addStart = add.positionStart;
        int offset = 0;
        if (moveTo < addStart) {
            offset = 0 - 1;
        }
        // Example: move 1→6 followed by an add of 2 items at 3 gives offset +1 and destination 8.
        // The list becomes an add of 2 items at 4, then move 1→8.
        final int moveFrom = move.positionStart;
        if (moveFrom < addStart) {
            ++offset;
        }
        if (addStart <= moveFrom) {
            move.positionStart = moveFrom + add.itemCount;
        }
        final int currentStart = add.positionStart;
        if (currentStart <= moveTo) {
            move.itemCount = moveTo + add.itemCount;
        }
        add.positionStart = currentStart + offset;
        list.set(movePosition, add);
        list.set(addPosition, move);
    }
    
    @Override
    public void remove(final View view) {
        ((ViewGroupOverlay)this.target).remove(view);
    }
    
    public MultiAdapter(final View view, final int kind) {
        this.kind = kind;
        // Kind 11 keeps the view's overlay and every other kind keeps the view itself.
        // performReceiveContent casts that view out of target.
        if (kind != 11) {
            this.target = view;
        }
        else {
            this.target = view.getOverlay();
        }
    }
    
    public MultiAdapter(final ViewBinder binder) {
        this.kind = 13;
        this.target = binder;
    }
    
    @Override
    public void onCloseMenu(final MenuBuilder menu, final boolean allMenusAreClosing) {
        // Submenus close their root menu before the callback is told of the close.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        final MenuPresenter.Callback callback = ((ActionMenuPresenter)this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
