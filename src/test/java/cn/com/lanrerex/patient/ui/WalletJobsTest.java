/*
 * Runs the wallet screens against the test server after logIn: balance and navigation, recharge by
 * phone card, transaction records, redeem code and invite code. Balances are seeded with
 * TestStore.credit in hundredths, so 5000 shows as 50.00康币 and 3000 as 30康币.
 */
package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestStore;

/** The wallet, recharge (which never credits), the records, a redeem code, the invite code. */
public class WalletJobsTest extends PatientJobTest {

	@Test
	public void showsTheBalanceAndOpensItsScreens() throws Exception {
		logIn();
		TestStore.credit(server, "13800138000", 5000, "充值");
		MyCaiWuActivity wallet = open(MyCaiWuActivity.class);
		// The balance text is polled until the server's figure is shown.
		waitFor(() -> text(wallet, R.id.TextView2).equals("50.00康币"));
		// Parallel arrays: clicking buttons[i] must start screens[i].
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		Class<?>[] screens = { ChongZhiActivity.class, Share4FriendsActivity.class, TransactionRecordsActivity.class, UseCodeActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			wallet.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), awaitStarted().getComponent().getClassName());
		}
	}

	@Test
	public void aRechargeCardLeavesTheBalanceAtZero() throws Exception {
		logIn();
		ChongZhiActivity shop = open(ChongZhiActivity.class);
		// The fourth option is ticked only after it carries its loaded label.
		waitFor(() -> ((RadioButton) shop.findViewById(R.id.radioButton4)).getText().toString().equals("100元（100康币）"));
		((RadioButton) shop.findViewById(R.id.radioButton4)).setChecked(true);
		shop.onClick(null);
		Intent method = awaitStarted();
		ChongZhiSelectMethodActivity methods = open(ChongZhiSelectMethodActivity.class, method);
		methods.findViewById(R.id.relativeLayout2).performClick();
		ChongZhiPhoneCardActivity card = open(ChongZhiPhoneCardActivity.class, awaitStarted());
		// The phone card screen receives the chosen amount, 100.
		assertEquals("100", text(card, R.id.textView1));
		((RadioButton) card.findViewById(R.id.radioButton2)).setChecked(true);
		// A 17-digit card number and an 18-digit password; the confirm dialog's right button then
		// submits them.
		type(card, R.id.editText1, "12345678901234567");
		type(card, R.id.editText2, "123456789012345678");
		card.onClick(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_right).performClick();
		awaitToast("充值卡支付不可用，账户未入账");
		// The balance on the server is still 0.00 after the card attempt.
		assertEquals("0.00", ApiClient.getInstance().getMyAccount(app().getCurrentUser().userId).zhye);
	}

	@Test
	public void listsTheTransactionRecords() throws Exception {
		logIn();
		TestStore.credit(server, "13800138000", 3000, "充值");
		TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
		ListView list = (ListView) records.findViewById(R.id.listView1);
		// Waits until the first row holds data, not just until the count is non-zero.
		waitFor(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("充值", ((android.widget.TextView) row.findViewById(R.id.transaction_name)).getText().toString());
		// The date cell holds exactly 10 characters.
		assertEquals(10, ((android.widget.TextView) row.findViewById(R.id.transaction_date)).getText().length());
		assertEquals("30康币", ((android.widget.TextView) row.findViewById(R.id.transaction_money)).getText().toString());
	}

	@Test
	public void aRedeemCodeIsRefused() throws Exception {
		logIn();
		UseCodeActivity screen = open(UseCodeActivity.class);
		// The first submit has an empty field and gets the empty-code toast; the second, with
		// YQ1001, is refused.
		screen.onClick(null);
		awaitToast("体验码不能为空!");
		type(screen, R.id.editText1, "YQ1001");
		screen.onClick(null);
		awaitToast("该优惠码无效或已过期");
	}

	@Test
	public void showsMyInviteCode() throws Exception {
		logIn();
		Share4FriendsActivity screen = open(Share4FriendsActivity.class);
		// Waits until the box shows a Q, then joins the text of its TextView children in order;
		// the result must equal the code ApiClient returns for the member.
		waitFor(() -> shows(screen.findViewById(R.id.LinearLayout), "Q"));
		StringBuilder code = new StringBuilder();
		android.view.ViewGroup box = (android.view.ViewGroup) screen.findViewById(R.id.LinearLayout);
		for (int i = 0; i < box.getChildCount(); i++) {
			if (box.getChildAt(i) instanceof android.widget.TextView) code.append(((android.widget.TextView) box.getChildAt(i)).getText());
		}
		assertEquals(ApiClient.getInstance().getInviteCode(app().getCurrentUser().memberId).value, code.toString());
	}
}
