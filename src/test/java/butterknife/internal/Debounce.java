package butterknife.internal;

/**
 * Test support: a bound click turns bound clicks off until the main looper runs the post that
 * turns them on again. A test that ends before that post runs leaves them off for the tests after
 * it; reset() turns them on.
 */
public final class Debounce {

    private Debounce() {
    }

    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
