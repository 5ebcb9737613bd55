/*
 * Runs a Worker's execute off the main thread through AsyncTask and passes its result to a
 * TaskCallback on the main thread. onStart fires in the constructor on the creating thread, before
 * execute is called; onSuccess fires only when isValid accepts the result.
 */
package cn.com.lanrerex.kkzx.base.task;

import android.os.AsyncTask;

/**
 * 执行辅助类所定义的任务</br>
 * 任务结果将被委派类所处理
 */
public class BackgroundTask<Param, Result> extends AsyncTask<Param, Void, Result>
{
    private TaskCallback<Result> callback;
    private Worker<Param, Result> worker;

    public BackgroundTask(TaskCallback<Result> $callback, Worker<Param, Result> $worker)
    {
        this.callback = $callback;
        this.worker = $worker;
        if ($callback != null) {
            // Runs at construction, so building a task that is never executed still triggers
            // onStart.
            $callback.onStart();
        }
    }

    @Override
    protected Result doInBackground(Param... $params)
    {
        // Without a worker the result is null, and isValid then decides whether onSuccess sees it.
        return worker == null ? null : worker.execute($params);
    }

    @Override
    protected void onPostExecute(Result $result)
    {
        if (callback != null && callback.isValid($result)) {
            // 处理
            if (callback != null) {
                callback.onSuccess($result);
            }
        }
    }
    
    /**
     * 在后台执行的任务
     */
    public interface Worker<Params, Result>
    {
        public Result execute(Params... $params);

    }

    /**
     * 后台任务的返回结果回调
     */
    public interface TaskCallback<T>
    {
        /**
         * 任务开始执行前的回调函数
         */
        public void onStart();

        /**
         * 结果合法性验证
         */
        public boolean isValid(T $result);

        /**
         * 任务完成时的回调函数
         */
        public void onSuccess(T $result);

    }
}
