/*
 * Supplies the saved-state Bundle for one of three owners, chosen by kind: 0 saves a
 * ComponentActivity, 1 a FragmentActivity, and any other value a FragmentStateOwner.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStateOwner;

import savedstate.SavedStateProvider;

public final class BundleSupplier
    implements SavedStateProvider
{
    public BundleSupplier(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState()
    {
        switch (kind)
        {
        case 0:
        {
            return ComponentActivity.saveActivityState(((ComponentActivity)target));
        }

        case 1:
        {
            return FragmentActivity.saveFragmentState((FragmentActivity)target);
        }

        // Every kind other than 0 and 1 ends here, so target must then be a FragmentStateOwner.
        default:
            return ((FragmentStateOwner)target).saveAllState();
        }
    }

    public final int kind;
    public final Object target;
}
