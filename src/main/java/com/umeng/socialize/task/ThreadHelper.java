/*
 * Moves work off the UI thread and posts results back to it. execute hands a Runnable to one of
 * two five-thread pools when useThreadPool is set, or starts a new thread otherwise, and
 * runOnUiThread posts through a Handler on the main looper. SimpleAsyncTask chains the two:
 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker.
 */
package com.umeng.socialize.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.utils.DialogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
	private static Handler mainHandler;

	private static ExecutorService taskExecutor = Executors
			.newFixedThreadPool(5);
	private static ExecutorService urgentExecutor = Executors
			.newFixedThreadPool(5);
	// when false, every task runs on a newly started thread
	public static boolean useThreadPool;

	public static void runOnUiThread(Runnable runnable) {
		// The handler is created on first use and bound to the main looper, so posts reach the UI
		// thread whichever thread calls this.
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(runnable);
	}

	public static void execute(Runnable runnable, boolean useUrgentExecutor) {
		// useThreadPool starts false, so by default every call starts its own thread.
		if (useThreadPool) {
			if (useUrgentExecutor) {
				urgentExecutor.execute(runnable);
			} else {
				taskExecutor.execute(runnable);
			}
		} else {
			new Thread(runnable).start();
		}
	}

	public abstract static class SimpleAsyncTask<Result> {
		protected Runnable task;

		public final SimpleAsyncTask<Result> execute() {
			task = new Runnable() {
				@Override
				public void run() {
					final Result result = doInBackground();
					ThreadHelper.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onPostExecute(result);
						}
					});
				}
			};
			// onPreExecute is posted rather than run inline, so it can run after doInBackground
			// has already started on the worker.
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onPreExecute();
				}
			});
			ThreadHelper.execute(task, false);
			return this;
		}

		protected void onPreExecute() {
		}

		protected abstract Result doInBackground();

		protected void onPostExecute(Result result) {
		}
	}

	public abstract static class DialogAsyncTask<T> extends SimpleAsyncTask {
		Dialog dialog = null;

		public DialogAsyncTask(Context context) {
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			DialogUtils.safeCloseDialog(dialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogUtils.safeShowDialog(dialog);
		}
	}
}
