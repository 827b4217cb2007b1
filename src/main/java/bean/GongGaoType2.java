/*
 * Wraps one page's notice list, which stays null until the field is filled.
 */
package bean;

import java.util.List;

/**
 * The page of GongGaoType1.
 */
public class GongGaoType2 {
    private List<GongGaoType3> noticeItemList;

    public List<GongGaoType3> getNoticeItemList() {
        return noticeItemList;
    }
}
