package quasavan;

/**
 * One required document of a business: the business, the document, whether it must be given
 * (reqFlag "1" required, "2" optional, "3" one of several) and whether it is uploaded.
 */
public class QueryBusinessExampleMapperBeanChild {
    private String businessName;
    private String classifyName;
    private String reqFlag;
    private boolean shangChuan;

    public String getBusinessName() {
        return businessName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getReqFlag() {
        return reqFlag;
    }

    public boolean isShangChuan() {
        return shangChuan;
    }
}
