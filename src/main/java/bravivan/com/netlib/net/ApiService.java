/*
 * Announcement-list POST to a URL given per call; with RetrofitClient's converter the request goes
 * out as JSON and the reply comes back as a generic map.
 */
package bravivan.com.netlib.net;

import java.util.Map;

import bravivan.com.netlib.beans.GetAnnouncementInfoListRequest;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Observable<Map<String, Object>> reqGetAnnouncementInfoList(@Url String url, @Body GetAnnouncementInfoListRequest request);
}
