/*
 * Carries cached results from a LoadTask's background thread to showResults on the handler's
 * thread, passing the task's mode so that init handling applies.
 */
package cn.com.lanrerex.patient.report;

import java.util.List;

class ResultRunnable implements Runnable {
    final NewsPage.LoadTask owner;
    private final List results;

    ResultRunnable(final NewsPage.LoadTask owner, final List results) {
        this.owner = owner;
        this.results = results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        owner.owner.showResults(results, owner.mode);
    }
}
