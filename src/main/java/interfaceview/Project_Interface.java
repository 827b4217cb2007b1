package interfaceview;

import java.util.Map;

import bean.GongGaoType1;
import bean.LoginBean;
import bean.ShiPinZiXunBean;
import bean.YeWuLB;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's REST calls, under bean.Path.get_basePath(). Each reply has msgCode "1" on success.
 */
public interface Project_Interface {

    /** Notices of one type, a page at a time: pageIndex (from 1), pageSize, type. */
    @FormUrlEncoded
    @POST("GetNoticeByType")
    Call<GongGaoType1> GetNoticeByType(@FieldMap Map<String, String> params);

    /** Video consultation records of an ID number: idCard. */
    @FormUrlEncoded
    @POST("QueryVideoCallRecord")
    Call<ShiPinZiXunBean> QueryVideoCallRecord(@FieldMap Map<String, String> params);

    /** Applications submitted by an ID number: submitterID. */
    @FormUrlEncoded
    @POST("QueryBusinessBySubmitterID")
    Call<YeWuLB> QueryBusinessBySubmitterID(@FieldMap Map<String, String> params);

    /** Profile of the user with creditId; sex "1" man, "2" woman; birthday in milliseconds. */
    @FormUrlEncoded
    @POST("UpdatePersonInfo")
    Call<LoginBean> UpdatePersonInfo(@Field("creditId") String creditId, @Field("trueName") String trueName,
                                     @Field("sex") String sex, @Field("birthday") long birthday,
                                     @Field("phone") String phone);
}
