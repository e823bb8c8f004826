/*
 * Loads the current exercise's topics from the local database on a worker thread, instead of from
 * the network. It posts 205 when no topics come back, 204 when some do, and 6 if loading throws.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;

final class LocalExerciseLoader
    implements java.lang.Runnable
{

    private LocalExerciseLoader(TicoolActivity ticoolactivity)
    {
        activity = ticoolactivity;
    }

    LocalExerciseLoader(TicoolActivity ticoolactivity, byte byte0)
    {
        this(ticoolactivity);
    }

    public final void run()
    {
        try
        {
            // Assigned before the size check, so the activity holds the list even when it is
            // empty.
            activity.exerciseList = DbManager.loadNativeTopics(activity.exercise.getTopicIds());
            activity.loaded = true;
            if (activity.exerciseList.size() == 0)
            {
                activity.loaded = true;
                activity.handler.sendEmptyMessage(205);
            } else
            {
                activity.loaded = true;
                activity.handler.sendEmptyMessage(204);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(6);
        }
    }

    final TicoolActivity activity;
}
