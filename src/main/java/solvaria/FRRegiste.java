/*
 * Runs a registration screen where the user fills a form, picks an ID-card type from a popup built
 * from a server list, and submits. Submit validates the fields locally, then sends two server
 * checks in sequence, first the user name and then the value in registe_code. Only when both
 * report true does it send the registration itself, with the password hashed by MD5Tools. Each
 * request goes through commRunnable and answers in an IDialogControl callback with result code 0,
 * 1 or 2. The progressDialog field serves as a busy flag, so at most one of these requests is
 * pending, and JYType carries the state of the check chain between callbacks.
 */
package solvaria;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import base64encoder.MD5Tools;

import bean.CreditType;
import bean.jsonResult;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import webservice.SoapUtils;
import webservice.commRunnable;

public class FRRegiste extends AppCompatActivity {

	@InjectView(R.id.iv_title_back)
	Button iv_title_back;
	@InjectView(R.id.tv_Maintitle)
	TextView tvMainTitle;
	@InjectView(R.id.btn_add_HuaXiao)
	Button btn_add_HuaXiao;

	@InjectView(R.id.iv_title_back_)
	ImageView iv_title_back_;//标题返回上一步
	@InjectView(R.id.registe_UserName)
	EditText registe_UserName;
	@InjectView(R.id.registe_PWD)
	EditText registe_PWD;
	@InjectView(R.id.registe_TrueName)
	EditText registe_TrueName;
	@InjectView(R.id.registe_CardType)
	TextView registe_CardType;
	@InjectView(R.id.registe_IDNumber)
	EditText registe_IDNumber;
	@InjectView(R.id.registe_phone)
	EditText registe_phone;
	@InjectView(R.id.registe_corpname)
	EditText registe_corpname;
	@InjectView(R.id.registe_agentphone)
	EditText registe_agentphone;
	@InjectView(R.id.registe_agentcode)
	EditText registe_agentcode;
	@InjectView(R.id.registe_relperson)
	EditText registe_relperson;
	@InjectView(R.id.registe_code)
	EditText registe_code;
	@InjectView(R.id.registe_SPWD)
	EditText registe_SPWD;
	@InjectView(R.id.registe_CardType_iv)
	ImageView registe_CardType_iv;//证件类型下拉标识

	/**
	 * Built on the first non-empty card-type fetch and reused afterwards; while it is null, a tap
	 * on the card-type row fetches the list instead of showing a menu.
	 */
	private PopupMenuView mPopupMenuView1;
	/**
	 * Non-null while a request is pending: each request method starts only when it is null and
	 * each callback clears it first through cancelPD, so a second tap during a request is ignored.
	 */
	private MyProgressDialog progressDialog;
	/**
	 * Read from the launching Intent's "score" extra in init and passed unchanged to the
	 * registration request; getStringExtra gives null if the extra is missing.
	 */
	String score = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout has to be set before ButterKnife.inject, because the injector looks up every
		// bound view in it and fails on any that is missing.
		setContentView(R.layout.farenzhuce_layout);

		ButterKnife.inject(this);
		init();

	}

	private void init() {
		iv_title_back_.setImageResource(R.mipmap.fanhui);

		tvMainTitle.setText("注册");
		btn_add_HuaXiao.setVisibility(View.INVISIBLE);
		score = getIntent().getStringExtra("score");
	}
	//通用method
	@OnClick({R.id.iv_title_back, R.id.registe_CardTypeRL, R.id.registe_Btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_title_back://返回上一步
				finish();
				break;
			case R.id.registe_CardTypeRL://证件类型选择
				if (mPopupMenuView1 != null) {
					mPopupMenuView1.show(registe_CardType_iv);
					// The screen stays dimmed while the popup is open, and the dismiss listener
					// set in showCardTypeMenu restores full opacity.
					setBackgroundAlpha(0.75f);
				} else {
					// This branch runs on the first tap, or after a failed or empty fetch; a
					// successful parse then builds and shows the menu.
					GetCreditType();
				}
				break;
			case R.id.registe_Btn:
				if (isPass()) {
					// JYType is reset on every submit, so the chain always starts with the
					// user-name check, even if an earlier chain stopped at the second check.
					JYType = "用户名已存在";
					JiaoYanMethod("username", registe_UserName.getText().toString());
				}
				break;
		}
	}

	/**
	 * Checks the fields from top to bottom and toasts only the first problem found, returning
	 * false. For example, with a user name but an empty password, only the password prompt
	 * appears. The empty checks use the raw text, while the two password fields are compared after
	 * trimming, so "abc " and "abc" count as equal.
	 */
	private boolean isPass() {

		boolean isPass					= false	;
		if(registe_UserName.getText().toString().equals("")){
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
		}else if(registe_PWD.getText().toString().equals("")){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		}else if(registe_TrueName.getText().toString().equals("")){
			Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
		}else if(registe_CardType.getText().toString().equals("")){
			Toast.makeText(this,"请选择证件类型",Toast.LENGTH_SHORT).show();
		}else if(registe_IDNumber.getText().toString().equals("")){
			Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
		}else if(registe_phone.getText().toString().equals("")){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else if(registe_corpname.getText().toString().equals("")){
			Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
		}else if(registe_agentphone.getText().toString().equals("")){
			Toast.makeText(this, "请输入经办人电话", Toast.LENGTH_SHORT).show();
		}else if(registe_agentcode.getText().toString().equals("")){
			Toast.makeText(this, "请输入经办人证件号", Toast.LENGTH_SHORT).show();
		}else if(registe_relperson.getText().toString().equals("")){
			Toast.makeText(this, "请输入法定代表人姓名", Toast.LENGTH_SHORT).show();
		}else if(!registe_SPWD.getText().toString().trim().equals(registe_PWD.getText().toString().trim())){
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		}else{
			isPass = true;
		}
		return isPass;
	}

	//startActivityForResult方法的回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent
					data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*证件类型下拉菜单*/
	private void showCardTypeMenu() {
		// Menu items hold only the display keys, in list order; the matching values stay in
		// list_card and are looked up by position on click.
		List<OptionMenu> menuItems = new ArrayList<OptionMenu>();
		for (int i = 0; i < list_card.size(); i++) {
			menuItems.add(new OptionMenu(list_card.get(i).getKey()));
		}

		mPopupMenuView1 = new PopupMenuView(this);
		mPopupMenuView1.setOnMenuClickListener(new OnOptionMenuClickListener1());
		mPopupMenuView1.setMenuItems(menuItems);
		mPopupMenuView1.setSites(3, 1, 0, 2);
		mPopupMenuView1.setOrientation(LinearLayout.VERTICAL);

		// Restores the window to full opacity whenever the popup closes, undoing the dimming
		// applied right after each show call.
		mPopupMenuView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		mPopupMenuView1.show(registe_CardType_iv);
		setBackgroundAlpha(0.75f);
	}

	//点击菜单选项列表中的列表项时触发
	private class OnOptionMenuClickListener1 implements OptionMenuView
			.OnOptionMenuClickListener {

		@Override
		public boolean onOptionMenuClick(int position, OptionMenu menu) {
			// The label shows the chosen key, which is what isPass checks, while cardtype keeps
			// the value that RegisteMethod sends.
			registe_CardType.setText(menu.getTitle());

			// position can index list_card directly because showCardTypeMenu adds the menu items in
			// list_card order.
			cardtype = list_card.get(position).getValue();
			Log.e("warn", list_card.get(position).getValue());
			return true;
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param al
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void setBackgroundAlpha(float al) {
		// Changes the alpha of the whole activity window: 0.75f while a menu is open, 1.0f once it
		// is dismissed.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = al;
		getWindow().setAttributes(lp);
	}
	/**
	 * 注册
	 */
	private void RegisteMethod() {
		// Skipped while another request is pending; cardtype is the value picked from the menu,
		// not the label text.
		if (progressDialog == null) {
			progressDialog = new MyProgressDialog(FRRegiste.this, false);
			new commRunnable(this, 30000L,
					SoapUtils.FRRegisteMethod(this,
							registe_UserName.getText().toString(),
							registe_TrueName.getText().toString(),
							cardtype,
							registe_IDNumber.getText().toString(),
							registe_phone.getText().toString(),
							MD5Tools.getPwd(registe_PWD.getText().toString(),false),
							registe_corpname.getText().toString(),
							registe_agentphone.getText().toString(),
							registe_agentcode.getText().toString(),
							registe_relperson.getText().toString(),
							score,
							registe_code.getText().toString(),
							getString(R.string.shifouceshi_是否测试)),dialogControl_zc,"法人注册").SingleSerach();
		}
	}

	/***取消进度条***/
	private void cancelPD() {
		// Clearing the field is what lets the next request start, so each callback calls this
		// before anything that may chain a new request.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 前台控制类
	 */
	private RegisteRunnable.viewControl 	_Control = new RegisteRunnable.viewControl() {
		@Override
		public void onShowDialog() {
        //在此写网络访问时显示的dialog
		}
		@Override
		public void getPosition(int position) {
			if(position ==0){
				Intent intent = new Intent(FRRegiste.this, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
		}
	};



	/**
	 返回网络请求结果
	 **/
	commRunnable.IDialogControl dialogControl_zc = new commRunnable.IDialogControl() {
		@Override
		public void returnMsg(String inforesult, int resultcode) {
			// Called first, so the busy flag is cleared whatever the outcome. Code 0 shows a
			// timeout, 1 a failure with the message, and 2 carries the server reply; any other
			// code only clears the flag.
			cancelPD();
			if (resultcode == 0) {
				ToastUtils.ToastShow(FRRegiste.this, "网络连接超时");
			}
			else if(resultcode == 1){
				ToastUtils.ToastShow(FRRegiste.this, "操作失败:"+inforesult);
			}else if(resultcode==2){
				Utils.LogUtils(inforesult+"注册返回结果");
				try {

					// An empty reply is reported as the real name not matching the ID number.
					// Otherwise the reply is parsed as JSON, and success means its code equals the
					// qingqiuchenggong string resource, after which the activity closes.
					if (inforesult.equals("")) {
						ToastUtils.ToastShow(FRRegiste.this, "真实姓名与身份证号不符");
					}else{
						Gson gson = new Gson();
						jsonResult	jdata = gson.fromJson(inforesult, jsonResult.class);
						if(jdata != null && jdata.getCode().equals(getString(R.string.qingqiuchenggong))){
							ToastUtils.ToastShow(FRRegiste.this, "注册成功");
							finish();
						}else{
							if (jdata != null){
								ToastUtils.ToastShow(FRRegiste.this,"注册失败:"+jdata.getMsg());
							}else{
								ToastUtils.ToastShow(FRRegiste.this, "注册失败");
							}
						}

					}
				} catch (Exception e) {
					ToastUtils.ToastShow(FRRegiste.this, e.getMessage());
				}

			}
		}
	};


	/**
	 * Empty until a menu item is clicked; holds the server value of the chosen card type.
	 */
	String cardtype = "";
	private void GetCreditType() {
		if (progressDialog == null) {
			progressDialog = new MyProgressDialog(FRRegiste.this, false);
			new commRunnable(this, 30000L,
					SoapUtils.getCreditType(this),
					dialogControl_xl,"自然人获取证件类型").SingleSerach();
		}
	}

	/*****xml解析*******/
	List<CreditType> list_card = new ArrayList<>();
	public void readStringXLXml(String xml) {
		Document doc = null;
		try {
			// 读取并解析XML文档，不解析外部实体
			SAXReader reader = new SAXReader();
			// Any external entity the document refers to resolves to an empty input, so nothing is
			// loaded from outside the string.
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			doc = reader.read(new StringReader(xml)); // 将字符串转为XML
			Element rootElt = doc.getRootElement(); // 获取根节点
			// Expects the path Body/GetCreditTypeResponse/GetCreditTypeResult under the root. If a
			// level is missing, next() throws and the user is told, so no menu appears and the
			// next tap fetches again.
			Iterator iter = rootElt.elementIterator("Body");
			Element Body = (Element) iter.next();
			Iterator iter1 = Body.elementIterator("GetCreditTypeResponse");
			Element GetCreditTypeResponse = (Element) iter1.next();
			Iterator iter2 = GetCreditTypeResponse.elementIterator("GetCreditTypeResult");
			Element GetCreditTypeResult = (Element) iter2.next();
			Iterator iter3 = GetCreditTypeResult.elementIterator("Dictionaries");
			// A fetch after a failed one starts afresh, so no entry is listed twice.
			list_card.clear();
			while(iter3.hasNext()){
				Element itemEle = (Element)	iter3.next();
				CreditType lb = new CreditType();
				// A Dictionaries entry without Key or Value throws here. Entries read before it
				// stay in list_card until the next fetch.
				lb.setKey(itemEle.elementTextTrim("Key").toString());
				lb.setValue(itemEle.elementTextTrim("Value").toString());

				list_card.add(lb);
			}
			// 证件类型数据加载完毕
			if (list_card.size() > 0) {
				showCardTypeMenu();
			}

		} catch (Exception e) {
			Utils.LogUtils(e.getMessage());
			ToastUtils.ToastShow(FRRegiste.this, getString(R.string.getInformationError));
		}
	}
	commRunnable.IDialogControl dialogControl_xl = new commRunnable.IDialogControl() {
		@Override
		public void returnMsg(String inforesult, int resultcode) {
			cancelPD();
			if (resultcode == 0) {
				ToastUtils.ToastShow(FRRegiste.this, "网络连接超时");
			} else if (resultcode == 1) {
				ToastUtils.ToastShow(FRRegiste.this, "操作失败:" + inforesult);
			} else if (resultcode == 2) {
				Utils.LogUtils(inforesult);
				readStringXLXml(inforesult);
			}
		}
	};


	/**
	 * 校验
	 */
	String JYType = "用户名已存在";
	/**
	 * JYType both names the check in progress and is the toast shown if that check fails; field is
	 * "username" or "profession", and text is the value to check.
	 */
	private void JiaoYanMethod(String field,String text) {
		if (progressDialog == null) {
			progressDialog = new MyProgressDialog(FRRegiste.this, false);
			new commRunnable(this, 30000L,
					SoapUtils.JiaoYan(this,
							field,
							text,
							"2",
							getString(R.string.shifouceshi_是否测试)),
					dialogControl_JY, "注册校验").SingleSerach();
		}
	}

	/***********************
	 返回网络请求结果
	 **********************/
	commRunnable.IDialogControl dialogControl_JY = new commRunnable.IDialogControl() {


		@Override
		public void returnMsg(String inforesult, int resultcode) {
			// This must come first, because the chained JiaoYanMethod and RegisteMethod calls
			// below send nothing while progressDialog is set.
			cancelPD();
			if (resultcode == 0) {
				ToastUtils.ToastShow(FRRegiste.this, "网络连接超时");
			}
			else if(resultcode == 1){
				ToastUtils.ToastShow(FRRegiste.this, "操作失败:"+inforesult);
			}else if(resultcode==2){
				Utils.LogUtils(inforesult+"注册返回结果");
				try {

					if (inforesult.equals("")) {
						ToastUtils.ToastShow(FRRegiste.this, "校验失败");
					}else{
						Gson gson = new Gson();
						jsonResult jdata = gson.fromJson(inforesult, jsonResult.class);
						if(jdata != null && jdata.getCode().equals(getString(R.string.qingqiuchenggong))){
							// A result of "true" lets the chain advance. If the first reply is
							// true while JYType holds the user-name message, JYType moves to the
							// credit-code message and registe_code is checked. If the second reply
							// is true, RegisteMethod sends the registration. Any other result at
							// either step toasts the current JYType and ends the chain.
							if(jdata.getResult().equals("true")){
								if(JYType.equals("用户名已存在")){
									JYType = "统一信用代码已被注册";
									JiaoYanMethod("profession",registe_code.getText().toString());
								}else if(JYType.equals("统一信用代码已被注册")){
									RegisteMethod();
								}
							}else{
								ToastUtils.ToastShow(FRRegiste.this, JYType);
							}
						}else{
							if (jdata != null){
								ToastUtils.ToastShow(FRRegiste.this,"校验失败:"+jdata.getMsg());
							}else{
								ToastUtils.ToastShow(FRRegiste.this, "校验失败");
							}
						}

					}
				} catch (Exception e) {
					ToastUtils.ToastShow(FRRegiste.this, e.getMessage());
				}

			}
		}
	};


}
