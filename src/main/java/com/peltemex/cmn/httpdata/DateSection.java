/*
 * Builds a start and end date from two strings, keeping each as a millisecond timestamp and as
 * text in an output format; a pair that fails to parse, spans too little or starts in the past
 * falls back to now and tomorrow.
 */
package com.peltemex.cmn.httpdata;

import com.drasavel.jav.DateUtil;

import java.util.Date;

public class DateSection {
    /** 第一个日期的时间戳 */
    private long date0;
    /** 第一个日期字符串 */
    private String date0Str;
    /** 第二个日期的时间戳 */
    private long date1;
    /** 第二个日期字符串 */
    private String date1Str;

    /**
     * Private, so every instance comes from fromStr with all four fields set.
     */
    private DateSection() {
    }

    /**
     * 解析日期字符串，生成日期区间，规则如下：<br/>
     * 无效的时，统一失败到当前和明天；<br/>
     * 两个日期间隔大于1天且第一个日期不早于今天，则按用户选择的来；<br/>
     * 第一个日期大于第二个日期，间隔不超过1天或早于今天，统一按照当前到明天。<br/>
     *
     * @param stDate0Str 第一个时间字符串
     * @param stDate1Str 第二个时间字符串
     * @param psFormat 解析时间用的格式
     * @param outputFormat 输出时间格式
     * @return 日期区间
     */
    public static DateSection fromStr(String stDate0Str, String stDate1Str, String psFormat,
            String outputFormat) {
        Date date0 = DateUtil.getDate(stDate0Str, psFormat);
        Date date1 = DateUtil.getDate(stDate1Str, psFormat);
        boolean bValid = true;
        // Any one test rejects the pair: a failed parse; an end not more than 86400000 ms after
        // the start, which also catches a reversed pair; or a start earlier than today. For
        // example, 10:00 to 10:00 the next day differs by exactly 86400000 and is rejected.
        if (date0 == null || date1 == null                          // 如果解析时间失败
                || date1.getTime() - date0.getTime() <= 86400000L      // 间隔不超过1天
                || DateUtil.getOnlyDateTime(date0.getTime()) < DateUtil.getOnlyDateTime(System.currentTimeMillis())        // 第一个时间早于今天
        ) {
            // 起始时间从当前和明天
            bValid = false;
        }
        // Both dates are replaced together, so neither can be null below.
        if (!bValid) {
            date0 = new Date();
            date1 = new Date(DateUtil.getTimeTomorow());
        }
        DateSection dsRet = new DateSection();
        dsRet.date0 = date0.getTime();
        dsRet.date1 = date1.getTime();
        // The text is made from the stored timestamps with outputFormat, not copied from the
        // input, so it always matches the long values.
        dsRet.date0Str = DateUtil.getDateStr(dsRet.date0, outputFormat);
        dsRet.date1Str = DateUtil.getDateStr(dsRet.date1, outputFormat);
        return dsRet;
    }

    /**
     * @return date0;
     */
    public long getDate0() {
        return date0;
    }

    /**
     * @return date0Str;
     */
    public String getDate0Str() {
        return date0Str;
    }

    /**
     * @return date1;
     */
    public long getDate1() {
        return date1;
    }

    /**
     * @return date1Str;
     */
    public String getDate1Str() {
        return date1Str;
    }

}
