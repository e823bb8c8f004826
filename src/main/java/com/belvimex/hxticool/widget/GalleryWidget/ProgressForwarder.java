/*
 * Adapter that turns stream progress fractions into whole percentages, e.g. 0.456 becomes 45, and
 * posts them via FileBitmapTask.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

final class ProgressForwarder implements ProgressListener {

    final FileBitmapTask task;

    ProgressForwarder(FileBitmapTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(float percent) {
        task.postProgress((int) (percent * 100));
    }
}
