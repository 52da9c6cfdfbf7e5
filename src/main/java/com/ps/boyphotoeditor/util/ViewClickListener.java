/*
 * Receives the view once AnimationHelper's press animation has ended.
 */
package com.ps.boyphotoeditor.util;

public interface ViewClickListener {

    void onViewClick(Object item);

}
