/*
 * Test screen with one button that sends a sample announcement-list request through the shared
 * Retrofit client and shows a toast saying whether the response code was 0. The request is passed
 * to BaseActivity's addSubscription with a BaseObserver whose success callback inspects the
 * response map.
 */
package com.bravivan.lingxing;

import android.os.Bundle;
import android.view.View;

import bravivan.com.netlib.baseUI.BaseActivity;
import bravivan.com.netlib.beans.GetAnnouncementInfoListRequest;
import bravivan.com.netlib.net.ApiService;
import bravivan.com.netlib.net.BaseObserver;
import bravivan.com.netlib.net.ExceptionHandle;
import bravivan.com.netlib.net.RetrofitClient;

import java.util.Map;

public class HomeActivity extends BaseActivity {
    private RetrofitClient mRetrofitClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Singleton client; the API service is built from it on each tap.
        mRetrofitClient = RetrofitClient.getInstance();
        findViewById(R.id.bt_testApi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testApi();
            }
        });
    }

    private void testApi() {
        ApiService apiService = mRetrofitClient.createAPIService(ApiService.class);
        String id="b";
        String datas="";
        GetAnnouncementInfoListRequest request=new GetAnnouncementInfoListRequest(id,datas);
        addSubscription(apiService.reqGetAnnouncementInfoList("/mainapi/main/service/getAnnouncementInfoList",request), new BaseObserver<Map<String, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> mapper) {
                // Only the string "0" counts as success; e.g. "1" shows 请求失败.
                if (((String) mapper.get("rcode")).equals("0")) {
                    showToast("请求成功");
                } else {
                    showToast("请求失败");
                }
            }
        });
    }
}
