package de.selnedor;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout change Listener which starts the animation to display a notice
 */
class NoticeAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    private final View view;
    final NoticeAnimator animator;
    private final NoticeSpec notice;
    
    NoticeAnimationListener(final NoticeAnimator animator, final View view,
            final NoticeSpec notice) {
        this.animator = animator;
        this.view = view;
        this.notice = notice;
    }
    
    /**
     * Runs on the first layout after registration and removes itself first, so the in animation
     * and the removal timer start only once; left registered, every later layout pass would
     * restart both.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        // remove the layout change listener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // removeGlobalOnLayoutListener is the older, deprecated name of the same removal call.
            @SuppressWarnings("deprecation")
            final ViewTreeObserver deprecatedObserver = this.view.getViewTreeObserver();
            deprecatedObserver.removeGlobalOnLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        
        // animate the in animation
        this.view.startAnimation(this.notice.getInAnimation());

        // Removal is scheduled only when duration is not -1, after duration plus the in animation
        // length, e.g. 3000 + 400 = 3400 ms.
        NoticeAnimator.attachNotice(notice.getContainer(), notice.getView());
        
        // check if we should set a detach timer for ourselves
        if (-1 != this.notice.getConfiguration().duration) {
            // ask the animator to remove the notice once the duration and the in animation are over
            this.animator.scheduleRemoval(this.notice, -1040155167,
                    this.notice.getConfiguration().duration
                            + this.notice.getInAnimation().getDuration());
        }
    }
}
