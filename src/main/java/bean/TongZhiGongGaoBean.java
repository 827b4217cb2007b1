package bean;

import java.io.Serializable;
import java.util.List;

/**
 * One type of notices on the home page: its ID (the type GetNoticeByType asks for), its name and
 * its latest notices.
 */
public class TongZhiGongGaoBean implements Serializable {
    private String ID;
    private String name;
    private List<GongGaoType3> list_xl;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public List<GongGaoType3> getList_xl() {
        return list_xl;
    }
}
