package com.peltemex.cmn.view.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasavel.and.view.dlg.BigDlg;
import com.peltemex.cmn.db.CitiesDbHelper;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.httpdata.Certif;
import com.peltemex.cmn.httpdata.City;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.cmn.httpdata.HotelSearch;
import com.peltemex.cmn.view.CreditCardView;
import com.peltemex.cmn.view.HotelFilterView;
import com.peltemex.cmn.view.SelectListener;
import com.peltemex.hotel.R;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.view.AccountTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hotel module's dialogs, opened as its screens open them, with data from the hotel server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HotelDialogsTest extends FlightServerTest {

	final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

	/** The city list as it shows: each group's title, then its rows. */
	static List<String> rows(ExpandableListView list) {
		ExpandableListAdapter a = list.getExpandableListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			rows.add("[" + ((TextView) a.getGroupView(g, true, null, list)).getText() + "]");
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View row = a.getChildView(g, c, false, null, list);
				TextView name = (TextView) row.findViewById(R.id.nameTv);
				rows.add((name.getVisibility() == View.VISIBLE ? name : (TextView) row.findViewById(R.id.tv_search_more)).getText().toString());
			}
		}
		return rows;
	}

	static void tapRow(ExpandableListView list, int group, int child) {
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	/** The cities the server sent fill the picker's table; search finds them by name, pinyin or initials; chosen ones head 最近搜索. */
	@Test
	public void cityPickerListsSearchesAndRemembers() throws Exception {
		Context ctx = screen;
		CitiesDbHelper db = CitiesDbHelper.getDatebaseHelper(ctx);
		db.fullUpdate(new HttpApi().getCmnData(ctx, 0f, 1).getBd().getData());
		CitiesDlg dlg = new CitiesDlg(screen);
		final List<String> chosen = new ArrayList<String>();
		dlg.setSelectListener(new SelectListener<City>() {
			public void onSelect(City city) {
				chosen.add(city.getN());
			}
		});
		dlg.init(db.querCities(), null);
		dlg.show();
		ExpandableListView total = (ExpandableListView) dlg.findViewById(R.id.totalLv);
		assertEquals("[[国内热门], 北京, 上海, 广州, [国际热门], 东京, 查询更多城市]", rows(total).toString());

		EditText search = (EditText) dlg.findViewById(R.id.searchEt);
		ListView result = (ListView) dlg.findViewById(R.id.resultLv);
		search.setText("bd");
		assertEquals("保定", ((City) result.getItemAtPosition(0)).getN());
		search.setText("巴");
		View paris = result.getAdapter().getView(0, null, result);
		assertEquals("Paris 法国", ((TextView) paris.findViewById(R.id.pyTv)).getText().toString());
		search.setText("xyz");
		assertEquals(View.VISIBLE, dlg.findViewById(R.id.resultNullTv).getVisibility());
		search.setText("hang");
		result.performItemClick(null, 0, 0);
		tapRow(total, 0, 0);
		search.setText("杭");
		result.performItemClick(null, 0, 0);
		assertEquals("[杭州, 北京, 杭州]", chosen.toString());

		dlg.dismiss();
		dlg.show();
		assertEquals("[[最近搜索], 杭州, 北京, [国内热门], 北京, 上海, 广州, [国际热门], 东京, 查询更多城市]", rows(total).toString());
	}

	static CheckBox option(ViewGroup view, String text) {
		for (int i = 0; i < view.getChildCount(); i++) {
			if (view.getChildAt(i) instanceof CheckBox && ((CheckBox) view.getChildAt(i)).getText().toString().equals(text)) {
				return (CheckBox) view.getChildAt(i);
			}
		}
		return null;
	}

	/** The filter shows the server's areas and brands for the city; the chosen area and brand come back on confirm. */
	@Test
	public void filterShowsTheCitysAreas() throws Exception {
		HotelSearch search = new HotelSearch();
		search.setLat(39.91);
		search.setLng(116.41);
		final HotelFilterDlg<Hotel> dlg = new HotelFilterDlg<Hotel>(screen, search, false);
		final HotelFilterView.FilterData[] confirmed = new HotelFilterView.FilterData[1];
		dlg.setFilterListener(new HotelFilterView.FilterListener() {
			public void onFilter(HotelFilterView.FilterData data) {
				confirmed[0] = data;
			}
		});
		dlg.updateCity("cn_beijing", "北京");
		final ViewGroup filter = (ViewGroup) dlg.findViewById(R.id.filterView);
		await(() -> option(filter, "王府井 (2)"));
		assertTrue(option(filter, "我的位置") != null);
		assertTrue(option(filter, "中关村 (1)") != null);
		dlg.show("国贸");
		assertTrue(option(filter, "国贸 (1)").isChecked());
		option(filter, "如居").performClick();
		assertTrue(option(filter, "如居").isChecked());
		assertTrue(option(filter, "锦华") == null);
		dlg.findViewById(R.id.confirmLay).performClick();
		assertEquals("国贸", dlg.getName());
		assertEquals("如居", confirmed[0].brands0.get(0).getN());
		assertTrue(confirmed[0].changed);
	}

	/** The card form of a prepaid booking: the bank, card and holder picked and typed, the bank texts a code to the card's phone. */
	@Test
	public void cardFormGetsTheBanksCode() throws Exception {
		AccountTest.signIn("13912345678", "abc123");
		HttpApi api = new HttpApi();
		long arrive = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		float total = api.getHotelRooms(screen, "h1001", arrive, arrive + 86400000L).getBd().getHotel().getProducts().getRoomgroups().get(2)
				.getRooms().get(0).getPrices().getTotalprice();
		String orderId = api.bookRoom(screen, "h1001", "", "r3", "", 1, arrive, arrive + 86400000L, "", "", total, total, 1, "13912345678",
				"张三", "张三", "", 18, "", "", "", 1, 0, "").getBd().getOrder().getOrderid();
		Certif idCard = new Certif();
		idCard.setId("0");
		idCard.setN("身份证");
		final CreditCardView card = new CreditCardView(screen, null);
		card.init(1, api.getSuportForPay(screen, 1, orderId, "", "").getBd().getPay().getBanks(), Arrays.asList(idCard), orderId, 1, false);
		screen.setContentView(card);
		View codeBtn = card.findViewById(R.id.smscodeBtn);
		codeBtn.performClick();
		assertEquals("请选择银行！", ShadowToast.getTextOfLatestToast());

		card.findViewById(R.id.selectBankCardLay).performClick();
		ViewGroup bankPanel = (ViewGroup) ((ViewGroup) ((BigDlg) ShadowDialog.getLatestDialog()).getContentView()).getChildAt(0);
		((ListView) bankPanel.getChildAt(1)).performItemClick(null, 0, 0);
		((EditText) card.findViewById(R.id.cardNumEt)).setText("4111111111111111");
		((EditText) card.findViewById(R.id.idCardEt)).setText("110101199003071234");
		((EditText) card.findViewById(R.id.nameEt)).setText("张三");
		card.findViewById(R.id.selectMonthLay).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
		((EditText) card.findViewById(R.id.secureEt)).setText("123");
		((EditText) card.findViewById(R.id.phoneEt)).setText("13800138000");
		codeBtn.performClick();
		assertEquals("验证码已发送至138****8000", await(() -> ShadowToast.getTextOfLatestToast().startsWith("验证码") ? ShadowToast.getTextOfLatestToast() : null));
		assertEquals("还剩60秒", ((TextView) codeBtn).getText().toString());
		assertTrue(!codeBtn.isEnabled());
	}
}
