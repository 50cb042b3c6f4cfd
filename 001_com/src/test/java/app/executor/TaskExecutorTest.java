/*
 * Checks that TaskExecutor runs tasks off the calling thread. Once all its threads are busy, one
 * more task is dropped without an exception and never runs, even after the others are released.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutorTest {

    @Test
    public void tasksRunOnThePoolAndOnesBeyondItsThreadsAreDroppedQuietly() throws InterruptedException {
        final Thread caller = Thread.currentThread();
        final Thread[] ran = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ran[0] = Thread.currentThread();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(caller, ran[0]);

        // The pool size the test expects: twice the processor count plus one, for example 9
        // threads on a 4-core machine.
        int threads = Runtime.getRuntime().availableProcessors() * 2 + 1;
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch busy = new CountDownLatch(threads);
        final AtomicInteger started = new AtomicInteger();
        Runnable blocking = new Runnable() {
            @Override
            public void run() {
                started.incrementAndGet();
                busy.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        // Runs threads + 1 times: with 9 threads, ten tasks are submitted and the tenth finds no
        // free thread.
        for (int i = 0; i <= threads; i++) {
            TaskExecutor.execute(blocking);
        }
        // Waits until every thread is held by a blocking task before letting them go.
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        release.countDown();
        // Gives a kept task time to run; started staying equal to threads shows the extra task was
        // discarded.
        Thread.sleep(200);
        assertEquals(threads, started.get());
    }
}
