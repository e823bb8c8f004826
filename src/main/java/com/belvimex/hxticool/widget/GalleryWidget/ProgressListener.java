/*
 * Receives read progress as a fraction of the total length.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

public interface ProgressListener {

    void onProgress(float percent);
}
