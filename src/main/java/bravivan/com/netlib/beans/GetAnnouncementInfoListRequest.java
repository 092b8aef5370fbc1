/*
 * Body of the announcement list call; Gson writes its fields as the JSON keys id and datas.
 */
package bravivan.com.netlib.beans;

public class GetAnnouncementInfoListRequest {
    private final String id;
    private final String datas;

    public GetAnnouncementInfoListRequest(String id, String datas) {
        this.id = id;
        this.datas = datas;
    }
}
