/*
 * Collects work for a fixed number of slots and runs all of it, in slot order, once every slot has
 * been counted down.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

public final class ResultBarrier {

    private final Runnable[] submitted;
    private int pending;

    public ResultBarrier(final int slots) {
        submitted = new Runnable[slots];
        pending = slots;
    }

    public void submit(final int slot, final Runnable work) {
        submitted[slot] = work;
        countDown();
    }

    public void countDown() {
        // This runs only when pending reaches exactly zero. With 2 slots, submit(1, b) then
        // countDown() runs b once. Later calls push pending below zero and run nothing, and empty
        // slots are skipped.
        if (--pending == 0) {
            for (Runnable work : submitted) {
                if (work != null) {
                    work.run();
                }
            }
        }
    }
}
