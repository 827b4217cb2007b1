/*
 * This screen picks a business item in three steps, each backed by a SOAP call through
 * commRunnable. Tapping the property-type row fetches categories and shows their group names in a
 * popup. Tapping the registration-type row fetches actions and shows their keywords. Choosing a
 * keyword fetches the matching items for the two chosen texts and lists them. Each callback closes
 * the progress dialog and branches on resultCode: 0 shows a timeout toast, 1 shows a failure with
 * the returned text, and 2 parses the XML. Tapping a listed item opens XuanZeYeWuYanZheng with
 * that record and the caller's user info.
 */
package dorvorix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bean.YeWuDL;
import bean.YeWuData;
import bean.YeWuXL;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listadapter.XuanZeYeWuTypeAdapter;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import webservice.SoapUtils;
import webservice.commRunnable;

//选择业务
public class XuanZeYeWu extends AppCompatActivity {

    /**
     * These fields are filled by the generated injector during ButterKnife.inject in onCreate, so
     * they are null before that call.
     */
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.BDCTYPE)
    TextView BDCTYPE;
    @InjectView(R.id.BDCTYPE_iv)
    ImageView BDCTYPE_iv;
    @InjectView(R.id.DJTYPE)
    TextView DJTYPE;
    @InjectView(R.id.DJTYPE_iv)
    ImageView DJTYPE_iv;
    @InjectView(R.id.YWTypeListView)
    ListView YWTypeListView;

    /**
     * Each menu stays null until its reply parses with at least one record. onClick uses that null
     * to decide whether to fetch or just show the menu.
     */
    private PopupMenuView mPopupMenuView/*办件类型*/, mPopupMenuView3/*不动产类型*/;
    /**
     * Holds one category per distinct GROUPNAME, in reply order. It is not cleared in this class,
     * so the duplicate check also compares against entries kept from earlier fetches.
     */
    private List<YeWuDL> list_ywDL = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuanzeyewutype_layout);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout. init then relies on the injected fields.
        ButterKnife.inject(this);
        init();

    }

    @OnClick({R.id.iv_title_back, R.id.BDCTYPERL, R.id.DJTYPERL})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();

                break;
            case R.id.BDCTYPERL:
                // When the menu exists it is shown and the window is dimmed to 0.75; its dismiss
                // listener restores 1.0. Otherwise a fetch starts, and a successful parse opens
                // the menu itself.
                if (mPopupMenuView3 != null) {
                    mPopupMenuView3.show(BDCTYPE_iv);
                    setBackgroundAlpha(0.75f);
                } else {
                    QueryBusinessType();
                }
                break;
            case R.id.DJTYPERL:
                if (mPopupMenuView != null) {
                    mPopupMenuView.show(DJTYPE_iv);
                    setBackgroundAlpha(0.75f);
                } else {
                    XLType();
                }
                break;

        }
    }

    private void init() {
        tvMainTitle.setText("兴城市互联网+不动产移动受理平台");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
    }

    private MyProgressDialog progressDialog;
    /**
     * Callback for the category fetch. cancelPD runs first on every outcome, so a timeout or
     * failure leaves the screen ready for another tap.
     */
    commRunnable.IDialogControl dialogControl = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(XuanZeYeWu.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XuanZeYeWu.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringXml(result);
            }
        }
    };

    //获取业务大类型
    private void QueryBusinessType() {
        // A non-null progressDialog marks a request in flight, so a tap during a fetch starts
        // nothing. cancelPD clears it when the reply arrives.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            new commRunnable(XuanZeYeWu.this,
                    30000L, SoapUtils.readSoap_DL(XuanZeYeWu.this),
                    dialogControl, "获取业务大类").SingleSerach();
        }
    }

    /**
     * Parses the category reply into list_ywDL and opens the group menu. Any exception, including
     * a missing Body or result element, ends in the catch, which tells the user, and leaves
     * mPopupMenuView3 null.
     */
    public void readStringXml(String xml) {
        try {
            Document doc = DocumentHelper.parseText(xml); // 将字符串转为XML
            Element rootElt = doc.getRootElement(); // 获取根节点
            //Body
            Iterator iter = rootElt.elementIterator("Body");
            //Applyform_Cate_GetListAllResponse
            Element ele = ((Element) iter.next()).element("Applyform_Cate_GetListAllResponse");
            //Applyform_Cate_GetListAllResult
            Element ele2 = ele.element("Applyform_Cate_GetListAllResult");
            //APPLYFORM_CATE
            Iterator iter2 = ele2.elementIterator("APPLYFORM_CATE");
            while (iter2.hasNext()) {
                Element recordEle = (Element) iter2.next();
                YeWuDL lb = new YeWuDL();
                lb.setID(recordEle.elementTextTrim("ID"));
                lb.setNAME(recordEle.elementTextTrim("NAME"));
                lb.setKEYWORD(recordEle.elementTextTrim("KEYWORD"));
                lb.setISENABLE(recordEle.elementTextTrim("ISENABLE"));
                lb.setGROUPNAME(recordEle.elementTextTrim("GROUPNAME"));
                boolean isEq = false;
                // Keeps the first record seen for each GROUPNAME. For example, records with groups
                // A, B, A produce two entries, A and B, so each group appears once in the menu.
                for (int j = 0; j < list_ywDL.size(); j++) {
                    if (list_ywDL.get(j).getGROUPNAME().equals(lb.getGROUPNAME())) {
                        isEq = true;
                        break;
                    }
                }
                if (!isEq)
                    list_ywDL.add(lb);

            }

            // With no records the menu is not built, so mPopupMenuView3 stays null and the next
            // tap fetches again.
            if (list_ywDL.size() > 0) {
                setZBTYPE_Meau1();
            }
        } catch (Exception ex) {
            ToastUtils.ToastShow(XuanZeYeWu.this, "未获取到完整数据");

        }
    }

    /**
     * Nulling the field after dismissing is what re-enables QueryBusinessType and XLType, whose
     * guard checks it.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setZBTYPE_Meau1() {
        // Built once per successful parse and shown at once. The same tap that triggered the fetch
        // ends with the menu open, anchored at BDCTYPE_iv.
        mPopupMenuView3 = new PopupMenuView(this);
        mPopupMenuView3.setOnMenuClickListener(new OnOptionMenuClickListener3());
        mPopupMenuView3.setMenuItems(getZBTYPE_item1());
        mPopupMenuView3.setSites(3, 1, 0, 2);
        mPopupMenuView3.setOrientation(LinearLayout.VERTICAL);
        mPopupMenuView3.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView3.show(BDCTYPE_iv);
        setBackgroundAlpha(0.75f);

    }


    /**
     * 获取到菜单选项
     */
    private List<OptionMenu> getZBTYPE_item1() {
        // Titles are the group names in list order. OnOptionMenuClickListener3 receives the chosen
        // title back and writes it into BDCTYPE.
        List<OptionMenu> list_yw = new ArrayList<OptionMenu>();

        for (int i = 0; i < list_ywDL.size(); i++) {
            list_yw.add(new OptionMenu(list_ywDL.get(i).getGROUPNAME()));
        }
        return list_yw;
    }

    /**
     * 设置 popWindow背景透明度。0.0 完全透明 1.0完全不透明
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout params. setAttributes
        // has to be called for the new value to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /*办件选项*/

    private List<YeWuXL> list_xl = new ArrayList<>();

    /*办件类型*/
    private void XLType() {

        // Same busy guard as QueryBusinessType. The request is built only from the context and
        // does not use the chosen group, and the reply goes to readStringXLXml through
        // dialogControl_xl.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            new commRunnable(XuanZeYeWu.this,
                    30000L, SoapUtils.readSoap_XL(XuanZeYeWu.this),
                    dialogControl_xl, "获取业务小类").SingleSerach();
        }
    }

    /**
     * Callback for the action fetch. Like the other callbacks, it always clears the busy flag
     * before reporting or parsing.
     */
    commRunnable.IDialogControl dialogControl_xl = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(XuanZeYeWu.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XuanZeYeWu.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringXLXml(result);

            }
        }
    };

    /**
     * Walks Body, the response element, then the result element, and builds one YeWuXL per
     * APPLYFORM_CATE_ACTION. Any missing element or parse error falls into the catch, which shows
     * a toast and leaves mPopupMenuView null, so the next tap refetches.
     */
    public void readStringXLXml(String xml) {
        try {
            Document doc = DocumentHelper.parseText(xml); // 将字符串转为XML
            Element rootElt = doc.getRootElement(); // 获取根节点
            //Body
            Iterator iter = rootElt.elementIterator("Body");
            //Applyform_Cate_Action_GetListAllResponse
            Element ele = ((Element) iter.next()).element("Applyform_Cate_Action_GetListAllResponse");
            //Applyform_Cate_Action_GetListAllResult
            Element ele2 = ele.element("Applyform_Cate_Action_GetListAllResult");

            //APPLYFORM_CATE_ACTION
            Iterator iter2 = ele2.elementIterator("APPLYFORM_CATE_ACTION");

            while (iter2.hasNext()) {
                Element recordEle = (Element) iter2.next();
                YeWuXL lb = new YeWuXL();
                // dom4j's elementTextTrim returns null when the child is missing. A record without
                // ID therefore throws here and ends the whole parse in the catch.
                lb.setID(recordEle.elementTextTrim("ID").toString());//ID
                lb.setNAME(recordEle.elementTextTrim("NAME"));//NAME
                lb.setCATEID(recordEle.elementTextTrim("CATEID"));//CATEID
                lb.setKEYWORD(recordEle.elementTextTrim("KEYWORD"));//KEYWORD
                lb.setENTITYCODE(recordEle.elementTextTrim("ENTITYCODE"));//ENTITYCODE
                lb.setRANK(recordEle.elementTextTrim("RANK"));//RANK
                lb.setHASFACEAUTH(recordEle.elementTextTrim("HASFACEAUTH"));//HASFACEAUTH
                lb.setISBANK(recordEle.elementTextTrim("ISBANK"));//ISBANK
                lb.setISENABLE(recordEle.elementTextTrim("ISENABLE"));//ISENABLE
                boolean isEq = false;
                // Keeps the first record for each KEYWORD. For example, keywords X, Y, X yield two
                // menu entries, and the X entry carries the first record's ID.
                for (int j = 0; j < list_xl.size(); j++) {
                    if (list_xl.get(j).getKEYWORD().equals(lb.getKEYWORD())) {
                        isEq = true;
                        break;
                    }
                }
                if (!isEq)
                    list_xl.add(lb);

            }

            // An empty reply builds no menu, so the registration-type row keeps fetching on each
            // tap.
            if (list_xl.size() > 0) {
                setZBTYPE_Meau();
            }
        } catch (Exception ex) {
            ToastUtils.ToastShow(XuanZeYeWu.this, "未获取到完整数据");

        }
    }

    private void setZBTYPE_Meau() {
        // Mirrors setZBTYPE_Meau1 but is anchored at DJTYPE_iv. Picking an entry loads the item
        // list through OnOptionMenuClickListener.
        mPopupMenuView = new PopupMenuView(this);
        mPopupMenuView.setOnMenuClickListener(new OnOptionMenuClickListener());
        mPopupMenuView.setMenuItems(getZBTYPE_item());
        mPopupMenuView.setSites(3, 1, 0, 2);
        mPopupMenuView.setOrientation(LinearLayout.VERTICAL);
        mPopupMenuView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView.show(DJTYPE_iv);
        setBackgroundAlpha(0.75f);

    }


    /**
     * 获取到菜单选项
     */
    private List<OptionMenu> getZBTYPE_item() {
        List<OptionMenu> list_yw = new ArrayList<OptionMenu>();

        // Menu titles are the keywords, and DJTYPE receives the same text that the list request
        // later sends.
        for (int i = 0; i < list_xl.size(); i++) {
            list_yw.add(new OptionMenu(list_xl.get(i).getKEYWORD()));
        }
        return list_yw;
    }

    /**
     * Created by the first successful list reply. Later replies reuse it through updateListView,
     * so the item listener is attached only once.
     */
    XuanZeYeWuTypeAdapter mAdapter = null;
    /**
     * 显示列表
     */
    private void YWLB() {
        // Once an adapter exists, the shown rows are emptied before the new request, so items from
        // the previous keyword do not stay visible while waiting.
        if(mAdapter!=null){
            list.clear();
            mAdapter.updateListView(list);
        }
        // Unlike the two menu fetches, this one has no busy check. It runs on every keyword choice
        // and replaces any progressDialog reference already held.
        progressDialog = new MyProgressDialog(this, false);
        new commRunnable(XuanZeYeWu.this,
                30000L, SoapUtils.readSoap_YWLB(XuanZeYeWu.this, BDCTYPE.getText().toString(), DJTYPE.getText().toString()),
                dialogControl_lb, "获取业务列表").SingleSerach();


    }


    /**
     * The list is refilled in place rather than replaced. The item listener indexes this field by
     * the clicked position, so it reads the records from the latest reply.
     */
    private List<YeWuData> list = new ArrayList<>();

    commRunnable.IDialogControl dialogControl_lb = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(XuanZeYeWu.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XuanZeYeWu.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringLBXml(result);

            }
        }
    };

    public void readStringLBXml(String xml) {
        try {
            Document doc = DocumentHelper.parseText(xml); // 将字符串转为XML
            Element rootElt = doc.getRootElement(); // 获取根节点
            //Body
            Iterator iter = rootElt.elementIterator("Body");
            //V_Applyform_Cate_ActionResponse
            Element ele = ((Element) iter.next()).element("V_Applyform_Cate_ActionResponse");
            //V_Applyform_Cate_ActionResult
            Element ele2 = ele.element("V_Applyform_Cate_ActionResult");

            //V_APPLYFORM_CATE_ACTION
            Iterator iter2 = ele2.elementIterator("V_APPLYFORM_CATE_ACTION");

            // Records are appended without any duplicate check. YWLB empties the list first only
            // when an adapter already exists.
            while (iter2.hasNext()) {
                Element recordEle = (Element) iter2.next();
                YeWuData lb = new YeWuData();
                lb.setID(recordEle.elementTextTrim("ID").toString());//ID
                lb.setNAME(recordEle.elementTextTrim("NAME"));//NAME
                lb.setCATEID(recordEle.elementTextTrim("CATEID"));//CATEID
                lb.setKEYWORD(recordEle.elementTextTrim("KEYWORD"));//KEYWORD
                lb.setENTITYCODE(recordEle.elementTextTrim("ENTITYCODE"));//ENTITYCODE
                lb.setRANK(recordEle.elementTextTrim("RANK"));//RANK
                lb.setHASFACEAUTH(recordEle.elementTextTrim("HASFACEAUTH"));//HASFACEAUTH
                lb.setISBANK(recordEle.elementTextTrim("ISBANK"));//ISBANK
                lb.setISENABLE(recordEle.elementTextTrim("ISENABLE"));//ISENABLE
                lb.setCATEKEYWORD(recordEle.elementTextTrim("CATEKEYWORD"));//CATEKEYWORD
                lb.setCATEISENABLE(recordEle.elementTextTrim("CATEISENABLE"));//CATEISENABLE
                lb.setCATEGROUPNAME(recordEle.elementTextTrim("CATEGROUPNAME"));//CATEGROUPNAME
                lb.setCATENAME(recordEle.elementTextTrim("CATENAME"));//CATENAME


                list.add(lb);

            }

            if (mAdapter != null) {


                mAdapter.updateListView(list);

            } else {
                // First success: the adapter is built over the same list object, and the item
                // listener is set here.
                mAdapter = new XuanZeYeWuTypeAdapter(XuanZeYeWu.this, list);

                YWTypeListView.setAdapter(mAdapter);
                YWTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                        // Passes the action id, the name under two keys, the whole record as a
                        // Serializable, and the userInfo_ extra forwarded unchanged from the
                        // intent that opened this screen. The request code is 0.
                        Intent in = new Intent(XuanZeYeWu.this,XuanZeYeWuYanZheng.class);
                        in.putExtra("actionid",list.get(i).getID());
                        in.putExtra("actionName",list.get(i).getNAME());
                        in.putExtra("ERJIactionName",list.get(i).getNAME());
                        in.putExtra("ywSELECT",(Serializable) list.get(i));
                        in.putExtra("userInfo_",getIntent().getSerializableExtra("userInfo_"));

                        startActivityForResult(in,0);

                    }
                });
            }
        } catch (Exception ex) {
            ToastUtils.ToastShow(XuanZeYeWu.this, "未获取到完整数据");

        }
    }

    private class OnOptionMenuClickListener implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            // Shows the chosen keyword and loads the list at once, using whatever text BDCTYPE
            // currently holds.
            DJTYPE.setText(menu.getTitle());
            YWLB();
            return true;
        }
    }

    // 选择不动产类型后清空办件类型和业务列表
    private class OnOptionMenuClickListener3 implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            // Only clears; it does not fetch anything. The list stays empty until a keyword is
            // picked again, and the keyword menu keeps its entries, since those do not depend on
            // the group.
            BDCTYPE.setText(menu.getTitle());
            DJTYPE.setText("");
            if(mAdapter!=null){
                list.clear();
                mAdapter.updateListView(list);
            }
            return true;
        }
    }


}
