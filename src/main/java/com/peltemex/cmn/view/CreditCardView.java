/*
 * Collects credit-card details for a payment and can request an SMS code for them. init builds the
 * bank, certificate-type and expiry-month dialogs and chooses which phone and SMS rows are shown.
 * input(CardHistory) switches to saved-card mode, which hides the new-card fields. getCardInfo
 * copies the field values into one reused CardInfo, and validate checks them in a fixed order. The
 * SMS button validates the form and then runs SmsTask, which sends the card JSON through HttpApi
 * and starts the button countdown on result code 1. init must run before the month row is clicked
 * and before getCardInfo in new-card mode, because monthDlg is set only there.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.Draw;
import com.drasavel.and.EasyTask;
import com.drasavel.and.Logger;
import com.drasavel.and.Px;
import com.drasavel.and.ResUtil;
import com.drasavel.and.Toaster;
import com.drasavel.and.view.SecondsBtn;
import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Str;
import com.peltemex.AppCfg;
import com.peltemex.cmn.VigenBase64Cipher;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.http.HttpErrorShow;
import com.peltemex.cmn.httpdata.Bank;
import com.peltemex.cmn.httpdata.CardHistory;
import com.peltemex.cmn.httpdata.Certif;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.view.dlg.HotelsLoadingDialog;
import com.peltemex.cmn.view.dlg.SelectBankDlg;
import com.peltemex.cmn.view.dlg.SelectCertifDlg;
import com.peltemex.cmn.view.dlg.SelectMonthDlg;
import com.peltemex.hotel.R;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class CreditCardView extends LinearLayout {
    static final String TAG = CreditCardView.class.getSimpleName();

    private EditText cardNumEt;
    private EditText idCardEt;
    private EditText nameEt;
    private EditText secureEt;
    private EditText phoneEt;
    private EditText smscodeEt;
    TextView bankTypeTv;
    ImageView bankTypeIv;
    TextView idCardTypeTv;
    TextView monthTv;
    SelectBankDlg bankDlg;
    SelectCertifDlg certDlg;
    SelectMonthDlg monthDlg;
    SecondsBtn smscodeBtn;// 获取验证码按钮View
    private ViewGroup selectBankCardLay;
    private ViewGroup selectIdCardLay;
    private ViewGroup selectMonthLay;
    private ViewGroup phoneLay;
    private ViewGroup smscodeLay;
    private View cardview05;
    private View cardview06;

    /**
     * cardType chooses the phone and SMS layout in setCardStyle. type and orderId are passed to
     * the SMS request.
     */
    int cardType;
    int type;
    String orderId;

    /**
     * Non-null means saved-card mode: getCardInfo skips the new-card fields and validate skips
     * their checks.
     */
    private CardHistory cardHistory;

    /**
     * Counts bank selections and is read only when AppCfg.DEBUG_PAY is set.
     */
    int testCount = 0;

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created before the layout so that SmsTask can show and dismiss it.
        smsTaskDialog = new HotelsLoadingDialog(context);

        addView(LayoutInflater.from(context).inflate(R.layout.hl_card_credit_view, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cardNumEt = (EditText) findViewById(R.id.cardNumEt);
        idCardEt = (EditText) findViewById(R.id.idCardEt);
        nameEt = (EditText) findViewById(R.id.nameEt);
        secureEt = (EditText) findViewById(R.id.secureEt);
        phoneEt = (EditText) findViewById(R.id.phoneEt);
        smscodeEt = (EditText) findViewById(R.id.smscodeEt);
        bankTypeIv = (ImageView) findViewById(R.id.bankTypeIv);
        bankTypeTv = (TextView) findViewById(R.id.bankTypeTv);
        idCardTypeTv = (TextView) findViewById(R.id.idCardTypeTv);
        monthTv = (TextView) findViewById(R.id.monthTv);

        selectBankCardLay = (ViewGroup) findViewById(R.id.selectBankCardLay);
        selectBankCardLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankDlg != null) {
                    bankDlg.show();
                }
            }
        });
        selectIdCardLay = (ViewGroup) findViewById(R.id.selectIdCardLay);
        selectIdCardLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (certDlg != null) {
                    certDlg.show();
                }
            }
        });
        selectMonthLay = (ViewGroup) findViewById(R.id.selectMonthLay);
        selectMonthLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here: monthDlg exists only after init has created it.
                monthDlg.show();
            }
        });
        phoneLay = (ViewGroup) findViewById(R.id.phoneLay);
        smscodeLay = (ViewGroup) findViewById(R.id.smscodeLay);
        cardview05 = findViewById(R.id.cardview05);
        cardview06 = findViewById(R.id.cardview06);

        smscodeBtn = (SecondsBtn) findViewById(R.id.smscodeBtn);
        smscodeBtn.setBackgroundDrawable(Draw.drawBtn(smscodeBtn, 0xFF65A6DD,
                0xFF5B95C6, 0xFFCCCCCC, Px.dp2px(context, 3)));
        // startTimer is called only after the server returns code 1.
        smscodeBtn.init(60, 1L, "还剩%s秒", "获取验证码");
        smscodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate(false) skips the SMS-code check, since no code has been requested yet.
                // A request is sent only while the button is enabled.
                String str = validate(false);
                if (str != null) {
                    Toaster.shows(getContext(), str);
                } else if (smscodeBtn.isEnabled()) {
                    new SmsTask().execute();
                }
            }
        });

        // One CardInfo is reused: every getCardInfo call overwrites and returns this same object.
        cardInfo = new CardInfo();
    }

    /**
     * When type < 0, the SMS row is hidden and the phone row follows bankSupportSmscode. When type
     * == 0, the SMS row is hidden and the phone row follows bankSupportPhone. When type > 0, both
     * rows show regardless of the flags. cardview05 tracks the phone row and cardview06 tracks the
     * SMS row. Example: setCardStyle(0, true, false) shows the phone row and hides the SMS row.
     */
    final void setCardStyle(int type, boolean bankSupportPhone, boolean bankSupportSmscode) {
        if (type < 0) {
            smscodeLay.setVisibility(View.GONE);
            cardview06.setVisibility(View.GONE);
            if (bankSupportSmscode) {
                phoneLay.setVisibility(View.VISIBLE);
                cardview05.setVisibility(View.VISIBLE);
            } else {
                phoneLay.setVisibility(View.GONE);
                cardview05.setVisibility(View.GONE);
            }
        } else if (type == 0) {
            smscodeLay.setVisibility(View.GONE);
            cardview06.setVisibility(View.GONE);
            if (bankSupportPhone) {
                phoneLay.setVisibility(View.VISIBLE);
                cardview05.setVisibility(View.VISIBLE);
            } else {
                phoneLay.setVisibility(View.GONE);
                cardview05.setVisibility(View.GONE);
            }
        } else {
            phoneLay.setVisibility(View.VISIBLE);
            smscodeLay.setVisibility(View.VISIBLE);
            cardview06.setVisibility(View.VISIBLE);
            cardview05.setVisibility(View.VISIBLE);
        }
    }

    private CardInfo cardInfo;

    public CardInfo getCardInfo() {

        // cdid comes only from a saved card, and cdtype is always "0".
        cardInfo.cdid = cardHistory != null ? cardHistory.getCdid() : null;
        cardInfo.cdtype = "0";
        cardInfo.verifycode = secureEt.getText().toString().trim();
        cardInfo.holderphone = phoneEt.getText().toString().trim();
        cardInfo.smscode = smscodeEt.getText().toString().trim();

        // In saved-card mode, the number, identity, name, bank and expiry fields keep whatever an
        // earlier call left in the shared object.
        if (cardHistory == null) {
            cardInfo.cardnumber = cardNumEt.getText().toString().trim();
            cardInfo.identitycard = idCardEt.getText().toString().trim();
            cardInfo.holdername = nameEt.getText().toString().trim();

            Bank bank = bankDlg != null ? bankDlg.getSelected() : null;

            cardInfo.bank = bank != null ? bank.getName() : null;
            cardInfo.bankid = bank != null ? bank.getId() : null;
            cardInfo.cardtype = certDlg != null && certDlg.getSelected() != null ? certDlg.getSelected().getN() : null;
            // The year is reduced mod 100 and zero-padded, and the month is zero-padded. Example:
            // 2019 and 7 become "19" and "07".
            cardInfo.expireyear = String.format("%1$02d", monthDlg.getSelectedYear() % 100);
            cardInfo.expiremonth = String.format("%1$02d", monthDlg.getSelectedMonth());
        }

        return cardInfo;
    }

    public void init(int type, List<Bank> banks, List<Certif> certifs, String orderId,
                     int cardType, final boolean requireVouchPhone) {
        this.type = type;
        this.orderId = orderId;
        this.cardType = cardType;

        // The dialogs are built only for non-empty lists. Otherwise they stay null, and validate
        // reports that nothing is supported.
        if (banks != null && banks.size() > 0) {
            bankDlg = new SelectBankDlg(getContext());
            bankDlg.init(banks);
            bankDlg.setSelectListener(new SelectListener<Bank>() {
                @Override
                public void onSelect(Bank bank) {
                    bankDlg.dismiss();

                    if (bank != null) {
                        // The drawable is looked up by name with the bank id appended. A result of
                        // 0 means it was not found, so the generic icon is used.
                        int bankRes = ResUtil.getDrawableId(getContext(), "hl_bank_icon_" + bank.getId());
                        if (bankRes == 0) {
                            bankRes = R.drawable.hl_bank_icon_null;
                        }
                        bankTypeTv.setVisibility(View.GONE);
                        bankTypeIv.setImageResource(bankRes);
                    } else {
                        bankTypeTv.setVisibility(View.VISIBLE);
                        bankTypeIv.setImageDrawable(null);
                    }

                    // Phone support means bank.getPhone() == 1. requireVouchPhone fills the
                    // bankSupportSmscode slot, which only the type < 0 case reads.
                    setCardStyle(CreditCardView.this.cardType, bank != null ? bank.getPhone() == 1 : false, requireVouchPhone);

                    // In debug mode this overrides the style just set, cycling through six
                    // combinations. The counter is incremented first, so the first selection hits
                    // case 1, which is setCardStyle(-1, false, …).
                    if (AppCfg.DEBUG_PAY) {
                        testCount++;
                        switch (testCount % 6) {
                            case 0:
                                setCardStyle(-1, true, requireVouchPhone);
                                break;
                            case 1:
                                setCardStyle(-1, false, requireVouchPhone);
                                break;
                            case 2:
                                setCardStyle(0, true, requireVouchPhone);
                                break;
                            case 3:
                                setCardStyle(0, false, requireVouchPhone);
                                break;
                            case 4:
                                setCardStyle(1, true, requireVouchPhone);
                                break;
                            case 5:
                                setCardStyle(1, false, requireVouchPhone);
                                break;
                        }
                    }
                }
            });
            // Starts with no bank selected, so validate asks for a bank until one is picked.
            bankDlg.setSelected(null);
        }

        if (certifs != null && certifs.size() > 0) {
            certDlg = new SelectCertifDlg(getContext());
            certDlg.init(certifs);
            certDlg.setSelectListener(new SelectListener<Certif>() {
                @Override
                public void onSelect(Certif certif) {
                    certDlg.dismiss();
                    idCardTypeTv.setText(certif.getN());
                }
            });
            // The first certificate type in the list is preselected.
            certDlg.setSelected(certifs.get(0));
        }

        // Only Errors are caught. If construction throws one, monthDlg keeps its earlier value,
        // which is null on the first init.
        try {
            monthDlg = new SelectMonthDlg(getContext());
            monthDlg.setSelectListener(new SelectMonthDlg.SelectListener() {
                @Override
                public void onSelect(int year, int month) {
                    monthDlg.dismiss();
                    year %= 100;
                    // The month is zero-padded, but the year uses space padding of width 2.
                    // Example: 7 and 2019 give "07/19", while year 2005 gives "07/ 5".
                    monthTv.setText(String.format("%1$02d/%2$2d", month, year));
                }
            });
        } catch (Error e) {
            // errors while creating the month dialog are ignored
        }

        // Phone support is treated as false until a bank is selected.
        setCardStyle(this.cardType, false, requireVouchPhone);
    }

    /**
     * Saved-card mode hides the bank, certificate and month rows and the number, identity and name
     * fields. The security-code, phone and SMS inputs stay as setCardStyle left them.
     */
    public void input(CardHistory cardHis) {
        cardHistory = cardHis;
        if (cardHis != null) {
            selectBankCardLay.setVisibility(View.GONE);
            selectIdCardLay.setVisibility(View.GONE);
            selectMonthLay.setVisibility(View.GONE);
            cardNumEt.setVisibility(View.GONE);
            idCardEt.setVisibility(View.GONE);
            nameEt.setVisibility(View.GONE);
        } else {
            selectBankCardLay.setVisibility(View.VISIBLE);
            selectIdCardLay.setVisibility(View.VISIBLE);
            selectMonthLay.setVisibility(View.VISIBLE);
            cardNumEt.setVisibility(View.VISIBLE);
            idCardEt.setVisibility(View.VISIBLE);
            nameEt.setVisibility(View.VISIBLE);
        }
    }

    public void input(CardInfo ci) {
        // Decodes the card number, identity number and security code in place on the passed
        // object. Only the card number, identity number and holder name are copied into fields.
        ci = CardInfo.decode(ci);
        if (ci != null) {
            cardNumEt.setText(ci.cardnumber);
            idCardEt.setText(ci.identitycard);
            nameEt.setText(ci.holdername);
        }
    }

    HotelsLoadingDialog smsTaskDialog = null;

    class SmsTask extends EasyTask<Void, Void, Data<Object>> {

        /**
         * The JSON is captured on construction, from the field values at the time of the click,
         * before the background request runs.
         */
        private final String cjz;

        public SmsTask() {
            // false leaves the fields unencoded in the request body.
            cjz = getCardInfo().toJsonString(false);
        }

        @Override
        public void beforeTask() {
            super.beforeTask();
            smsTaskDialog.show("数据加载中。。。");
        }

        @Override
        public Data<Object> inTask() throws IOException, XmlPullParserException {
            return new HttpApi().getBankSmsCode(getContext(), type, orderId, cjz);
        }

        @Override
        public void afterTask(Data<Object> res, Exception error) {
            super.afterTask(res, error);
            smsTaskDialog.dismiss();

            // Both the exception and the response go to HttpErrorShow, and then any header
            // description is toasted.
            HttpErrorShow.show(getContext(), error);
            HttpErrorShow.show(getContext(), res);
            if (res != null && res.getHd() != null) {
                Toaster.shows(getContext(), res.getHd().getDesc());
                // Only code 1 starts the countdown. Other codes leave the button ready for another
                // request.
                if (res.getHd().getCode() == 1) {
                    smscodeBtn.startTimer();
                }
            }
        }
    }

    /**
     * Returns the first failing message in order, or null. checkSms is false for the SMS request,
     * because no code exists yet at that point.
     */
    public String validate(boolean checkSms) {
        String errInfo = null;
        // This also refreshes the shared CardInfo as a side effect.
        CardInfo info = getCardInfo();

        if (cardHistory == null) {
            if (bankDlg == null) {
                errInfo = "没有可支持的银行！";
            } else if (bankDlg.getSelected() == null) {
                errInfo = "请选择银行！";
            } else if (Str.nil(info.cardnumber)) {
                errInfo = "请输入银行卡号！";
            } else if (certDlg == null) {
                errInfo = "证件类型不支持！";
            } else if (certDlg.getSelected() == null) {
                errInfo = "请选择证件类型！";
            } else if (Str.nil(info.identitycard)) {
                errInfo = "请输入证件号！";
            } else if (Str.nil(info.holdername)) {
                errInfo = "请输入信用卡持有者姓名！";
            } else if (Str.nil(monthTv.getText())) {
                errInfo = "请输入信用卡有效期！";
            }
        }

        if (errInfo == null && Str.nil(info.verifycode)) {
            errInfo = "请输入安全码！";
        }
        // The phone number is required only while its row is visible, and setCardStyle controls
        // that.
        if (errInfo == null && phoneLay.getVisibility() == View.VISIBLE) {
            if (Str.nil(info.holderphone)) {
                errInfo = "请输入手机号！";
            }
        }
        if (errInfo == null && checkSms && smscodeLay.getVisibility() == View.VISIBLE) {
            if (Str.nil(info.smscode)) {
                errInfo = "请输入验证码！";
            }
        }

        return errInfo;
    }

    public static class CardInfo {
        public String cdid;
        public String cdtype;

        public String bank;
        public String bankid;
        public String cardnumber;
        public String identitycard;
        public String expireyear;// 年 2位数 如：19
        public String expiremonth;// 月 2位数 如：07
        public String cardtype;
        public String verifycode;
        public String holdername;
        // 手机号
        public String holderphone;
        // 验证码
        public String smscode;

        public static CardInfo decode(CardInfo ci) {
            if (ci != null) {
                // The key is derived by decoding a fixed constant with a fixed passphrase.
                // toJsonString derives the same key to encode.
                String skey = VigenBase64Cipher.decode("aHVvbGktaG90ZWwtcHJv", "~!23$5", "UTF-8");

                ci.cardnumber = VigenBase64Cipher.decode(ci.cardnumber, skey, "UTF-8");
                ci.identitycard = VigenBase64Cipher.decode(ci.identitycard, skey, "UTF-8");
                ci.verifycode = VigenBase64Cipher.decode(ci.verifycode, skey, "UTF-8");
            }

            return ci;
        }

        /**
         * When the flag is true, the three sensitive fields are encoded in place with the same key
         * that decode uses, so the object itself changes and a second call encodes them again.
         * Exceptions are logged, and the JSON of the current state is still returned.
         */
        public String toJsonString(boolean decrypt) {
            try {
                if (decrypt) {
                    String skey = VigenBase64Cipher.decode("aHVvbGktaG90ZWwtcHJv", "~!23$5", "UTF-8");
                    cardnumber = VigenBase64Cipher.encode(cardnumber, skey, "UTF-8");
                    identitycard = VigenBase64Cipher.encode(identitycard, skey, "UTF-8");
                    verifycode = VigenBase64Cipher.encode(verifycode, skey, "UTF-8");
                }
            } catch (Exception e) {
                Logger.log(CreditCardView.TAG, e);
            }
            // Serialises every public field of this object, including cdid, phone and SMS code.
            return JsonUtil.toJson(CardInfo.this);
        }

    }
}
