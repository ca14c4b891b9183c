/*
 * Holds one message-centre entry read from the server. It has no setters, so its fields are filled
 * by whatever code parses the response.
 */
package my.gov.cn.rrtx.bean;

/**
 * A message of the message centre, as the server lists it. sendTime is "yyyyMMddHHmmss".
 */
public class MessageBean {
    private String title;
    private String content;
    /**
     * Kept as the raw text; for example "20240101093000" is read as year, month, day, hour, minute
     * and second in order.
     */
    private String sendTime;
    private String fileName;
    private String imageUrl;

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }
}
