/*
 * One class filling three unrelated roles, picked by the constructor and recorded in kind. Kind 0
 * does all its work while being built: it gives the list view an adapter that shows each string in
 * the platform's one-line item layout. Kind 1 keeps a body and a response for isSuccess. Kind 2
 * keeps content and link URIs and a description for the InputContent getters. Those getters return
 * null for the other kinds, because their fields stay unset.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.content.ClipDescription;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import helpers.ListItemCallback;

import input.InputContent;

import java.util.ArrayList;

/**
 * Kind 0 fills the About list, kind 1 is a network response, kind 2 holds an input method's
 * content below API 25.
 */
public class d2_2 implements InputContent {
    public final int kind;
    // Kind 1: the parsed body and the raw response, null when no answer came.
    public Object e_3;
    public Object g;
    // Kind 2
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;

    public d2_2(Activity activity, ListView listView, ArrayList<String> items, ListItemCallback callback) {
        this.kind = 0;
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
    }

    public d2_2(Object body, Object response) {
        this.kind = 1;
        this.e_3 = body;
        this.g = response;
    }

    public d2_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 2;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    /**
     * A response succeeded when the server answered, whatever its status.
     */
    public boolean isSuccess() {
        return g != null;
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Uri getLinkUri() {
        return linkUri;
    }

    @Override
    public ClipDescription getDescription() {
        return description;
    }

    @Override
    public void requestPermission() {
        // Below API 25 the input method grants nothing to request
    }

    @Override
    public Object getInfo() {
        // Always null: this holder carries nothing beyond the two URIs and the description.
        return null;
    }
}
