/*
 * Static holder for one five-thread pool shared by every caller; Execute queues a Runnable on it,
 * at most five run at once and the rest wait in the queue. Once IsTerminated or shutdownNow has
 * been called, the pool accepts no further tasks for the rest of the process.
 */
package com.selvilia.common.thread;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池实现,用于多个线程分发的工具类
 * 
 * <br>
 * 注:当所有的线程完成后,必须调用IsTerminated方法或shutdownNow方法<br>
 * 否则可能导致一直占用内存及线程池释放<br>
 *
 */
public class TaskExecutor {
	/**
	 * 初始化容量为5的线程池
	 */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * 限制外部引用
	 */
	private TaskExecutor() {
	}

	/**
	 * 获取线程池
	 * @return 线程池ExecutorService
	 */
	public static ExecutorService getExecutorService() {
		return executorService;
	}

	/**
	 * 执行方法
	 * @param task 任务线程,所有的Runnable线程
	 */
	public static void Execute(Runnable task) {
		// Exceptions the task throws are captured in the discarded Future instead of reaching the
		// pool's thread.
		executorService.submit(task);
	}

	/**
	 * 判断是否是完成关闭,所有的任务完成方法
	 * @return  true;
	 */
	public static boolean IsTerminated() {
		// Stops new submissions, then spins until every queued task has finished, so the calling
		// thread blocks until then.
		executorService.shutdown();
		while (!executorService.isTerminated()) {
		}
		return true;
	}

	/**
	 * 关闭线程池功能
	 * @return 未执行的任务列表
	 */
	@Deprecated
	public static List<Runnable> shutdownNow() {
		// Interrupts running tasks and returns the ones never started.
		return executorService.shutdownNow();
	}

}
