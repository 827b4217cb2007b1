/*
 * Holds one notice's title, publication date and body as text; being Serializable, a notice can be
 * put into an Intent or Bundle.
 */
package bean;

import java.io.Serializable;

/**
 * One notice.
 */
public class GongGaoType3 implements Serializable {
    private String title;
    private String publishDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getContent() {
        return content;
    }
}
