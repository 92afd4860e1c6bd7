/*
 * A singleton AbstractDispatcher; the private constructor keeps instance the only one.
 */
package coroutines;

public final class UnlimitedDispatcher extends AbstractDispatcher
{
    public static final UnlimitedDispatcher instance = new UnlimitedDispatcher();

    private UnlimitedDispatcher() {}
}
