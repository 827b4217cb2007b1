/*
 * Builds SOAP request bodies with SoapUtils and checks them for the XML elements they should
 * contain.
 */
package webservice;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import bean.BDCXX;
import bean.BDC_GROUPQLR;
import bean.FileSub;
import bean.YeWuData;

@RunWith(RobolectricTestRunner.class)
public class SoapUtilsTest {

    /** In an advance mortgage the other party comes from the group record, its phone included. */
    @Test
    public void anAdvanceMortgageTakesTheOtherPartyFromTheGroupRecord() {
        Gson gson = new Gson();
        // The unit's owner and phone differ from the group's, so the output shows which record
        // supplied OTHER_PERSONNAME and OTHER_PHONE.
        BDCXX unit = gson.fromJson("{\"QLRXM\":\"张三\",\"FRDH\":\"0429-5551234\",\"ZJDYBZ\":\"0\",\"DYBZ\":\"0\"}", BDCXX.class);
        // From the group record, Qlr and Frdh fill the other party, not Frxm.
        BDC_GROUPQLR group = gson.fromJson("{\"Qlr\":\"王五\",\"Frxm\":\"赵六\",\"Frdh\":\"13900000005\"}", BDC_GROUPQLR.class);
        String soap = SoapUtils.readSoap_AddApplyFormNoteCommand(RuntimeEnvironment.getApplication(), unit, "2", group,
                "预告抵押登记", gson.fromJson("{\"HASFACEAUTH\":\"0\"}", YeWuData.class), "", null, "S1", new ArrayList<FileSub>());
        assertTrue(soap.contains("<OTHER_PERSONNAME>王五</OTHER_PERSONNAME>"));
        assertTrue(soap.contains("<OTHER_PHONE>13900000005</OTHER_PHONE>"));
    }

    /** The apply-form add request adds the form of the given id. */
    @Test
    public void theApplyFormAddRequestAddsTheForm() {
        // The request is wrapped in an Applyform_Add element in the tempuri.org namespace and
        // carries the id as ID.
        String soap = SoapUtils.readSoap_Applyform_Add(RuntimeEnvironment.getApplication(), "f-1");
        assertTrue(soap.contains("<Applyform_Add xmlns=\"http://tempuri.org/\">"));
        assertTrue(soap.contains("<ID>f-1</ID>"));
    }
}
