package com.selvilia.common.view.stickygridheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter in which each item reports its own header id. Per the docs below, items that share an id
 * share one header.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * Header is only created once for all adapter items with same headers
     *
     * @param position the item's position
     * @return a header id for specified position
     */
    long getHeaderId(int position);

    /**
     * Get a View that displays the header data at the specified
     * position in the set. You can either create a View manually or
     * inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters
     * defined in the XML file.
     * <p/>
     * See {@link android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)} for more information.
     *
     * @param position         the logical position of the data within the adapter's
     *                         data set.
     * @param convertView      the old view to reuse, if possible. Note: You
     *                         should check that this view is non-null and of an
     *                         appropriate type before using. If it is not possible to
     *                         convert this view to display the correct data, this method
     *                         can create a new view.
     * @param parent           The parent that this view will eventually be
     *                         attached to
     * @return A View corresponding to the data at the specified
     * position.
     */

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
