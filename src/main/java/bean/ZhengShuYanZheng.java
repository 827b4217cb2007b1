package bean;

import java.io.Serializable;

/**
 * One property-right record of the certificate check and the information query. The reply's JSON
 * keys are these Chinese field names (and xm, the name of the person queried).
 */
public class ZhengShuYanZheng implements Serializable {
    private String 权利人姓名;
    private String 不动产权证书号;
    private String 地址;
    private String 面积;
    private String 抵押标志;
    private String 查封标志;
    private String 用途;
    private String 不动产单元号;
    private String xm;
    private String 权利人证件号;
    private String 权利人证件类型;

    public String get权利人姓名() {
        return 权利人姓名;
    }

    public String get不动产权证书号() {
        return 不动产权证书号;
    }

    public String get地址() {
        return 地址;
    }

    public String get面积() {
        return 面积;
    }

    public String get抵押标志() {
        return 抵押标志;
    }

    public String get查封标志() {
        return 查封标志;
    }

    public String get用途() {
        return 用途;
    }

    public String get不动产单元号() {
        return 不动产单元号;
    }

    public String getXm() {
        return xm;
    }

    public String get权利人证件号() {
        return 权利人证件号;
    }

    public String get权利人证件类型() {
        return 权利人证件类型;
    }
}
