/*
 * Callback from the gallery adapter: open a photo, or report a selection change.
 */
package com.ps.boyphotoeditor.util;

/**
 * Told when a list item is opened, and when its selection changes.
 */
public interface ItemActionListener {

    void onItemClick(Object item);

    void onItemSelected(Object item);

}
