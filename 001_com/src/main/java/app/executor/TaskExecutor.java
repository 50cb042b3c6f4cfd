/*
 * Runs Runnables on one shared thread pool whose queue holds no tasks, so each submission either
 * gets a free or new thread or is rejected.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务工具类
 * <p>
 * 使用没有容量的SynchronousQueue做为线程池工作队列，最大线程数为CPU核数的2倍加1，
 * 线程池已满时提交的任务会被拒绝。
 */
public class TaskExecutor {

    private static ExecutorService executor;

    static {
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        // Example: 4 processors give 4 core threads and at most 9. Threads above the core count
        // stop after 20 idle seconds.
        executor = new ThreadPoolExecutor(
                corePoolSize,                           // 核心线程数
                (corePoolSize * 2) + 1,                 // 最大线程数.
                20,                                     // 线程保持活动时间
                TimeUnit.SECONDS,                       // 时间单位
                new SynchronousQueue<Runnable>()        // 使用不保存任务的队列
        );
    }

    //执行任务
    public static void execute(Runnable runnable) {
        try {
            // When all threads are busy the pool rejects the task. The exception is caught and
            // printed here, so the task is silently dropped.
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
