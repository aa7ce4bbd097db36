/*
 * A Runnable that, for every kind value, passes the owner's task field to owner.runTask; the field
 * is read when run executes, not when the runner is built.
 */
package app.ads;

public final class DelayedRunner implements Runnable {

    public final TaskScheduler owner;
    public final int kind;

    public DelayedRunner(final TaskScheduler owner, final int kind) {
      this.kind = kind;
      this.owner = owner;
    }

    @Override
    public final void run() {
      switch (this.kind) {
        default:
          TaskScheduler scheduler = this.owner;
          scheduler.runTask(scheduler.task);
          return;
      }
    }
}
