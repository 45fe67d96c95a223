/*
 * Requests a delay-rate analysis for one flight. On a code of 1, it opens
 * Search_Dyna_ZDRateAnalysis with both the analysis and the activity's current flightInfo as
 * extras; other codes only show desc. doInBackground first resolves a user id, falling back to
 * AppUtils' default id when the stored one is empty or "0", then reads four positional params.
 * getTestData builds a fully populated PlaneZDRateAnalysis in memory from fixed values, with no
 * request made. The constructors differ only in whether a title goes to SafeAsyncTask.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.KeyValuePair;
import com.talvonia.httpdata.PlaneZDRateAnalysis;
import com.talvonia.httpdata.PlaneZDRateAnalysis.AirportData;
import com.talvonia.httpdata.PlaneZDRateAnalysis.HistoryDelayDatas;
import com.talvonia.httpdata.PlaneZDRateAnalysis.PreviousFlight;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.utility.method.AppUtils;

class Search_Dyna_Detail$PlaneZDAnalysisTask extends SafeAsyncTask<String, Void, PlaneZDRateAnalysis> {
    final Search_Dyna_Detail activity;
    private String arr;
    private String dep;
    private String flydate;
    private String flyno;
    private Context myContext;

    public Search_Dyna_Detail$PlaneZDAnalysisTask(Search_Dyna_Detail activity, Context context) {
        super(context);
        this.activity = activity;
        this.myContext = context;
    }
    public Search_Dyna_Detail$PlaneZDAnalysisTask(Search_Dyna_Detail activity, Context context,String title) {
        super(context,title);
        this.activity = activity;
        this.myContext = context;
    }
    /**
     * Builds a result with code 1, one previous-flight leg, three AirportData entries and a
     * four-entry HistoryDelayDatas block. Each nested object is constructed with preresult passed
     * in.
     */
    private PlaneZDRateAnalysis getTestData(){
    	PlaneZDRateAnalysis preresult = new PlaneZDRateAnalysis();
    	preresult.setCode(1);
    	preresult.setDesc("sucess");
    	preresult.setPid(106);
    	preresult.setFlyno("CA5104");
    	preresult.setDate("2013-05-13");
    	preresult.setDep("PEK");
    	preresult.setArr("SHA");
    	preresult.setVoyage("总航程 1500km 历时1小时52分钟");
    	preresult.setRealno("MU2345");
    	preresult.setSpending("已飞行 52分钟");
    	preresult.setSurplus("剩余1小时");
    	preresult.setCurpos("40");
    	// The previous leg carries planned start and end times alongside actual ones; for example,
    	// planned 07:20 stands against actual 08:20.
    	PlaneZDRateAnalysis.PreviousFlight prevFlight = new PlaneZDRateAnalysis.PreviousFlight(preresult);
    	prevFlight.setNo("CA1112");
    	prevFlight.setCity("沈阳-北京");
    	prevFlight.setState("到达");
    	prevFlight.setSplan("07:20");
    	prevFlight.setEplan("08:10");
    	prevFlight.setStime("08:20");
    	prevFlight.setEtime("09:20");
    	prevFlight.setLate("晚点一小时");
    	preresult.setPrevious(prevFlight);
    	// Each airport holds a name, code, last-flight title, time and number, plus KeyValuePair
    	// rows appended through getAirportDatas().
    	PlaneZDRateAnalysis.AirportData airportData1 = new PlaneZDRateAnalysis.AirportData(preresult);
    	airportData1.setAirportName("朝阳机场");
    	airportData1.setAirportCode("PEC");
    	airportData1.setLastFlightTitle("最后降落航班");
    	airportData1.setLastFlightTime("23:25");
    	airportData1.setLastFlightNum("CA4569");
    	KeyValuePair kvp = new KeyValuePair();
    	kvp.setKey("机场流量");
    	kvp.setValue("正常");
    	airportData1.getAirportDatas().add(kvp);
    	
    	kvp = new KeyValuePair();
    	kvp.setKey("天气实况");
    	kvp.setValue("晴 18℃");
    	airportData1.getAirportDatas().add(kvp);
    	
    	kvp.setKey("进港速度");
    	kvp.setValue("1.6分钟/每架");
    	airportData1.getAirportDatas().add(kvp);
    	
    	// Airports are appended in build order, so the list reads PEC, PEK, SHA.
    	preresult.getAirports().add(airportData1);
    	
    	PlaneZDRateAnalysis.AirportData  airportData2 = new PlaneZDRateAnalysis.AirportData(preresult);
    	airportData2.setAirportName("北京首都国际机场");
    	airportData2.setAirportCode("PEK");
    	airportData2.setLastFlightTitle("最后起飞航班");
    	airportData2.setLastFlightTime("22:30");
    	airportData2.setLastFlightNum("MU5537");
    	
    	kvp = new KeyValuePair();
    	kvp.setKey("机场流量");
    	kvp.setValue("小面积延误");
    	airportData2.getAirportDatas().add(kvp);
    	
    	kvp = new KeyValuePair();
    	kvp.setKey("天气实况");
    	kvp.setValue("小雨 10℃");
    	airportData2.getAirportDatas().add(kvp);
    	
    	kvp = new KeyValuePair();
    	kvp.setKey("航班排队");
    	kvp.setValue("24");
    	airportData2.getAirportDatas().add(kvp);
    	
    	kvp.setKey("出港速度");
    	kvp.setValue("5分钟/每架");
    	airportData2.getAirportDatas().add(kvp);
    	
    	preresult.getAirports().add(airportData2);
    	
    	PlaneZDRateAnalysis.AirportData  airportData3 = new PlaneZDRateAnalysis.AirportData(preresult);
    	airportData3.setAirportName("上海虹桥机场");
    	airportData3.setAirportCode("SHA");
    	airportData3.setLastFlightTitle("最后降落航班");
    	airportData3.setLastFlightTime("23:25");
    	airportData3.setLastFlightNum("CA4569");
    	
    	kvp = new KeyValuePair();
    	kvp.setKey("机场流量");
    	kvp.setValue("正常");
    	airportData3.getAirportDatas().add(kvp);
    	
    	kvp = new KeyValuePair();
    	kvp.setKey("天气实况");
    	kvp.setValue("晴 18℃");
    	airportData3.getAirportDatas().add(kvp);
    	
    	kvp.setKey("进港速度");
    	kvp.setValue("1.6分钟/每架");
    	airportData3.getAirportDatas().add(kvp);
    	
    	preresult.getAirports().add(airportData3);
    	
    	// Each history entry pairs a display percentage in value with the same share as a fraction
    	// in number, such as "77%" with "0.77". It also holds a four-part, comma-separated color
    	// string.
    	PlaneZDRateAnalysis.HistoryDelayDatas historyDelayData = new PlaneZDRateAnalysis.HistoryDelayDatas(preresult);
    	historyDelayData.setTitle("历史延误分析");
    	KeyValuePair kvpNumber1 = new KeyValuePair();
    	kvpNumber1.setKey("准点");
    	kvpNumber1.setValue("77%");
    	kvpNumber1.setNumber("0.77");
    	kvpNumber1.setColor("32,166,226,1");
    	historyDelayData.getDelayDatas().add(kvpNumber1);
    	
    	kvpNumber1 = new KeyValuePair();
    	kvpNumber1.setKey("晚点30-60分钟");
    	kvpNumber1.setValue("17%");
    	kvpNumber1.setNumber("0.17");
    	kvpNumber1.setColor("239,141,0,1");
    	historyDelayData.getDelayDatas().add(kvpNumber1);
    	
    	kvpNumber1 = new KeyValuePair();
    	kvpNumber1.setKey("晚点1小时以上");
    	kvpNumber1.setValue("30%");
    	kvpNumber1.setNumber("0.3");
    	kvpNumber1.setColor("239,141,0,1");
    	historyDelayData.getDelayDatas().add(kvpNumber1);
    	
    	kvpNumber1 = new KeyValuePair();
    	kvpNumber1.setKey("取消");
    	kvpNumber1.setValue("5%");
    	kvpNumber1.setNumber("0.05");
    	kvpNumber1.setColor("237,86,0,1");
    	historyDelayData.getDelayDatas().add(kvpNumber1);
    	
    	preresult.setHistoryDelayDatas(historyDelayData);
    	return preresult;
    }

    protected PlaneZDRateAnalysis doInBackground(String[] params) {
        // An empty id or the literal "0" is replaced by AppUtils.getDefaultUserId before any
        // params are read.
        String uid = UserUtils.getUserId(myContext);
        if("0".equals(uid) || TextUtils.isEmpty(uid))
        {
            uid =  AppUtils.getDefaultUserId(myContext);
        }
        // params must hold at least four values in the order flight number, flight date, dep, arr.
        this.flyno = params[0];
        this.flydate = params[1];
        this.dep = params[2];
        this.arr = params[3];
        return FlightDataApi.getPlaneZDRateAnalysis(myContext, uid, flyno, flydate, dep, arr);
    }

    protected void onPostExecute(PlaneZDRateAnalysis result) {
        if(result.code == 1){
            Intent intent = new Intent(myContext, Search_Dyna_ZDRateAnalysis.class);
            intent.putExtra("Plane_ZD_Rate_analysis", (java.io.Serializable) result);
            // flightInfo is read from the activity when the task completes, so it reflects what
            // the activity holds then, not when the task started.
            intent.putExtra("Plane_ZD_Rate_flightInfo", activity.flightInfo);
            activity.startActivity(intent);
        }else{
            AppUtils.showMessage(result.desc, myContext);
        }
        super.onPostExecute(result);
    }
}
