package com.selvilia.common.view.stickygridheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter whose items are grouped under numbered header sections. Callers ask for the number of
 * sections, each section's item count and each section's header view.
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    /**
     * Number of header sections. The header arguments of getCountForHeader and getHeaderView index
     * these sections.
     */
    int getNumHeaders();

    /**
     * Count for given header
     *
     * @param header the header
     * @return the number of items for this header
     */
    int getCountForHeader(int header);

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
     * @param header      the logical header position of the data within
     *                    the adapter's data set.
     * @param convertView the old view to reuse, if possible. Note: You
     *                    should check that this view is non-null and of an
     *                    appropriate type before using. If it is not possible to
     *                    convert this view to display the correct data, this method
     *                    can create a new view.
     * @param parent      The parent that this view will eventually be
     *                    attached to
     * @return A View corresponding to the data at the specified
     * position.
     */

    View getHeaderView(int header, View convertView, ViewGroup parent);
}
