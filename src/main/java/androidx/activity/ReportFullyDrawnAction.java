/*
 * When invoked, this callback makes the held activity report that it is fully drawn, then returns
 * null.
 */
package androidx.activity;

import functions.NoArgCallback;

public final class ReportFullyDrawnAction
    implements NoArgCallback
{
    public final ComponentActivity activity;

    public ReportFullyDrawnAction(ComponentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        int initState = ComponentActivity.initState;

        activity.reportFullyDrawn();

         return null;
    }
}
