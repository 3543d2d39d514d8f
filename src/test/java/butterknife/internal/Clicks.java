/*
 * Sets ButterKnife's package-private DebouncingOnClickListener.enabled flag directly, which is why
 * this class sits in ButterKnife's package.
 */
package butterknife.internal;

/**
 * ButterKnife takes one click per main-loop turn, and lets the next one through from a task on the
 * main looper; a test that ends before that task runs would leave every later test's clicks
 * blocked.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
