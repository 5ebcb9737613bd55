/*
 * Drives the article screen reached from the news list through the ScreenTest helpers. The first
 * test praises the article, ticks its favourite box and then finds the article on the favourites
 * screen. The second test leaves the article while the favourite request is held back, then lets
 * the request and the main looper run. That test has no assertion and passes as long as nothing
 * throws when the reply reaches a destroyed screen.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A news article from the News tab: praise and favourite it, against the replacement server. */
public class InformationDetailActivityTest extends ScreenTest {

	@Test
	public void articleOfTheNewsTabPraisedAndFavourited() throws Exception {
		logIn();
		InformationListActivity news = open(InformationListActivity.class, new Intent());
		tap(news, "每天走多少步最合适");
		InformationDetailActivity article = follow(news, InformationDetailActivity.class);
		shows(article, "每天走多少步最合适");
		tap(article, "0"); // the praise count
		// The count reading "1" shows the praise went from 0 to 1 on screen.
		shows(article, "1");
		tap(article, "收藏");
		CheckBox favourite = (CheckBox) shows(article, "收藏");
		// The box is read through await so the check can wait for its state to change rather than
		// read it once.
		assertTrue(await(favourite::isChecked));
		MyFavouriteActivity mine = open(MyFavouriteActivity.class, new Intent());
		shows(mine, "每天走多少步最合适");
	}

	@Test
	public void articleLeftBeforeItsFavouriteReplyArrives() throws Exception {
		logIn();
		InformationListActivity news = open(InformationListActivity.class, new Intent());
		tap(news, "每天走多少步最合适");
		// The article is built with its own ActivityController rather than follow, so the test can
		// drive its lifecycle by hand later.
		ActivityController<InformationDetailActivity> article = Robolectric.buildActivity(InformationDetailActivity.class,
				shadowOf(news).getNextStartedActivity()).setup();
		shows(article.get(), "每天走多少步最合适");
		// From here on AsyncTask work queues on this paused executor, so the request started by
		// the tap stays pending until runAll.
		PausedExecutorService network = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(network); // the reply is still on its way
		tap(article.get(), "收藏");
		article.pause().stop().destroy(); // the user leaves at once
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the favourite dialog's delay
		// The held request runs only now, after the screen is destroyed, and the idle that follows
		// delivers its result on the main thread.
		network.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
