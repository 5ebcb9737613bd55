/*
 * Walks the habit screens under Robolectric. On first run HealthPalyListActivity fills the
 * database with eight default habits. Opening the first habit gives
 * DrinkwaterAlarmRemindListActivity with seven clocks, and each clock opens AddModifyAlarmActivity
 * for a result, which the test feeds back by hand with receiveResult. The tests cover three flows:
 * editing a clock's weekdays through WeekSelectDialog and checking both the list row and the
 * stored ClockEntity, checking that back asks to save only after an edit, and creating a ninth
 * plan through CreatePlayActivity and opening its reminders.
 */
package cn.com.lanrerex.kkzx.zice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.dialog.WeekSelectDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthPalyListActivityTest {

	/** The first run stores eight habits; the drink-water habit's second clock gets two weekdays. */
	@Test
	public void aHabitsClockTakesTheChosenWeekdays() throws Exception {
		HealthPalyListActivity plans = Robolectric.buildActivity(HealthPalyListActivity.class).setup().get();
		ListView list = (ListView) plans.findViewById(R.id.listView);
		assertEquals(8, list.getAdapter().getCount());
		// A null view is enough for the item click; position 0 opens the drink-water habit.
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(plans).getNextStartedActivity();
		DrinkwaterAlarmRemindListActivity water = Robolectric.buildActivity(DrinkwaterAlarmRemindListActivity.class, open)
				.setup().get();
		ListView clocks = (ListView) water.findViewById(R.id.listView);
		assertEquals(7, clocks.getAdapter().getCount());

		// Position 1 opens the habit's second clock for editing.
		clocks.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult edit = shadowOf(water).getNextStartedActivityForResult();
		AddModifyAlarmActivity editor = Robolectric.buildActivity(AddModifyAlarmActivity.class, edit.intent).setup().get();
		editor.findViewById(R.id.repeat_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the looper lets the dialog's fragment transaction commit; the dialog is then
		// found under the empty tag it is shown with.
		WeekSelectDialog dialog = (WeekSelectDialog) editor.getSupportFragmentManager().findFragmentByTag("");
		ListView weeks = (ListView) dialog.getView().findViewById(R.id.listView);
		// "每天" checks all seven rows: unchecking five leaves 星期一 and 星期三.
		for (int i : new int[] { 1, 3, 4, 5, 6 }) {
			// Each row view is built before it is clicked so that the dialog's item listener gets
			// a real row. Rows 0 and 2 stay checked, so those rows are 星期一 and 星期三.
			weeks.performItemClick(weeks.getAdapter().getView(i, null, weeks), i, i);
		}
		dialog.getView().findViewById(R.id.sure).performClick();
		// The sure button closes the dialog with the chosen days; btn_right then saves and
		// finishes the editor.
		editor.findViewById(R.id.btn_right).performClick();
		shadowOf(water).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

		// A fresh row at position 1 is bound from water.clocks after the result is handled. The
		// trailing space after each day name is part of the day text.
		View row = clocks.getAdapter().getView(1, null, clocks);
		assertEquals("星期一 星期三 ", ((TextView) row.findViewById(R.id.day)).getText().toString());
		// The record is looked up by the id of the same list entry, so the result handler must
		// have written the new days to the database, not only to the list.
		ClockEntity stored = DbUtils.create(water).findFirst(Selector.from(ClockEntity.class).where("id", "=", water.clocks.get(1).getId()));
		assertEquals("星期一 星期三 ", stored.getDay());
	}

	/** Back leaves a habit's clock at once while it is unchanged; after a change it asks to save and stays. */
	@Test
	public void backFromAClockAsksToSaveOnlyAChange() throws Exception {
		HealthPalyListActivity plans = Robolectric.buildActivity(HealthPalyListActivity.class).setup().get();
		((ListView) plans.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		DrinkwaterAlarmRemindListActivity water = Robolectric.buildActivity(DrinkwaterAlarmRemindListActivity.class,
				shadowOf(plans).getNextStartedActivity()).setup().get();
		((ListView) water.findViewById(R.id.listView)).performItemClick(null, 1, 1);
		// Only the intent is kept, so that two editors can be built from it, each starting from
		// the unchanged clock.
		Intent edit = shadowOf(water).getNextStartedActivityForResult().intent;

		AddModifyAlarmActivity editor = Robolectric.buildActivity(AddModifyAlarmActivity.class, edit).setup().get();
		// With the clock unchanged, one back press finishes the editor at once.
		pressBack(editor);
		assertTrue(editor.isFinishing());

		editor = Robolectric.buildActivity(AddModifyAlarmActivity.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.edittext_name)).setText("喝水提醒");
		pressBack(editor);
		assertFalse(editor.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void pressBack(AddModifyAlarmActivity activity) {
		// Both halves of the back key are sent, because Activity acts on back at key-up after the
		// key-down it tracked.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A new plan needs a title and a content; it is stored with one clock and opens its own reminders. */
	@Test
	public void aCustomPlanIsCreatedWithItsClock() throws Exception {
		HealthPalyListActivity plans = Robolectric.buildActivity(HealthPalyListActivity.class).setup().get();
		plans.findViewById(R.id.btn_right).performClick();
		ShadowActivity.IntentForResult create = shadowOf(plans).getNextStartedActivityForResult();
		CreatePlayActivity form = Robolectric.buildActivity(CreatePlayActivity.class, create.intent).setup().get();
		// Saving with both fields empty only shows the input_empty toast.
		form.findViewById(R.id.btn_right).performClick();
		assertEquals(form.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.play_title)).setText("散步");
		((EditText) form.findViewById(R.id.play_content)).setText("饭后散步半小时");
		form.findViewById(R.id.btn_right).performClick();
		shadowOf(plans).receiveResult(create.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

		ListView list = (ListView) plans.findViewById(R.id.listView);
		assertEquals(9, list.getAdapter().getCount());
		// The new plan is the ninth entry, and its clocks are stored under typeId 9; exactly one
		// clock is created with it.
		assertEquals(1, DbUtils.create(plans).findAll(Selector.from(ClockEntity.class).where("typeId", "=", 9)).size());
		// Position 8 is the new plan, last in the list; it opens NewPlayAlarmSetActivity titled
		// with the plan's name and showing its one clock.
		list.performItemClick(null, 8, 8);
		Intent open = shadowOf(plans).getNextStartedActivity();
		NewPlayAlarmSetActivity reminders = Robolectric.buildActivity(NewPlayAlarmSetActivity.class, open).setup().get();
		assertEquals("散步", ((TextView) reminders.findViewById(R.id.head_title_play)).getText().toString());
		assertEquals(1, ((ListView) reminders.findViewById(R.id.listView)).getAdapter().getCount());
	}
}
