/*
 * Fetches the signed-in person's submitted business applications from the server and shows them in
 * a pull-to-refresh list, where tapping a row opens its detail screen and the icon opens a
 * business-choice screen. Business() is the single load path: the initial view setup, a pull
 * refresh and a load-more all call it, and every reply ends in init1(), which closes the pending
 * refresh and clears its flag. The list, the adapter and the two refresh flags are shared between
 * the network callbacks and the list listeners. Screens started for a result report back through
 * result codes, which start liveness face capture, show toasts or a dialog, or notify the host
 * activity through CallBackValue.
 */
package quasavan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import bean.Path;
import bean.YeWuLB;
import bean.YeWuLBBean;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.tbruyelle.rxpermissions.RxPermissions;

import esri.com.fangchan.R;

import faceshibie.Config;
import faceshibie.ExampleApplication;
import faceshibie.FaceDetectExpActivity;

import mimelin.CheckPermissionUtils;
import mimelin.Comm;
import mimelin.MyProgressDialog;
import mimelin.Singleton;

import interfaceview.Project_Interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listadapter.QuasaVanFragmentAdapter;

import okhttp3.OkHttpClient;

import pulltorefresh.widget.XListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;

public class QuasaVanFragment extends Fragment {
    QuasaVanFragmentAdapter mAdapter;
    ImageView YY_SQ;
    /**
     * Holds the rows shown. After the first reply it is the very list object from the response,
     * which the adapter also shows.
     */
    List<YeWuLBBean> list = new ArrayList<>();
    XListView _mListView;
    private MyProgressDialog progressDialog;
    /**
     * True while a pull refresh waits for its reply. Set in onRefresh and cleared in init1.
     */
    private boolean isResh = false;
    /**
     * True while a load-more waits for its reply. Set in onLoadMore and cleared in init1.
     */
    private boolean isupResh = false;
    /**
     * Page counter. It starts at 1 and is raised to 2 by the first load-more, and it is reset by a
     * refresh.
     */
    private int num = 1;
    /**
     * The host activity, cast in onAttach. It receives "切换进度" when a child screen returns result
     * code 1.
     */
    CallBackValue callBackValue;
    /**
     * The permissions face capture needs. They are checked by initPermission and requested again
     * after a refusal.
     */
    private String[] permissions1 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zaixianshoulifragment_layout, container, false);
        init(view);
        return view;
    }
    private void init(View view){
        YY_SQ = (ImageView)view.findViewById(R.id.Sl_SQ);
        YY_SQ.setVisibility(View.VISIBLE);
        YY_SQ.setOnClickListener(new clickListener());
        _mListView = (XListView)view.findViewById(R.id.Sl_mListView);
        // Set now, so a pull reloads even when the first result holds no application.
        _mListView.setXListViewListener(new MyListener());
        // Clearing first keeps the shared static liveness list at exactly these two actions, even
        // when the view is created more than once.
        ExampleApplication.livenessList.clear();

        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        // The face SDK is initialised on each view creation, before any capture can be started
        // from onActivityResult.
        initLib();
        Business();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, or this cast throws ClassCastException
        // when the fragment is attached.
        callBackValue = (CallBackValue) getActivity();
    }
    //列表项跳转详情
    private void startIntent(int pos){
        // Passes the whole bean as the "item" extra. The index must lie inside list, so callers
        // translate the list-view position first.
        Intent intent = new Intent(getActivity(), QuasaVanDetails.class);
        intent.putExtra("item", list.get(pos));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen is started with request code 0, so only the result code tells the cases
        // apart. For example, 1001 starts face capture and 9001 reopens the business-choice
        // screen.
        if(resultCode==1 ){//切换状态
            callBackValue.SendMessageValue("切换进度");
        }else if(resultCode == 1001){//开始人脸采集
            startItemActivity(FaceDetectExpActivity.class);
        }else if(resultCode == 1000){//检测超时
            Toast.makeText(getActivity(), "检测超时", Toast.LENGTH_SHORT).show();
        }else if(resultCode == 1003){//检测失败
            Toast.makeText(getActivity(), "检测失败", Toast.LENGTH_SHORT).show();
        }else if(resultCode == 9001){//选择业务按钮 跳转
            Intent intent = new Intent(getActivity(),dorvorix.XuanZeYeWu.class);
            intent.putExtra("userInfo_", Singleton.getInstance().getPerson());
            startActivityForResult(intent,0);
        }else if(resultCode == 9002){
            // A returned "Msg" is shown in a modal dialog. Without one, a fixed capture-failed
            // toast is shown instead.
            String Msg = data.getStringExtra("Msg");
            if(Msg!=null)
                TS(Msg);
            else
                Toast.makeText(getActivity(), "采集图像失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     *
     * 提示框
     */
    private void TS(String  message) {
        // The dialog is not cancelable, so only the confirm button closes it.
        AlertDialog.Builder  builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();

    }
    /**
     * 将base64转为bitmap
     * @param base64
     */
    private Bitmap saveImage(String base64) {
        // Returns the decoded bitmap as is. BitmapFactory yields null when the bytes are not a
        // decodable image.
        Bitmap bmp = base64ToBitmap(base64);
        return bmp;
    }
    /**
     * base64转为bitmap
     * @param base64Data
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        // Decodes with the NO_WRAP flag, then hands the whole byte array to BitmapFactory.
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    private void Business(){
        // Nothing is requested unless a person with a non-null CREDITID is signed in.
        if(Singleton.getInstance().getPerson()!=null){
            if(Singleton.getInstance().getPerson().getCREDITID()!=null) {
                progressDialog = new MyProgressDialog(getActivity(), false);
                // A new client is built for each call, with 60-second connect, read and write
                // timeouts.
                OkHttpClient httpClient = (new OkHttpClient.Builder()).connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build();
                Retrofit retrofit = (new Retrofit.Builder())
                        .baseUrl(Path.get_basePath())
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                Project_Interface request = retrofit.create(Project_Interface.class);
                Map<String, String> params = new HashMap<>();
                params.put("submitterID", Singleton.getInstance().getPerson().getCREDITID());

                // The request carries only submitterID, so every load, including a load-more,
                // fetches the same full result.
                Call<YeWuLB> call = request.QueryBusinessBySubmitterID(params);
                call.enqueue(new Callback<YeWuLB>() {
                    @Override
                    public void onResponse(Call<YeWuLB> call, Response<YeWuLB> response) {
                        // The dialog is dismissed before the isAdded check, so it closes even when
                        // the user has already left.
                        Comm.cancelDialog(progressDialog);
                        // The user has left the screen: nothing is left to show the answer on.
                        if (!isAdded())
                            return;
                        // The cases are: code "1" with rows goes to OnUi; code "1" with an empty
                        // or null list only ends the refresh; any other code toasts the server's
                        // message; a missing body toasts a generic error. Every path ends in
                        // init1.
                        if (response != null && response.body()!= null && response.body().getMsgCode() != null) {
                            if (response.body().getMsgCode().equals("1")) {
                                if (response.body().getData() != null){
                                    // After a pull refresh the list was already cleared in
                                    // onRefresh, so an empty reply leaves the list blank.
                                    if(response.body().getData().size()==0){
                                        Comm.ToastUtils(getActivity(),getResources().getString(R.string.notData));
                                        init1();
                                    }else
                                        OnUi(response.body().getData());
                                }else
                                    init1();

                            } else {
                                Comm.ToastUtils(getActivity(), response.body().getMsg());
                                init1();
                            }
                        } else {
                            Comm.ToastUtils(getActivity(), getResources().getString(R.string.getInformationError));
                            init1();
                        }
                    }
                    @Override
                    public void onFailure(Call<YeWuLB> call, Throwable t) {
                        // A network failure also ends the refresh, so the pull header does not
                        // stay open. The user may have left the screen.
                        Comm.cancelDialog(progressDialog);
                        if (!isAdded())
                            return;
                        init1();
                        Comm.ToastUtils(getActivity(), getResources().getString(R.string.netError));
                    }
                });
            }
        }
    }


    private void OnUi(List<YeWuLBBean> result){
        // Replaces the shown rows with the reply rather than appending to them.
        list = result;
        // The adapter and the item listener are set up only on the first non-empty result (the
        // refresh listener, set in init, again). Later results only swap the data.
        if(mAdapter == null){
            mAdapter = new QuasaVanFragmentAdapter(getActivity(),list);
            _mListView.setAdapter(mAdapter);
            _mListView.setOnItemClickListener(new lv_yusuanListOnItemClickListener());
            _mListView.setPullRefreshEnable(true);
            _mListView.setPullLoadEnable(false);
            _mListView.setAutoLoadEnable(false);
            _mListView.setXListViewListener(new MyListener());
            _mListView.setRefreshTime(Comm.getTime());
        }else{
            mAdapter.updateListView(list);
        }
        init1();
    }
    private class lv_yusuanListOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List-view positions run one ahead of the data. For example, position 1 opens
            // list.get(0).
            startIntent(position - 1);
        }
    }

    /**
     * Both callbacks ignore a new pull while either kind of load is pending, so at most one
     * request is in flight from the list.
     */
    public class MyListener implements XListView.IXListViewListener{

        @Override
        public void onRefresh() {
            if(isResh||isupResh){
                return;
            }
            //初始页
            num = 1;
            isResh = true;
            // Empties the rows at once, so the stale entries disappear while the new request runs.
            if(list!=null&&mAdapter!=null){
                list.clear();
                mAdapter.updateListView(list);
            }
            Business();
        }
        @Override
        public void onLoadMore() {
            Log.e("warn",isupResh+"isupResh"+isResh+"isResh");
            if(isupResh||isResh){
                return;
            }
            // Raises num from 1 to 2 only on the first load-more, and later load-mores leave it at
            // 2.
            if(num == 1){
                num++;
            }
            Business();
            // Retrofit delivers the reply later on the main thread, so setting the flag after
            // enqueuing still happens before init1 reads it.
            isupResh = true;
        }
    }
    /**
     * Ends a pull-to-refresh started by onRefresh or a load-more started by onLoadMore and clears
     * its flag, so the next refresh or load-more is accepted again.
     */
    private void init1(){
        if(_mListView!=null){
            if(isResh){
                _mListView.stopRefresh();
                isResh = false;
            }
            if(isupResh){
                _mListView.stopLoadMore();
                isupResh = false;
            }
            // Load-more is offered only when at least ten rows are shown. For example, 7 rows
            // disable it and 10 enable it.
            if(list!=null&&list.size()<10)
                _mListView.setPullLoadEnable(false);
            else
                _mListView.setPullLoadEnable(true);
        }
    }

    private void startItemActivity(Class itemClass) {
        // 设置人脸检测配置
        setFaceConfig();
        // The signed-in person is passed as "person". The capture screen's result code returns to
        // onActivityResult.
        Intent intent = new Intent(getActivity(), itemClass);
        intent.putExtra("person",Singleton.getInstance().getPerson());
        startActivityForResult(intent,0);
    }
    /**
     * Reads the SDK's current configuration, sets the liveness actions, the randomness flag and
     * the quality thresholds, and writes it back. It must run before FaceDetectExpActivity starts.
     */
    private void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(ExampleApplication.livenessList);
        // 设置活体动作是否随机
        config.setLivenessRandom(ExampleApplication.isLivenessRandom);
        config.setBlurnessValue(0.5F);
        config.setBrightnessValue(40.0F);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F);
        // 开启质量检测

        config.setCheckFaceQuality(true);

        config.setFaceDecodeNumberOfThreads(2);

        // The edited configuration takes effect only once it is stored back into the SDK manager.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
    private void initLib() {
        // Uses the license id and license file name from Config.
        FaceSDKManager.getInstance().initialize(getActivity(), Config.licenseID, Config.licenseFileName);
    }
    private void initPermission(String[] permissions1) {
        // Capture starts at once when the returned array is empty. Otherwise only the returned
        // permissions are requested.
        String[] permissions = CheckPermissionUtils.checkPermission(getActivity(), permissions1);

        if (permissions.length == 0) {
            startItemActivity(FaceDetectExpActivity.class);

        } else {
            chechVersion(permissions);

        }
    }

    private void chechVersion(String[] permissions){

        RxPermissions rxPermissions=new RxPermissions(getActivity());
        // RxPermissions emits a single Boolean for the whole request. It is true only when every
        // permission in the array was granted.
        rxPermissions.request(permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startItemActivity(FaceDetectExpActivity.class);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(),"请同意该权限，否则无法办理相关业务" , Toast.LENGTH_SHORT).show();
                            // After a refusal the check runs again and asks for the still-missing
                            // permissions, so the prompt repeats until they are all granted.
                            initPermission(permissions1);
                        }
                    }
                });
    }
    private class clickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Only the Sl_SQ icon is wired to this listener. Without a signed-in person,
            // Comm.ZhuCeTS runs instead of opening the screen.
            switch (v.getId()){
                case R.id.Sl_SQ:
                    if(Singleton.getInstance().getPerson()!=null){
                        // This is the dorvorix XuanZeYeWu, passed "userInfo_". Result 9001 opens
                        // the same screen.
                        Intent intent = new Intent(getActivity(),dorvorix.XuanZeYeWu.class);
                        intent.putExtra("userInfo_", Singleton.getInstance().getPerson());
                        startActivityForResult(intent,0);
                    }else{
                        Comm.ZhuCeTS(getActivity());
                    }
                    break;
                default:
                    break;

            }

        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    /**
     * Implemented by the host activity to receive text messages from this fragment. Currently the
     * only message is "切换进度".
     */
    public interface CallBackValue {
        public void SendMessageValue(String strValue);
    }

}
